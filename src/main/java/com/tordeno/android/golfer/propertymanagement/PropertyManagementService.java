/*
 * Declares a Retrofit API with two HTTP calls: one looks up a reservation in a named management
 * system by reservation number and last name, and one posts a guest to claim it and gets a Golfer
 * back. Both calls put the client id and management system into the URL path. Each method returns
 * a Call that has not run yet, so the caller must execute or enqueue it.
 */
package com.tordeno.android.golfer.propertymanagement;

import com.tordeno.android.golfer.entities.Golfer;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementGuest;
import com.tordeno.android.golfer.propertymanagement.models.PropertyManagementReservation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit2 API for reservation lookups and claims.
 */
public interface PropertyManagementService {
    /**
     * Retrofit fills the two path segments and adds reservationNumber and lastname to the query
     * string.
     */
    @GET("clients/{clientId}/golfer/pmsreservationlookup/{managementSystem}")
    Call<PropertyManagementReservation> lookUpReservation(@Path("clientId") String clientId,
                                                          @Path("managementSystem") String managementSystem,
                                                          @Query("reservationNumber") String reservationNumber,
                                                          @Query("lastname") String lastName);

    /**
     * Retrofit's converter serializes the guest as the request body.
     */
    @POST("clients/{clientId}/golfer/pmsreservationclaim/{managementSystem}")
    Call<Golfer> claimReservation(@Path("clientId") String clientId,
                                  @Path("managementSystem") String managementSystem,
                                  @Body PropertyManagementGuest guest);
}
