package com.tordeno.android.golfer.versionupdate;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionUpdateService {

    /**
     * Asks whether a version newer than version is out for the club's app on the platform.
     * production limits the answer to released versions.
     */
    @GET("appversion")
    Call<VersionUpdateResponse> checkAppVersion(@Query("client_id") String clientId,
                                                @Query("platform") String platform,
                                                @Query("version") String version,
                                                @Query("production") String production);
}
