/*
 * Wraps three remote requests (weather forecast, app version check and mobile key), each made
 * through a Retrofit service built from Common.getRetrofit(). Each method creates its own
 * MutableLiveData, enqueues the call asynchronously and returns that LiveData at once, still
 * empty. The callback later sets a success Resource holding the body, or an error Resource with
 * the message "Error" and null data.
 */
package com.tordeno.android.golfer.home;

import androidx.lifecycle.MutableLiveData;

import com.tordeno.android.golfer.MemberService;
import com.tordeno.android.golfer.entities.MobileKey;
import com.tordeno.android.golfer.versionupdate.VersionUpdateResponse;
import com.tordeno.android.golfer.versionupdate.VersionUpdateService;
import com.tordeno.android.golfer.weather.WeatherForecast;
import com.tordeno.android.golfer.weather.WeatherForecastService;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeRepository {
    // Fetch Weather Forecast - Remote
    public MutableLiveData<Resource<WeatherForecast>> fetchWeather(double latitude, double longitude, String units) {
        MutableLiveData<Resource<WeatherForecast>> weatherForecast = new MutableLiveData<>();
        // Only "celsius" in any letter case maps to "si". Null, empty or any other unit, such as
        // "fahrenheit", maps to the empty string.
        String mUnits = Common.isStringValid(units) && units.equalsIgnoreCase("celsius") ? "si" : "";
        // %s formats each double with Double.toString, so 40.5 and -3.25 become "40.5,-3.25" with
        // no locale-specific decimal separator.
        String location = String.format("%s,%s", latitude, longitude);

        WeatherForecastService service = Common.getRetrofit().create(WeatherForecastService.class);
        Call<WeatherForecast> call = service.getWeatherForecast("YOUR_WEATHER_FORECAST_API_KEY", location, mUnits);

        call.enqueue(new Callback<WeatherForecast>() {
            @Override
            public void onResponse(Call<WeatherForecast> call, Response<WeatherForecast> response) {
                // A 2xx response with an empty body is reported as an error, so observers never
                // receive a success Resource with null data.
                if (response.isSuccessful() && response.body() != null) {
                    weatherForecast.setValue(Resource.success(response.body()));
                } else {
                    weatherForecast.setValue(Resource.error("Error", null));
                }
            }

            @Override
            public void onFailure(Call<WeatherForecast> call, Throwable t) {
                // Network or conversion failures end the same way as HTTP errors, and the
                // Throwable is dropped, so observers cannot tell the two apart.
                weatherForecast.setValue(Resource.error("Error", null));
            }
        });

        // Returned before the request finishes, so observers see no value until one of the
        // callbacks runs.
        return weatherForecast;
    }

    public MutableLiveData<Resource<VersionUpdateResponse>> checkAppVersion(String clientId, String version) {
        MutableLiveData<Resource<VersionUpdateResponse>> updateCheckMLD = new MutableLiveData<>();
        VersionUpdateService updateService = Common.getRetrofit().create(VersionUpdateService.class);
        // The platform is fixed to "android", and the fourth argument is always the string "true".
        Call<VersionUpdateResponse> call = updateService.checkAppVersion(clientId, "android", version, "true");
        call.enqueue(new Callback<VersionUpdateResponse>() {
            @Override
            public void onResponse(Call<VersionUpdateResponse> call, Response<VersionUpdateResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    updateCheckMLD.setValue(Resource.success(response.body()));
                } else {
                    updateCheckMLD.setValue(Resource.error("Error", null));
                }
            }

            @Override
            public void onFailure(Call<VersionUpdateResponse> call, Throwable t) {
                updateCheckMLD.setValue(Resource.error("Error", null));
            }
        });

        return updateCheckMLD;
    }

    public MutableLiveData<Resource<MobileKey>> getMobileKeys(String golferId, Map<String, String> deviceInfo) {
        MutableLiveData<Resource<MobileKey>> checkKey = new MutableLiveData<>();
        MemberService memberService = Common.getRetrofit().create(MemberService.class);
        // The deviceInfo map is forwarded unchanged as the request parameters.
        Call<MobileKey> call = memberService.getMobileKey(golferId, deviceInfo);
        call.enqueue(new Callback<MobileKey>() {
            @Override
            public void onResponse(Call<MobileKey> call, Response<MobileKey> response) {
                if (response.isSuccessful() && response.body() != null) {
                    checkKey.setValue(Resource.success(response.body()));
                } else {
                    checkKey.setValue(Resource.error("Error", null));
                }
            }

            @Override
            public void onFailure(Call<MobileKey> call, Throwable t) {
                checkKey.setValue(Resource.error("Error", null));
            }
        });

        return checkKey;
    }
}
