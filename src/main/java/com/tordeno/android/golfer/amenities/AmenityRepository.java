/*
 * Wraps the Retrofit AmenityService for the amenity screens. Most public methods build a call on a
 * freshly created service, pass it to enqueue, and return the MutableLiveData that the callback
 * later fills with one Resource.success or Resource.error. Failed responses are turned into text
 * by errorMessage, and transport failures into the fixed text "Error". Integer timestamps are
 * formatted and URI-encoded by dateTime, and option id lists are joined and encoded by optionIds.
 * The advanced search is the only shared state: every search posts into one LiveData the
 * repository keeps, so all observers of getSearchResponseResource see the latest search.
 */
package com.tordeno.android.golfer.amenities;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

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
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The amenity calls of AmenityViewModel and the bookings list. Each method starts an asynchronous
 * call and returns its LiveData at once; it receives one success or error Resource. Dates and ids
 * go into the encoded query values percent-encoded here.
 */
public class AmenityRepository {

    /**
     * Seconds are written as a literal 00, so every time sent is a whole minute; the zone letters
     * are passed unchanged to Common.formatTimestamp.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:00ZZZZ";

    /**
     * Reused by every searchComponents call, where the other methods allocate a new LiveData per
     * request; a later search replaces the earlier result for everyone observing it.
     */
    private final MutableLiveData<Resource<AmenityAdvancedSearchResponse>> searchResponseResource = new MutableLiveData<>();

    /**
     * Builds a new service proxy from Common's Retrofit instance on each call; no proxy is cached
     * here.
     */
    private AmenityService service() {
        return Common.getRetrofit().create(AmenityService.class);
    }

    public MutableLiveData<Resource<Amenity>> fetchAmenity(String amenityId) {
        return enqueue(service().getAmenity(amenityId), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<AmenityComponent>> fetchComponent(String amenityId, String componentId, int duration, int startTimestamp, boolean filtered) {
        // startTimestamp is formatted and encoded by dateTime before it reaches the query;
        // filtered is passed through as given.
        return enqueue(service().getComponent(amenityId, componentId, duration, dateTime(startTimestamp), filtered), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<ArrayList<AmenityComponent>>> fetchComponents(String amenityId, int duration, int startTimestamp) {
        return enqueue(service().getComponents(amenityId, duration, dateTime(startTimestamp)), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<AmenityFilterSettings>> fetchFilterSettings(String amenityId, ArrayList<Integer> optionIds, String dateTime) {
        // The date-time arrives here already as a string, so it is only URI-encoded, not
        // reformatted through dateTime.
        return enqueue(service().getFilterSettings(amenityId, optionIds(optionIds), Uri.encode(dateTime)), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<AmenityFilterDurations>> fetchFilterDurations(String amenityId, ArrayList<Integer> optionIds, String dateTime) {
        return enqueue(service().getFilterDurations(amenityId, optionIds(optionIds), Uri.encode(dateTime)), new MutableLiveData<>());
    }

    /**
     * Posts into the caller's LiveData and returns nothing, so repeated focus searches can feed
     * one observable.
     */
    public void getFocusedComponents(MutableLiveData<Resource<AmenityFocusSearchResponse>> target, String amenityId, int duration, int startTimestamp) {
        enqueue(service().getFocusedComponents(amenityId, duration, dateTime(startTimestamp)), target);
    }

    public MutableLiveData<Resource<AmenityComponent.NeighborSlots>> getNeighboringSlots(String amenityId, String componentId, int duration, int startTimestamp, int endTimestamp) {
        return enqueue(service().getNeighboringSlots(amenityId, componentId, duration, dateTime(startTimestamp), dateTime(endTimestamp)), new MutableLiveData<>());
    }

    /**
     * The Date bounds become timestamps through Common before dateTime formats them, and the
     * result goes to the shared searchResponseResource instead of a new LiveData.
     */
    public MutableLiveData<Resource<AmenityAdvancedSearchResponse>> searchComponents(String amenityId, Date startDate, Date endDate, int duration, int guestCapacity, int numberOfComponents) {
        return enqueue(service().searchComponents(amenityId, duration, guestCapacity, numberOfComponents,
                dateTime(Common.convertDateToTimestamp(startDate)), dateTime(Common.convertDateToTimestamp(endDate))), searchResponseResource);
    }

    /**
     * The LiveData every advanced search posts into.
     */
    public MutableLiveData<Resource<AmenityAdvancedSearchResponse>> getSearchResponseResource() {
        return searchResponseResource;
    }

    /**
     * The bookings between the two times as the raw JSON array.
     */
    public MutableLiveData<Resource<String>> getBookings(String amenityId, int startTimestamp, int endTimestamp) {
        MutableLiveData<Resource<String>> bookings = new MutableLiveData<>();
        // Uses its own callback instead of enqueue because the body is read as a raw string, and
        // that read can throw IOException.
        service().getBookings(amenityId, dateTime(startTimestamp), dateTime(endTimestamp)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // try-with-resources closes the body once it is read; string() consumes the
                // stream, so it can be read only once.
                try (ResponseBody body = response.body()) {
                    // Success needs both a 2xx code and a body; anything else is turned into a
                    // message by errorMessage from the error body.
                    bookings.setValue(response.isSuccessful() && body != null ? Resource.success(body.string()) : Resource.error(errorMessage(response), null));
                } catch (IOException e) {
                    // A failed read of the body is reported with the same generic text as a
                    // network failure.
                    bookings.setValue(Resource.error("Error", null));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                bookings.setValue(Resource.error("Error", null));
            }
        });
        return bookings;
    }

    /**
     * Places the hold, or renews the one the request already has, and gives the request back with
     * the club's hold in bookingHold. Several components are held together under one correlation id.
     */
    public MutableLiveData<Resource<AmenityReservationRequest>> holdReservation(AmenityReservationRequest request, ArrayList<Integer> optionIds) {
        MutableLiveData<Resource<AmenityReservationRequest>> held = new MutableLiveData<>();
        // Sending the current hold's bookingId lets the server act on that hold; a request with no
        // bookingHold sends null.
        Integer bookingId = request.bookingHold != null ? request.bookingHold.bookingId : null;
        String amenityId = String.valueOf(request.amenityId);
        // A null or empty componentIds list means a single component, held through its
        // componentId; otherwise the whole request goes to createHolds for all listed components.
        Call<AmenityReservationHoldResponse> call = request.componentIds == null || request.componentIds.isEmpty() ?
                service().createHold(amenityId, request.componentId, bookingId, optionIds(optionIds), request) :
                service().createHolds(amenityId, bookingId, optionIds(optionIds), request);
        MutableLiveData<Resource<AmenityReservationHoldResponse>> hold = enqueue(call, new MutableLiveData<>());
        // observeForever is used because the repository has no lifecycle owner; on success
        // request.bookingHold is overwritten in place before the same request object is reported.
        hold.observeForever(resource -> {
            if (resource.status == Resource.Status.SUCCESS) {
                request.bookingHold = resource.data;
                held.setValue(Resource.success(request));
            } else {
                // On error no data is passed on, and request.bookingHold keeps its previous value.
                held.setValue(Resource.error(resource.message, null));
            }
        });
        return held;
    }

    /**
     * Releases the request's hold through the hold endpoints; the slots are free again.
     */
    public MutableLiveData<Resource<ResponseBody>> cancelHold(AmenityReservationRequest request) {
        String amenityId = String.valueOf(request.amenityId);
        // request.bookingHold must already be set, normally by holdReservation. A correlationId
        // marks a multi-component hold, and all its holds are released by that id; otherwise the
        // single hold is addressed by componentId and bookingId.
        if (request.bookingHold.correlationId != null) {
            return enqueue(service().cancelHolds(amenityId, request.bookingHold.correlationId), new MutableLiveData<>());
        }
        return enqueue(service().cancelHold(amenityId, request.componentId, request.bookingHold.bookingId), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<ResponseBody>> bookReservation(AmenityReservationRequest request, AmenityReservationBookRequest bookRequest) {
        String amenityId = String.valueOf(request.amenityId);
        // Same split as cancelHold: with a correlation id every held component is booked together;
        // otherwise the single component's hold is booked by its bookingId.
        if (request.bookingHold.correlationId != null) {
            return enqueue(service().bookReservations(amenityId, request.bookingHold.correlationId, bookRequest), new MutableLiveData<>());
        }
        return enqueue(service().bookReservation(amenityId, request.componentId, request.bookingHold.bookingId, bookRequest), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<AmenityReservations>> fetchReservations() {
        return enqueue(service().getAmenityReservations(), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<ResponseBody>> checkInToReservation(int reservationId) {
        return enqueue(service().checkInToReservation(reservationId), new MutableLiveData<>());
    }

    public MutableLiveData<Resource<ResponseBody>> cancelReservation(int reservationId) {
        return enqueue(service().cancelReservation(reservationId), new MutableLiveData<>());
    }

    /**
     * A 2xx response with a non-null body posts success, any other response posts errorMessage's
     * text, and a transport failure posts "Error". setValue must run on the main thread, which is
     * where Retrofit's default Android executor delivers these callbacks.
     */
    private static <T> MutableLiveData<Resource<T>> enqueue(Call<T> call, MutableLiveData<Resource<T>> target) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A successful response without a body, for example a 204, is reported as an error
                // here, including for the endpoints typed ResponseBody.
                if (response.isSuccessful() && response.body() != null) {
                    target.setValue(Resource.success(response.body()));
                } else {
                    target.setValue(Resource.error(errorMessage(response), null));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                target.setValue(Resource.error("Error", null));
            }
        });
        return target;
    }

    /**
     * The club's own message ({"error": "..."}) when it sends one, else "Error".
     */
    private static String errorMessage(Response<?> response) {
        // The error body is closed by try-with-resources after it is read.
        try (ResponseBody body = response.errorBody()) {
            // Example: an error body {"error":"Slot taken"} yields "Slot taken". optString gives
            // an empty string when the key is missing, and that string or a null is then checked
            // by Common.isStringValid. A non-JSON body throws inside the JSONObject constructor
            // and lands in the catch.
            String message = body != null ? new org.json.JSONObject(body.string()).optString("error") : null;
            return Common.isStringValid(message) ? message : "Error";
        } catch (Exception e) {
            return "Error";
        }
    }

    private static String dateTime(int timestamp) {
        // Example: the formatted time is URI-encoded, so the colons become %3A and a + in the zone
        // offset becomes %2B in the query.
        return Uri.encode(Common.formatTimestamp(DATE_TIME_FORMAT, timestamp));
    }

    private static String optionIds(ArrayList<Integer> optionIds) {
        // Example: [3, 7] is joined to "3,7" and encoded to "3%2C7", because Uri.encode also
        // encodes the comma; an empty list gives an empty string.
        return Uri.encode(TextUtils.join(",", optionIds));
    }
}
