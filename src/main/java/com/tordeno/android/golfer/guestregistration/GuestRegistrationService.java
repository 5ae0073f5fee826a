package com.tordeno.android.golfer.guestregistration;

import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationConfigs;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GuestRegistrationService {

    /**
     * Asks the guest's host for a new pass; only the status of the answer is read.
     */
    @POST("clients/{clientId}/golfer/{memberId}/guestpass/{guestId}/request")
    Call<ResponseBody> requestPassFromHost(@Path("clientId") String clientId,
                                           @Path("memberId") String memberId,
                                           @Path("guestId") int guestId);

    /**
     * What the guest form offers: company and permanent guests, end dates and the option pickers.
     * type is "guest" for the guest form.
     */
    @GET("clients/{clientId}/golfer/{memberId}/guestregistration/configs")
    Call<GuestRegistrationConfigs> getGuestRegistrationConfigs(@Path("clientId") String clientId,
                                                               @Path("memberId") String memberId,
                                                               @Query("type") String type);
}
