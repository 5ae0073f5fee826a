/*
 * Runs the spa booking flow through four MutableLiveData, one per step, and each is filled by the
 * shared enqueue helper: LOADING at the call, then SUCCESS with the body or ERROR with the step's
 * message. The calls depend on order. fetchSpaLocations sets the session, fetchSpaServices keeps
 * the location, and setSelectedSpaService keeps the service. fetchSpaServiceAvailabilities and
 * createSpaBooking then send those kept values, so a skipped step sends null or stale ones.
 */
package com.tordeno.android.golfer.resortsuite.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordeno.android.golfer.api.resortsuite.ResortSuiteService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSession;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaBookingResponse;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocation;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocations;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaLocationsWithSession;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaService;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailabilities;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServiceAvailability;
import com.tordeno.android.golfer.api.resortsuite.models.ResortSuiteSpaServices;
import com.tordeno.android.util.Resource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The spa booking steps: the locations (with the guest's session), a location's services, a
 * service's free times from a date, and the booking of one of them. It keeps the chosen location,
 * service and date, so the booking is of the tapped time for the chosen location and service.
 */
public class ResortSuiteSpasViewModel extends ViewModel {

    /**
     * The pattern of the start dates the spa endpoints take and give (start_time of a slot).
     */
    private static final String START_DATE_PATTERN = "yyyy-MM-ddHHmmss";

    /**
     * As a ViewModel, this lives on through configuration changes, and so do the kept session and
     * selections.
     */
    private final ResortSuiteService service = new ResortSuiteService();

    private final MutableLiveData<Resource<ResortSuiteSpaLocations>> spaLocations = new MutableLiveData<>();
    private final MutableLiveData<Resource<ResortSuiteSpaServices>> spaServices = new MutableLiveData<>();
    private final MutableLiveData<Resource<ResortSuiteSpaServiceAvailabilities>> spaServiceAvailabilities = new MutableLiveData<>();
    private final MutableLiveData<Resource<ResortSuiteSpaBookingResponse>> spaServiceBooking = new MutableLiveData<>();

    /**
     * Replaced only when a locations reply carries a session; the availability and booking calls
     * send it.
     */
    private ResortSuiteSession spaSession;
    private ResortSuiteSpaLocation selectedSpaLocation;
    private ResortSuiteSpaService selectedSpaService;
    /**
     * Kept only for getSelectedDate; the request uses the formatted start directly.
     */
    private Date selectedDate;

    private interface OnSuccess<T> {
        void run(T body);
    }

    /**
     * With needsSession the reply carries a new session, which replaces the kept one.
     */
    public void fetchSpaLocations(Boolean needsSession) {
        // The call's body is ResortSuiteSpaLocationsWithSession but is published as
        // ResortSuiteSpaLocations, which the T extends R bound of enqueue allows.
        this.<ResortSuiteSpaLocationsWithSession, ResortSuiteSpaLocations>enqueue(service.fetchSpaLocations(needsSession), spaLocations,
                "Sorry, could not retrieve spa locations. Please try again later.", body -> {
                    // A reply without a session keeps the previous one.
                    if (body.session != null) {
                        spaSession = body.session;
                    }
                });
    }

    public void fetchSpaServices(ResortSuiteSpaLocation spaLocation) {
        // Kept before the call, so a failed fetch still changes the location that later
        // availability and booking calls send.
        selectedSpaLocation = spaLocation;
        enqueue(service.fetchSpaServices(spaLocation), spaServices, "Sorry, could not retrieve spa services. Please try again later.", null);
    }

    /**
     * The free times of the service on start's day, from start on.
     */
    public void fetchSpaServiceAvailabilities(ResortSuiteSpaService spaService, Date start) {
        // Kept even if the request that follows fails.
        selectedDate = start;
        // Locale.US keeps the digits ASCII whatever the device locale; the pattern puts the time
        // right after the day with no separator.
        String startDateTime = new SimpleDateFormat(START_DATE_PATTERN, Locale.US).format(start);
        // Sends the service passed in, but the location and session kept from earlier steps.
        enqueue(service.fetchSpaServiceAvailabilities(selectedSpaLocation, spaService, spaSession, startDateTime),
                spaServiceAvailabilities, "No times available for this date.", null);
    }

    /**
     * Books the given time of the selected service at the selected location on the session's
     * folio.
     */
    public void createSpaBooking(ResortSuiteSpaServiceAvailability availability) {
        // Sends selectedSpaService, which only setSelectedSpaService sets; the service given to
        // fetchSpaServiceAvailabilities is not kept.
        enqueue(service.createSpaServiceBooking(selectedSpaLocation, selectedSpaService, spaSession, availability.startTime),
                spaServiceBooking, "Unable to book the spa service at this time.", null);
    }

    /**
     * T is the call's body type and R the type the LiveData publishes; T extends R lets a
     * subtype's body be published unchanged.
     */
    private <T extends R, R> void enqueue(Call<T> call, MutableLiveData<Resource<R>> liveData, String errorMessage, OnSuccess<T> onSuccess) {
        // LiveData's setValue must run on the main thread, and Retrofit on Android delivers these
        // callbacks there, which the later setValue calls rely on.
        liveData.setValue(Resource.loading(null));
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // A success status with a null body counts as a failure and gets errorMessage.
                if (response.isSuccessful() && response.body() != null) {
                    if (onSuccess != null) {
                        // Runs before SUCCESS is published, so observers reacting to it already
                        // see the updated session.
                        onSuccess.run(response.body());
                    }
                    liveData.setValue(Resource.success(response.body()));
                } else {
                    liveData.setValue(Resource.error(errorMessage, null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                // Transport failures get this generic message, not the step's errorMessage.
                liveData.setValue(Resource.error("Sorry, something went wrong", null));
            }
        });
    }

    public LiveData<Resource<ResortSuiteSpaLocations>> getSpaLocations() {
        return spaLocations;
    }

    public LiveData<Resource<ResortSuiteSpaServices>> getSpaServices() {
        return spaServices;
    }

    public LiveData<Resource<ResortSuiteSpaServiceAvailabilities>> getSpaServiceAvailabilities() {
        return spaServiceAvailabilities;
    }

    public LiveData<Resource<ResortSuiteSpaBookingResponse>> getSpaServiceBooking() {
        return spaServiceBooking;
    }

    public ResortSuiteSession getSpaSession() {
        return spaSession;
    }

    public ResortSuiteSpaLocation getSelectedSpaLocation() {
        return selectedSpaLocation;
    }

    public ResortSuiteSpaService getSelectedSpaService() {
        return selectedSpaService;
    }

    /**
     * Must be called before createSpaBooking, since the booking sends this service.
     */
    public void setSelectedSpaService(ResortSuiteSpaService selectedSpaService) {
        this.selectedSpaService = selectedSpaService;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }
}
