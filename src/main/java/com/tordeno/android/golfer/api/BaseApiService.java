package com.tordeno.android.golfer.api;

import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;
import com.tordeno.android.util.Common;

import retrofit2.Retrofit;

/**
 * Base of the services that reach a club's integration through the backend, at
 * <api_base_url><base url type>/<integration>/<version><path>.
 */
public abstract class BaseApiService {

    public enum ApiBaseUrlType {
        INTEGRATIONS("integrations");

        private final String path;

        ApiBaseUrlType(String path) {
            this.path = path;
        }
    }

    public enum ApiVersion { v1 }

    private final String integrationName;
    private final ApiBaseUrlType baseUrlType;

    protected BaseApiService(String integrationName, ApiBaseUrlType baseUrlType) {
        this.integrationName = integrationName;
        this.baseUrlType = baseUrlType;
    }

    protected Retrofit getRetrofit(boolean gson) {
        return Common.getRetrofit(ApplicationPS.getInstance(), gson);
    }

    /**
     * The absolute URL of an endpoint path such as "/accounts".
     */
    protected String endpoint(ApiVersion version, String path) {
        return ApplicationPS.getInstance().getString(R.string.api_base_url)
                + baseUrlType.path + "/" + integrationName + "/" + version.name() + path;
    }
}
