package com.tordeno.android.golfer.guestregistration;

import com.tordeno.android.golfer.guestregistration.models.GuestRegistration;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationConfigs;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuest;
import com.tordeno.android.golfer.guestregistration.models.GuestRegistrationGuestVisits;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GuestRegistrationService {

    /**
     * The member's guests. A null filter value is left out of the query: isPermanent "1" or "0",
     * isActive "1" (active now) or "0" (expired), isFuture "1" (a visit to come), guestName a part
     * of the name. The list sends guestId null.
     */
    @GET("clients/{clientId}/golfer/{memberId}/guestregistration")
    Call<GuestRegistration> getGuestRegistrationsWithFilters(@Path("clientId") String clientId,
                                                             @Path("memberId") String memberId,
                                                             @Query("executableActionId") int executableActionId,
                                                             @Query("guestName") String guestName,
                                                             @Query("isPermanent") String isPermanent,
                                                             @Query("isActive") String isActive,
                                                             @Query("isFuture") String isFuture,
                                                             @Query("guestId") String guestId);

    /**
     * Adds the guest (guestId 0, answered with {"guestId": new id}) or updates it.
     */
    @POST("clients/{clientId}/golfer/{memberId}/guestregistration/guests/{guestId}")
    Call<ResponseBody> saveGuest(@Path("clientId") String clientId,
                                 @Path("memberId") String memberId,
                                 @Path("guestId") int guestId,
                                 @Body GuestRegistrationGuest guest);

    /**
     * Adds the visit in body (a GuestVisit as JSON), or updates visit guestVisitId when it is
     * given. A refused visit is answered with {"errorMessage": ...}.
     */
    @POST("clients/{clientId}/golfer/{memberId}/guestregistration/guests/{guestId}/visits")
    Call<ResponseBody> addGuestVisit(@Path("clientId") String clientId,
                                     @Path("memberId") String memberId,
                                     @Path("guestId") int guestId,
                                     @Body RequestBody body,
                                     @Query("guestVisitId") Integer guestVisitId);

    /**
     * The guest's visits, as current, future and past.
     */
    @GET("clients/{clientId}/golfer/{memberId}/guestregistration/guests/{guestId}/visits")
    Call<GuestRegistrationGuestVisits> getGuestVisits(@Path("clientId") String clientId,
                                                      @Path("memberId") String memberId,
                                                      @Path("guestId") int guestId);

    /**
     * Asks the guest's host for a new pass; only the status of the answer is read.
     */
    @POST("clients/{clientId}/golfer/{memberId}/guestpass/{guestId}/request")
    Call<ResponseBody> requestPassFromHost(@Path("clientId") String clientId,
                                           @Path("memberId") String memberId,
                                           @Path("guestId") int guestId);

    /**
     * What the guest form offers: company and permanent guests, end dates and the option pickers.
     * type is "guest" for the guest form, "visit" for the visit form.
     */
    @GET("clients/{clientId}/golfer/{memberId}/guestregistration/configs")
    Call<GuestRegistrationConfigs> getGuestRegistrationConfigs(@Path("clientId") String clientId,
                                                               @Path("memberId") String memberId,
                                                               @Query("type") String type);
}
