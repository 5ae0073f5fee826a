package com.tordeno.android.golfer;

import com.tordeno.android.golfer.entities.MobileKey;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MemberService {

    /**
     * The golfer's mobile key for the device named in deviceInfo ("deviceId").
     */
    @GET("golfers/{golferId}/mobilekey")
    Call<MobileKey> getMobileKey(@Path("golferId") String golferId, @QueryMap Map<String, String> deviceInfo);
}
