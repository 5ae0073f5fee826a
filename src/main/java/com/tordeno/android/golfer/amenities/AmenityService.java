/*
 * Declares the Retrofit HTTP endpoints the amenity feature calls: amenity details, component
 * availability and neighbouring slots, focused and advanced searches, filter data, the user's
 * bookings, and creating, booking and cancelling holds. Each method only builds a Call, and no
 * request is sent until the caller executes or enqueues it. Holds exist in a single-component
 * form, addressed by componentId and a numeric bookingId, and a multi-component form, addressed by
 * a String correlationId. Book and cancel requests target the same holds path that the matching
 * create call posts to.
 */
package com.tordeno.android.golfer.amenities;

import com.tordeno.android.golfer.amenities.models.Amenity;
import com.tordeno.android.golfer.amenities.models.AmenityAdvancedSearchResponse;
import com.tordeno.android.golfer.amenities.models.AmenityComponent;
import com.tordeno.android.golfer.amenities.models.AmenityFilterDurations;
import com.tordeno.android.golfer.amenities.models.AmenityFilterSettings;
import com.tordeno.android.golfer.amenities.models.AmenityFocusSearchResponse;
import com.tordeno.android.golfer.amenities.models.AmenityReservationBookRequest;
import com.tordeno.android.golfer.amenities.models.AmenityReservationHoldResponse;
import com.tordeno.android.golfer.amenities.models.AmenityReservationRequest;
import com.tordeno.android.golfer.amenities.models.AmenityReservations;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AmenityService {

    /**
     * Only this method, createHold and createHolds declare the API-VERSION 2 header here, so the
     * details response is requested in that version's shape.
     */
    @Headers ({
            "API-VERSION: 2"
    })
    @GET("amenities/{amenityId}/details")
    Call<Amenity> getAmenity(@Path("amenityId") String amenityId);

    /**
     * The date value is marked encoded, so Retrofit adds it to the URL as given. Callers must
     * percent-encode any reserved characters themselves.
     */
    @GET("amenities/{amenityId}/components/availability")
    Call<ArrayList<AmenityComponent>> getComponents (@Path("amenityId") String amenityID,
                                                     @Query("interval") int interval,
                                                     @Query(value = "date", encoded = true) String date);

    /**
     * Same availability lookup as getComponents but for one component. The filtered flag is always
     * sent as a query value, true or false.
     */
    @GET("amenities/{amenityId}/components/{componentId}/availability")
    Call<AmenityComponent> getComponent (@Path("amenityId") String amenityID,
                                         @Path("componentId") String componentId,
                                         @Query("interval") int interval,
                                         @Query(value = "date", encoded = true) String date,
                                         @Query("filtered") boolean filtered);

    /**
     * Both bounds are encoded query values and are inserted verbatim. The duration is sent as a
     * plain integer.
     */
    @GET("amenities/{amenityId}/components/{componentId}/nextAvailable")
    Call<AmenityComponent.NeighborSlots> getNeighboringSlots(@Path("amenityId") String amenityId,
                                                             @Path("componentId") String componentId,
                                                             @Query("duration") int duration,
                                                             @Query(value = "startDateTime", encoded = true) String startDateTime,
                                                             @Query(value = "endDateTime", encoded = true) String endDateTime);

    @GET("amenities/{amenityId}/components/focus")
    Call<AmenityFocusSearchResponse> getFocusedComponents(@Path("amenityId") String amenityId,
                                                          @Query("interval") int interval,
                                                          @Query(value = "datetime", encoded = true) String datetime);

    /**
     * Every numeric criterion is an int and so is always sent, with 0 when the caller has no
     * value. The date range strings are added unencoded.
     */
    @GET("amenities/{amenityId}/components/search")
    Call<AmenityAdvancedSearchResponse> searchComponents(@Path("amenityId") String amenityId,
                                                         @Query("interval") int interval,
                                                         @Query("partySize") int partySize,
                                                         @Query("numberOfComponentsAvailable") int numberOfComponentsAvailable,
                                                         @Query(value = "startDate", encoded = true) String startDate,
                                                         @Query(value = "endDate", encoded = true) String endDate);

    /**
     * Returns the raw body instead of a model, so the caller must read and parse it. The body
     * stream should be closed once consumed.
     */
    @GET("amenities/{amenityId}/bookings")
    Call<ResponseBody> getBookings (@Path("amenityId") String amenityId,
                                    @Query(value = "startDateTime", encoded = true) String startDateTime,
                                    @Query(value = "endDateTime", encoded = true) String endDateTime);

    @GET("amenities/{amenityId}/filterDurations")
    Call<AmenityFilterDurations> getFilterDurations(@Path("amenityId") String amenityId,
                                                    @Query(value = "optionIds", encoded = true) String optionIds,
                                                    @Query(value = "date", encoded = true) String date);

    /**
     * The Java parameter named datetime is bound to the date query key, the same key
     * getFilterDurations uses.
     */
    @GET("amenities/{amenityId}/filterSettings")
    Call<AmenityFilterSettings> getFilterSettings(@Path("amenityId") String amenityId,
                                                  @Query(value = "optionIds", encoded = true) String optionIds,
                                                  @Query(value = "date", encoded = true) String datetime);

    @GET("amenities/bookings/my")
    Call<AmenityReservations> getAmenityReservations();

    /**
     * Reservation IDs for check-in and cancellation are ints in the path. The response body is
     * left unparsed.
     */
    @PUT("amenities/bookings/{reservationId}/checkIn")
    Call<ResponseBody> checkInToReservation (@Path("reservationId") int reservationId);

    @DELETE("amenities/bookings/{reservationId}/my")
    Call<ResponseBody> cancelReservation (@Path("reservationId") int reservationId);

    /**
     * bookingId is a nullable Integer. Retrofit omits a null query parameter, so passing null
     * sends the request without bookingId, while a value adds it to the query string.
     */
    @Headers ({
            "API-VERSION: 2"
    })
    @POST ("amenities/{amenityId}/components/{componentId}/holds")
    Call<AmenityReservationHoldResponse> createHold (@Path ("amenityId") String amenityId,
                                                     @Path ("componentId") int componentId,
                                                     @Query ("bookingId") Integer bookingId,
                                                     @Query (value = "optionIds", encoded = true) String optionIds,
                                                     @Body AmenityReservationRequest body);

    /**
     * Multi-component variant of createHold: there is no componentId in the path, and the body is
     * the same AmenityReservationRequest type.
     */
    @Headers ({
            "API-VERSION: 2"
    })
    @POST("amenities/{amenityId}/components/holds")
    Call<AmenityReservationHoldResponse> createHolds (@Path ("amenityId") String amenityId,
                                                      @Query ("bookingId") Integer bookingId,
                                                      @Query (value = "optionIds", encoded = true) String optionIds,
                                                      @Body AmenityReservationRequest body);

    /**
     * Books the hold at the path whose componentId and bookingId match the single-component hold.
     * Unlike createHold, bookingId is required here.
     */
    @PUT ("amenities/{amenityId}/components/{componentId}/holds/{bookingId}")
    Call<ResponseBody> bookReservation (@Path ("amenityId") String amenityId,
                                        @Path ("componentId") int componentId,
                                        @Path ("bookingId") int bookingId,
                                        @Body AmenityReservationBookRequest request);

    /**
     * Books holds identified by a correlationId string instead of a component and booking pair.
     */
    @PUT ("amenities/{amenityId}/components/holds/{correlationId}")
    Call<ResponseBody> bookReservations (@Path ("amenityId") String amenityId,
                                         @Path ("correlationId") String correlationId,
                                         @Body AmenityReservationBookRequest request);

    /**
     * Releases a single-component hold through the same path shape that bookReservation uses.
     */
    @DELETE("amenities/{amenityId}/components/{componentId}/holds/{bookingId}")
    Call<ResponseBody> cancelHold(@Path("amenityId") String amenityId,
                                  @Path("componentId") int componentId,
                                  @Path("bookingId") int bookingId);

    @DELETE("amenities/{amenityId}/components/holds/{correlationId}")
    Call<ResponseBody> cancelHolds(@Path("amenityId") String amenityId,
                                  @Path("correlationId") String correlationId);
}
