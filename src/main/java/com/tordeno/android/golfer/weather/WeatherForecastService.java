package com.tordeno.android.golfer.weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherForecastService {

    /**
     * location is "latitude,longitude"; units "si" gives degrees Celsius, anything else Fahrenheit.
     */
    @GET("weather/forecast/{apiKey}/{location}")
    Call<WeatherForecast> getWeatherForecast(@Path("apiKey") String apiKey,
                                             @Path("location") String location,
                                             @Query("units") String units);
}
