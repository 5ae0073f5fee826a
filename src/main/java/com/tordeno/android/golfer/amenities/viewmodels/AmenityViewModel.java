/*
 * Holds the state of an Android amenity booking screen and routes every request through one
 * AmenityRepository: the loaded amenity, the booking filter with its settings and per-date
 * durations, the current component and slot, the multi-day selection, the guest list and the
 * reservation hold. Many fetch methods replace a public LiveData field with the LiveData the
 * repository returns, so a caller has to read the field again after the call. Mediator callbacks
 * copy response data into the filter and into a durations cache keyed by date string. loadAmenity
 * has to run first and fetchFilterSettings before any duration lookup by index, and
 * holdReservation comes before cancelHold, bookReservation and bookingComplete. The amenity's
 * bookingViewMode decides whether a refresh reloads multi-day components, focused components or a
 * single component.
 */
package com.tordeno.android.golfer.amenities.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonParser;
import com.tordeno.android.golfer.amenities.AmenityRepository;
import com.tordeno.android.golfer.amenities.models.Amenity;
import com.tordeno.android.golfer.amenities.models.AmenityAddOn;
import com.tordeno.android.golfer.amenities.models.AmenityAdvancedSearchResponse;
import com.tordeno.android.golfer.amenities.models.AmenityCanvasRequest;
import com.tordeno.android.golfer.amenities.models.AmenityComponent;
import com.tordeno.android.golfer.amenities.models.AmenityFilter;
import com.tordeno.android.golfer.amenities.models.AmenityFilterDurations;
import com.tordeno.android.golfer.amenities.models.AmenityFilterSettings;
import com.tordeno.android.golfer.amenities.models.AmenityFocusSearchResponse;
import com.tordeno.android.golfer.amenities.models.AmenityReservationBookRequest;
import com.tordeno.android.golfer.amenities.models.AmenityReservationRequest;
import com.tordeno.android.golfer.attendees.model.Attendee;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.Resource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public class AmenityViewModel extends AndroidViewModel {
    /**
     * Fallback returned by both getDuration overloads while no filter settings are loaded;
     * fetchBookings adds the duration as minutes.
     */
    private static final int DEFAULT_DURATION = 30;
    /**
     * Set to true by updateFilter; no code in this class sets it back to false.
     */
    public boolean filterApplied;
    /**
     * Option ids sent with filter settings, durations and hold requests; fetchFilterSettings
     * replaces the whole list.
     */
    public ArrayList<Integer> selectedOptionIds;
    /**
     * loadAmenity replaces this instance with the repository's LiveData; until then it holds no
     * value, so getAmenity returns a blank Amenity.
     */
    public MutableLiveData<Resource<Amenity>> amenityResource = new MutableLiveData<>();
    public MutableLiveData<Resource<AmenityFilterSettings>> filterSettingsResource = new MutableLiveData<>();
    public MutableLiveData<Resource<AmenityFilterDurations>> filterDurationsResource = new MutableLiveData<>();
    public MutableLiveData<AmenityFilter> filter = new MutableLiveData<>();
    public MutableLiveData<String> currentComponentId = new MutableLiveData<>();
    /**
     * fetchComponent either sets a cached value here or swaps in a new LiveData from the
     * repository.
     */
    public MutableLiveData<Resource<AmenityComponent>> currentComponent = new MutableLiveData<>();
    public MutableLiveData<AmenityComponent.Slot> currentComponentSlot = new MutableLiveData<>();
    public MutableLiveData<HashMap<Integer, AmenityComponent>> selectedComponents = new MutableLiveData<>();
    public MutableLiveData<Resource<ArrayList<AmenityComponent>>> multiDayComponents = new MutableLiveData<>();
    public MutableLiveData<Resource<AmenityComponent.NeighborSlots>> neighboringSlots = new MutableLiveData<>();
    public MutableLiveData<Resource<AmenityReservationRequest>> reservationRequestResource = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Attendee>> guests = new MutableLiveData<>();
    /**
     * Created on first use by getFocusSearchResource; fetchFocusComponents passes it to the
     * repository as the target for focused results.
     */
    private MutableLiveData<Resource<AmenityFocusSearchResponse>> focusSearchResource;
    private final AmenityRepository repository;
    /**
     * Cache keyed by component id string, filled by updateCurrentComponent and read by
     * fetchComponent; it is cleared whenever a refresh must go back to the repository.
     */
    private final Map<String, AmenityComponent> components;
    /**
     * Duration options cached per "yyyy-MM-dd" date string; fetchFilterSettings clears it because
     * durations depend on the selected option ids.
     */
    private final Map<String, AmenityFilterDurations> dateDurations;
    public int memberGroupId;
    /**
     * MediatorLiveData runs source callbacks only while it has an active observer, so the filter
     * updates in loadAmenity and the fetch methods below happen only if the UI observes these
     * mediators.
     */
    public MediatorLiveData<Resource<Amenity>> amenityLiveDataMediator = new MediatorLiveData<>();
    public MediatorLiveData<Resource<AmenityFilterSettings>> amenityFilterSettingsLiveDataMediator = new MediatorLiveData<>();
    public MediatorLiveData<Resource<AmenityFilterDurations>> amenityFilterDurationsLiveDataMediator = new MediatorLiveData<>();
    /**
     * The filter gets a value before anything else, so getAmenityFilter and the filter-dependent
     * fetches see a real filter from the start.
     */
    private AmenityViewModel(Application application) {
        super(application);
        this.filter.setValue(new AmenityFilter());
        this.repository = new AmenityRepository();
        this.components = new HashMap<>();
        this.selectedOptionIds = new ArrayList<>();
        this.dateDurations = new HashMap<>();
    }

    /**
     * The factory ignores modelClass and always builds an AmenityViewModel, so it must only be
     * used to request this type.
     */
    public static ViewModelProvider.Factory getFactory(Application application) {
        return new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new AmenityViewModel(application);
            }
        };
    }

    /**
     * A cached component for the current id is emitted at once as a success. Otherwise, once an
     * amenity is loaded and a filter is set, the repository is asked using the current duration,
     * start timestamp and filter.filtered flag. Either branch leaves currentComponent unchanged if
     * the amenity or filter is missing.
     */
    private void fetchComponent() {
        // The null check on the id comes after containsKey, but the final non-null get still keeps
        // a null id or a null cached entry from being emitted.
        if (this.components != null && this.components.containsKey(currentComponentId.getValue()) && currentComponentId.getValue() != null && this.components.get(currentComponentId.getValue()) != null) {
            currentComponent.setValue(Resource.success(this.components.get(currentComponentId.getValue())));
        } else if (this.amenityResource.getValue() != null &&
                this.amenityResource.getValue().data != null) {
            AmenityFilter filter = this.filter.getValue();
            if (filter != null)
                currentComponent = this.repository.fetchComponent(this.amenityResource.getValue().data.amenityId, currentComponentId.getValue(), getDuration(), getStartTimestamp(), filter.filtered);
        }
    }

    /**
     * Replaces multiDayComponents with the repository's LiveData for the amenity, the current
     * duration and the start time; it does nothing until the amenity and the filter exist.
     */
    private void fetchComponents() {
        if (this.amenityResource.getValue() != null &&
                this.amenityResource.getValue().data != null && this.filter.getValue() != null) {
            this.multiDayComponents = this.repository.fetchComponents(this.amenityResource.getValue().data.amenityId, getDuration(), getStartTimestamp());
        }
    }

    /**
     * True only when the amenity is in MULTI_DAY mode and at least one component is selected;
     * getAmenity never returns null, so the mode read is safe before loading.
     */
    private boolean isMultiDayValid() {
        return getAmenity().bookingViewMode == Amenity.BookingViewMode.MULTI_DAY && (selectedComponents.getValue() != null && !selectedComponents.getValue().isEmpty());
    }

    /**
     * Replaces amenityResource with the repository's LiveData and returns that LiveData itself,
     * not the mediator. On success the mediator copies startTimeIncrement into the filter and sets
     * it again so filter observers are notified.
     */
    public LiveData<Resource<Amenity>> loadAmenity(String amenityId) {
        amenityResource = this.repository.fetchAmenity(amenityId);
        amenityLiveDataMediator.addSource(amenityResource, amenityResource -> {
            if(amenityResource != null && amenityResource.status == Resource.Status.SUCCESS && amenityResource.data != null) {
                Amenity amenity = amenityResource.data;
                AmenityFilter filter = this.filter.getValue();
                if(filter != null) {
                    filter.startTimeIncrement = amenity.startTimeIncrement;
                    this.filter.setValue(filter);
                }
            }
        });
        return amenityResource;
    }

    private String getFilterDate() {
        return getFilterDate(getAmenityFilter().getStartDateTime());
    }

    /**
     * Turns the date into whole epoch seconds and back through Common before formatting in the
     * device's default locale, so any sub-second part is dropped.
     */
    private String getFilterDate(Date startDate) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Common.convertTimeStampToDate(getDateTimestamp(startDate)));
    }

    private String getFilterDateTime() {
        return getFilterDateTime(getAmenityFilter().getStartDateTime());
    }

    /**
     * Minutes are kept but seconds are always written as 00, and the zone offset is appended; this
     * string is what the repository receives for settings and durations requests.
     */
    private String getFilterDateTime(Date startDate) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00ZZZZ", Locale.getDefault())
                .format(Common.convertTimeStampToDate(getDateTimestamp(startDate)));
    }

    /**
     * Integer division truncates milliseconds, e.g. a time of 1,700,000,123,456 ms becomes
     * 1,700,000,123 s.
     */
    private int getDateTimestamp(Date startDate) {
        return (int) (startDate.getTime() / 1000);
    }

    /**
     * Stores the option ids, clears the per-date duration cache and requests settings for the
     * filter's current start time. On success the mediator seeds the cache for that day and copies
     * the advanced-search settings into the filter. intervalSelectedIndex is reset to 0 so
     * getDuration indexes into the new durations list from its first entry.
     */
    public LiveData<Resource<AmenityFilterSettings>> fetchFilterSettings(ArrayList<Integer> selectedOptionIds) {
        this.selectedOptionIds = selectedOptionIds;
        this.dateDurations.clear();
        this.filterSettingsResource = this.repository.fetchFilterSettings(getAmenity().amenityId, this.selectedOptionIds, getFilterDateTime());
        amenityFilterSettingsLiveDataMediator.addSource(this.filterSettingsResource, amenityFilterSettingsResource -> {
            if (amenityFilterSettingsResource != null && amenityFilterSettingsResource.status == Resource.Status.SUCCESS && amenityFilterSettingsResource.data != null) {
                // Set initial amenity booking date duration options for given day
                AmenityFilterSettings settings = amenityFilterSettingsResource.data;
                // With no durations in the response nothing is cached, so a later
                // fetchFilterDurations for this date goes to the repository.
                if(settings.durations != null && settings.durations.size() > 0) {
                    AmenityFilterDurations filterDurations = new AmenityFilterDurations();
                    filterDurations.durations = settings.durations;
                    updateFilterDurations(getFilterDate(), filterDurations);
                }

                // Update amenity booking filter options
                AmenityFilter filter = this.filter.getValue();
                if(filter != null) {
                    filter.advancedSearchEnabled = settings.amenityEnableAdvancedSearch;
                    // Party-size search takes precedence when both modes are enabled; when neither
                    // is, advancedSearchMode keeps whatever value it had.
                    if(settings.amenityEnableAdvancedSearchPartySize) {
                        filter.advancedSearchMode = AmenityFilter.AdvancedSearchMode.PARTY_SIZE;
                    } else if(settings.amenityEnableAdvancedSearchComponentCount) {
                        filter.advancedSearchMode = AmenityFilter.AdvancedSearchMode.COMPONENT_COUNT;
                    }
                    filter.maxGuestCapacity = settings.maxGuests;
                    filter.maxNumberOfComponents = settings.maxComponentCount;
                    filter.numberOfComponentsPrompt = settings.amenityAdvancedSearchComponentCountPrompt;
                    filter.intervalSelectedIndex = 0;
                    this.filter.setValue(filter);
                }
            }
        });
        return this.filterSettingsResource;
    }

    /**
     * A cache hit creates a new LiveData that already holds a success value and copies those
     * durations into the loaded settings. A miss asks the repository and caches the result on
     * success through the mediator. The filterDurationsResource field is replaced in both cases.
     */
    public MutableLiveData<Resource<AmenityFilterDurations>> fetchFilterDurations(Date startDate) {
        String filterDate = getFilterDate(startDate);
        AmenityFilterDurations filterDurations = dateDurations.get(filterDate);
        if(filterDurations != null) {
            this.filterDurationsResource = new MutableLiveData<>();
            updateFilterDurations(filterDate, filterDurations);
            this.filterDurationsResource.setValue(Resource.success(filterDurations));
        } else {
            this.filterDurationsResource = this.repository.fetchFilterDurations(getAmenity().amenityId, this.selectedOptionIds, getFilterDateTime(startDate));
            amenityFilterDurationsLiveDataMediator.addSource(this.filterDurationsResource, amenityFilterDurationsResource -> {
                if (amenityFilterDurationsResource != null &&
                        amenityFilterDurationsResource.status == Resource.Status.SUCCESS &&
                        amenityFilterDurationsResource.data != null) {
                    updateFilterDurations(filterDate, amenityFilterDurationsResource.data);
                }
            });
        }
        return this.filterDurationsResource;
    }

    /**
     * Only acts once filter settings have loaded. It caches the durations and overwrites
     * settings.durations in place, so both getDuration overloads afterwards index into the
     * durations of the date handled last. Before the settings load, nothing is cached.
     */
    private void updateFilterDurations(String filterDate, AmenityFilterDurations filterDurations) {
        Resource<AmenityFilterSettings> filterSettings = this.filterSettingsResource.getValue();
        if (filterSettings != null && filterSettings.data != null) {
            dateDurations.put(filterDate, filterDurations);
            filterSettings.data.durations = filterDurations.durations;
        }
    }

    /**
     * Results arrive in focusSearchResource, which getFocusSearchResource creates on demand, so
     * callers observe that LiveData and not a return value.
     */
    public void fetchFocusComponents() {
        if (this.amenityResource.getValue() != null && this.amenityResource.getValue().data != null && this.getAmenityFilter() != null) {
            this.repository.getFocusedComponents(this.getFocusSearchResource(), this.amenityResource.getValue().data.amenityId, getDuration(), getStartTimestamp());
        }
    }

    /**
     * Takes one of three paths. A valid multi-day selection is held as a single request. A
     * selected slot is held on its own when no party is being added. Otherwise the data from the
     * last hold response is sent again. If no path applies, or the first multi-day component has
     * no slots, a LiveData already holding "Data error" is returned.
     */
    public LiveData<Resource<AmenityReservationRequest>> holdReservation(boolean addParty) {
        // A fresh hold starts with an empty guest list; when a party is being added, the guests
        // set by addParty are kept.
        if (!addParty)
            guests.setValue(new ArrayList<>());

        if (this.isMultiDayValid() && this.selectedComponents != null && this.selectedComponents.getValue() != null && !this.selectedComponents.getValue().isEmpty()) {
            AmenityComponent amenityComponent = null;
            // HashMap iteration order is not insertion order, so the "first" selected component is
            // whichever entry the map yields first.
            if (this.selectedComponents.getValue().entrySet().stream().findFirst().isPresent())
                amenityComponent = this.selectedComponents.getValue().entrySet().stream().findFirst().get().getValue();

            if (amenityComponent != null && amenityComponent.slots != null && !amenityComponent.slots.isEmpty()) {
                AmenityReservationRequest reservationRequest;
                // A first slot without an event means a combined request covering every selected
                // component; a slot with an event is held through the single-slot request instead.
                if (amenityComponent.slots.get(0).event == null) {
                    reservationRequest = new AmenityReservationRequest();
                    // The start is formatted as a date-time string, while the end is epoch seconds
                    // computed from the filter's start and the selected duration value.
                    reservationRequest.startDateTime = Common.formatTimestamp("yyyy-MM-dd'T'HH:mm:ssZZZZ", this.selectedComponents.getValue().entrySet().stream().findFirst().get().getValue().slots.get(0).startTime);
                    reservationRequest.endDateTime = (int) (Objects.requireNonNull(this.getAmenityFilter().getEndDateTime(this.getFilterSettings().durations.get(this.getAmenityFilter().intervalSelectedIndex).value)).getTime() / 1000);
                    reservationRequest.duration = this.getDuration();
                    reservationRequest.amenityId = Integer.parseInt(this.getAmenity().amenityId);
                    reservationRequest.componentNames = this.getSelectedSlotsName();
                    ArrayList<Integer> selectedComponentIds = new ArrayList<>();
                    for (AmenityComponent component : this.selectedComponents.getValue().values()) {
                        // Component ids are parsed as integers, so a non-numeric id throws
                        // NumberFormatException here.
                        selectedComponentIds.add(Integer.parseInt(component.id));
                    }
                    reservationRequest.componentIds = selectedComponentIds;
                } else reservationRequest = createSingleSlotRequest(amenityComponent.slots.get(0));
                // Each hold replaces reservationRequestResource, and cancelHold, bookingComplete
                // and the re-hold path read it later.
                this.reservationRequestResource = this.repository.holdReservation(reservationRequest, this.selectedOptionIds);
                return this.reservationRequestResource;
            }
        } else if (currentComponentSlot.getValue() != null && this.filter.getValue() != null && this.amenityResource.getValue() != null &&
                this.amenityResource.getValue().data != null && !addParty) {
            AmenityReservationRequest reservationRequest = createSingleSlotRequest(currentComponentSlot.getValue());
            this.reservationRequestResource = this.repository.holdReservation(reservationRequest, this.selectedOptionIds);
            return this.reservationRequestResource;
        } else if (this.reservationRequestResource.getValue() != null &&
                this.reservationRequestResource.getValue().data != null) {
            // Sends the previous hold's data again; this is the path taken when addParty is true
            // and no multi-day selection applies.
            this.reservationRequestResource = this.repository.holdReservation(this.reservationRequestResource.getValue().data, this.selectedOptionIds);
            return this.reservationRequestResource;
        }

        MutableLiveData<Resource<AmenityReservationRequest>> dataError = new MutableLiveData<>();
        dataError.setValue(Resource.error("Data error", null));
        return dataError;
    }

    /**
     * A slot with an event uses the event's duration and id; otherwise it uses the filter duration
     * and a null eventId. The end is the slot's own endTime, not one computed from the duration.
     */
    private AmenityReservationRequest createSingleSlotRequest(AmenityComponent.Slot slot) {
        AmenityReservationRequest reservationRequest = new AmenityReservationRequest();
        reservationRequest.startDateTime = Common.formatTimestamp("yyyy-MM-dd'T'HH:mm:ssZZZZ", slot.startTime);
        reservationRequest.endDateTime = slot.endTime;
        reservationRequest.duration = slot.event != null ? slot.eventDuration() : this.getDuration();
        reservationRequest.componentId = Integer.parseInt(slot.componentId);
        reservationRequest.amenityId = Integer.parseInt(getAmenity().amenityId);
        reservationRequest.componentName = slot.componentName;
        reservationRequest.eventId = slot.event != null ? slot.event.id : null;
        return reservationRequest;
    }

    /**
     * Guests are cleared before the check, so they are gone even when no hold exists and the error
     * LiveData is returned.
     */
    public MutableLiveData<Resource<ResponseBody>> cancelHold() {
        guests.setValue(new ArrayList<>());

        if (this.reservationRequestResource.getValue() != null &&
                this.reservationRequestResource.getValue().data != null) {
            return this.repository.cancelHold(this.reservationRequestResource.getValue().data);
        } else {
            MutableLiveData<Resource<ResponseBody>> requestError = new MutableLiveData<>();
            requestError.setValue(Resource.error("Could not create request", null));
            return requestError;
        }
    }

    /**
     * Needs the bookingHold that a hold response fills in; without it a LiveData holding "Cannot
     * find booking id" is returned. Failed checks return LiveData that already hold an error and
     * never reach the repository.
     */
    public MutableLiveData<Resource<ResponseBody>> bookReservation(AmenityReservationRequest reservationRequest) {
        AmenityReservationBookRequest reservationBookRequest = new AmenityReservationBookRequest();
        MutableLiveData<Resource<ResponseBody>> error = new MutableLiveData<>();
        if (reservationRequest.bookingHold != null) {
            // When guests is null, attendees are left unset and the minimum party size is not
            // checked.
            if (this.guests.getValue() != null) {
                // The guest list must reach minPartySize minus one. With minPartySize 4 and two
                // guests, it fails with "At least 3 participants are required."; with minPartySize
                // 2 the message reads "At least 1 participant is required."
                if (reservationRequest.bookingHold.minPartySize != null && this.guests.getValue().size() < reservationRequest.bookingHold.minPartySize - 1) {
                    int minPartySizeRequired = reservationRequest.bookingHold.minPartySize - 1;
                    error.setValue(Resource.error(String.format("At least %s participant%s required.", minPartySizeRequired, minPartySizeRequired > 1 ? "s are" : " is"), null));
                    return error;
                }
                reservationBookRequest.attendees = this.guests.getValue();
            }

            if (Common.isStringValid(reservationRequest.notes)) {
                reservationBookRequest.notes = reservationRequest.notes;
            }

            if (reservationRequest.bookingHold.addOns != null && reservationRequest.bookingHold.addOns.size() > 0) {
                ArrayList<Integer> selectedAddOnOptionIds = new ArrayList<>();
                for (AmenityAddOn addOn : reservationRequest.bookingHold.addOns) {
                    // Add-ons whose selectedOptionId is 0 are left out of the booked options.
                    if (addOn.selectedOptionId != 0) selectedAddOnOptionIds.add(addOn.selectedOptionId);
                }
                reservationBookRequest.addOns = selectedAddOnOptionIds;
            } else {
                // An empty list is sent rather than leaving addOns unset.
                reservationBookRequest.addOns = new ArrayList<>();
            }

            return this.repository.bookReservation(reservationRequest, reservationBookRequest);
        } else {
            error.setValue(Resource.error("Cannot find booking id", null));
        }
        return error;
    }

    /**
     * The window starts at the selected slot's start, or at the filter start when no slot is
     * chosen, and spans the current duration in minutes. With duration 30 and a start of 1,000,000
     * s, the end is 1,001,800 s.
     */
    public LiveData<Resource<String>> fetchBookings() {
        int startTime;
        if (currentComponentSlot != null && currentComponentSlot.getValue() != null) {
            startTime = currentComponentSlot.getValue().startTime;
        } else {
            startTime = Common.convertDateToTimestamp(getAmenityFilter().getStartDateTime());
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Common.convertTimeStampToDate(startTime));
        calendar.add(Calendar.MINUTE, this.getDuration());
        int endTime = Common.convertDateToTimestamp(calendar.getTime());
        return this.repository.getBookings(this.getAmenity().amenityId, startTime, endTime);
    }

    /**
     * Replaces neighboringSlots with the repository's LiveData for the slot's component and time
     * range; it does nothing while the amenity, slot or filter is missing.
     */
    public void fetchNeighboringSlots() {
        if (this.amenityResource.getValue() != null &&
                this.amenityResource.getValue().data != null && this.currentComponentSlot.getValue() != null &&
                this.filter.getValue() != null) {
            Amenity amenity = this.amenityResource.getValue().data;
            this.neighboringSlots = this.repository.getNeighboringSlots(amenity.amenityId, this.currentComponentSlot.getValue().componentId, this.getDuration(), this.currentComponentSlot.getValue().startTime, this.currentComponentSlot.getValue().endTime);
        }
    }

    /**
     * The duration comes from the passed filter's intervalSelectedIndex, not from the stored
     * filter, so a filter still being edited can be searched before it is applied.
     */
    public MutableLiveData<Resource<AmenityAdvancedSearchResponse>> searchComponents(AmenityFilter filter) {
        return this.repository.searchComponents(this.getAmenity().amenityId, filter.date, filter.endDate, this.getDuration(filter.intervalSelectedIndex), filter.guestCapacity, filter.numberOfComponents);
    }

    public void updateComponents() {
        this.fetchComponents();
    }

    /**
     * Puts the component in the cache, so a later fetchComponent for this id emits it without
     * calling the repository.
     */
    public void updateCurrentComponent(AmenityComponent component) {
        this.components.put(component.id, component);
    }

    /**
     * Acts only when the amenity has no bookingViewMode; with any mode set, the id is neither
     * stored nor fetched.
     */
    public void updateCurrentComponentId(String id) {
        if (this.getAmenity().bookingViewMode == null) {
            this.currentComponentId.setValue(id);
            this.fetchComponent();
        }
    }

    /**
     * Moves to the previous or next component named by the loaded component. Nothing happens if
     * that neighbor is absent or no component has loaded, and the numeric id is turned into a
     * string to match the cache keys.
     */
    public void updateCurrentComponentIdFromNeighbor(boolean previous) {
        if (currentComponent.getValue() != null && currentComponent.getValue().data != null) {
            AmenityComponent currentComponent = this.currentComponent.getValue().data;
            if (previous && currentComponent.previousComponent != null) {
                updateCurrentComponentId(String.valueOf(currentComponent.previousComponent.componentId));
            } else if (!previous && currentComponent.nextComponent != null) {
                updateCurrentComponentId(String.valueOf(currentComponent.nextComponent.componentId));
            }
        }
    }

    /**
     * Selecting a slot immediately refreshes neighboringSlots for it; passing null clears the slot
     * and skips the fetch.
     */
    public void updateCurrentComponentSlot(AmenityComponent.Slot slot) {
        this.currentComponentSlot.setValue(slot);
        this.fetchNeighboringSlots();
    }

    public void updateSelectedComponents(HashMap<Integer, AmenityComponent> selectedComponents) {
        this.selectedComponents.setValue(selectedComponents);
    }

    /**
     * Keeps only the selected entries whose component id is in passedComponentIds, with their keys
     * unchanged, and publishes a new map. A missing current map gives an empty selection.
     */
    public void updatePassedSelectedComponents(ArrayList<Integer> passedComponentIds) {
        HashMap<Integer, AmenityComponent> currentSelectedComponentMap = this.selectedComponents.getValue();
        HashMap<Integer, AmenityComponent> selectedComponents = new HashMap<>();
        if (currentSelectedComponentMap != null) {
            for (int index : currentSelectedComponentMap.keySet()) {
                AmenityComponent component = currentSelectedComponentMap.get(index);
                if (component != null && passedComponentIds.contains(Integer.parseInt(component.id))) {
                    selectedComponents.put(index, component);
                }
            }
        }
        this.selectedComponents.setValue(selectedComponents);
    }

    public void resetCurrentComponentSlot() {
        this.currentComponentSlot.setValue(null);
    }

    /**
     * Marks the filter as applied and publishes it; when fetchComponents is true it refreshes by
     * view mode. In modes other than MULTI_DAY and FOCUSED the cache is cleared first, so
     * fetchComponent asks the repository under the new filter.
     */
    public void updateFilter(AmenityFilter amenityFilter, boolean fetchComponents) {
        this.filterApplied = true;
        this.filter.setValue(amenityFilter);
        if (fetchComponents) {
            if (this.getAmenity().bookingViewMode == Amenity.BookingViewMode.MULTI_DAY) {
                // The multi-day selection is emptied because components chosen under the old
                // filter may not apply to the new one.
                this.updateSelectedComponents(new HashMap<>());
                this.fetchComponents();
            } else if (this.getAmenity().bookingViewMode == Amenity.BookingViewMode.FOCUSED) {
                this.fetchFocusComponents();
            } else {
                this.components.clear();
                this.fetchComponent();
            }
        }
    }

    /**
     * Publishes a default filter and fetches durations for its start date; the returned LiveData
     * is dropped here, and filterDurationsResource is updated as a side effect. This method has no
     * FOCUSED branch, so a focused amenity takes the last branch.
     */
    public void resetFilter(boolean fetchComponents) {
        AmenityFilter amenityFilter = new AmenityFilter();
        this.filter.setValue(amenityFilter);
        this.fetchFilterDurations(amenityFilter.getStartDateTime());
        if (fetchComponents) {
            if (this.getAmenity().bookingViewMode == Amenity.BookingViewMode.MULTI_DAY) {
                this.updateSelectedComponents(new HashMap<>());
                this.fetchComponents();
            } else {
                this.components.clear();
                this.fetchComponent();
            }
        }
    }

    public void addParty(ArrayList<Attendee> selectedParty) {
        this.guests.setValue(selectedParty);
    }

    /**
     * Edits the current list in place and sets it again so observers are notified; a position
     * outside the list throws IndexOutOfBoundsException.
     */
    public void removeGuest(int position) {
        if (this.guests.getValue() != null) {
            ArrayList<Attendee> currentGuests = this.guests.getValue();
            currentGuests.remove(position);
            this.guests.setValue(currentGuests);
        }
    }

    /**
     * Uses the same start time rule as fetchBookings. The response must be JSON array text, or
     * parsing or getAsJsonArray throws.
     */
    public Map<AmenityCanvasRequest.DataKey, Object> getBookingData(String response) {
        int timestamp;
        if(this.currentComponentSlot != null && this.currentComponentSlot.getValue() != null) {
            timestamp = this.currentComponentSlot.getValue().startTime;
        } else {
            timestamp = Common.convertDateToTimestamp(getAmenityFilter().getStartDateTime());
        }
        Map<AmenityCanvasRequest.DataKey, Object> data = new HashMap<>();
        data.put(AmenityCanvasRequest.DataKey.TIMESTAMP, timestamp);
        data.put(AmenityCanvasRequest.DataKey.BOOKINGS, new JsonParser().parse(response).getAsJsonArray());
        return data;
    }

    /**
     * After a booking, moves the filter date to the booked start so the refreshed view shows that
     * day, then reloads by view mode. A parse failure only prints the stack trace; the old date is
     * kept and the refresh still runs.
     */
    public void bookingComplete() {
        if (this.filter.getValue() != null && this.reservationRequestResource.getValue() != null &&
                this.reservationRequestResource.getValue().data != null) {
            AmenityReservationRequest reservationRequest = this.reservationRequestResource.getValue().data;
            try {
                AmenityFilter amenityFilter = this.filter.getValue();
                amenityFilter.date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ", Locale.getDefault()).parse(reservationRequest.startDateTime);
                this.filter.setValue(amenityFilter);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (this.getAmenity().bookingViewMode == Amenity.BookingViewMode.MULTI_DAY) {
                this.updateSelectedComponents(new HashMap<>());
                this.fetchComponents();
            } else if (this.getAmenity().bookingViewMode == Amenity.BookingViewMode.FOCUSED) {
                this.fetchFocusComponents();
            } else {
                this.components.clear();
                // updateCurrentComponentId fetches only when bookingViewMode is null, so the cache
                // is cleared here in every case but the booked component is reloaded only for an
                // amenity with no mode.
                this.updateCurrentComponentId(String.valueOf(reservationRequest.componentId));
            }
        }
    }

    /**
     * Hands out the repository's own LiveData, so searchComponents results are observed here.
     */
    public MutableLiveData<Resource<AmenityAdvancedSearchResponse>> getAdvancedSearchResource() {
        return this.repository.getSearchResponseResource();
    }

    /**
     * Component navigation is turned off only in MULTI_DAY mode; an amenity with no mode or any
     * other mode allows it.
     */
    public boolean enableComponentNavigation() {
        Amenity amenity = this.getAmenity();
        if (amenity == null) return true;
        return !(this.getAmenity().bookingViewMode == Amenity.BookingViewMode.MULTI_DAY);
    }

    /**
     * Never returns null: before loading, callers get a new Amenity, so reading bookingViewMode is
     * safe but amenityId may be unset.
     */
    public Amenity getAmenity() {
        if (this.amenityResource != null && this.amenityResource.getValue() != null &&
                this.amenityResource.getValue().data != null) {
            return this.amenityResource.getValue().data;
        }

        return new Amenity();
    }

    public MutableLiveData<Resource<AmenityFocusSearchResponse>> getFocusSearchResource() {
        if (this.focusSearchResource == null) this.focusSearchResource = new MutableLiveData<>();
        return this.focusSearchResource;
    }

    /**
     * Falls back to a new, unpublished AmenityFilter, so changes made to it are not stored unless
     * a caller sets it.
     */
    public AmenityFilter getAmenityFilter() {
        if (this.filter.getValue() != null)
            return this.filter.getValue();
        return new AmenityFilter();
    }

    /**
     * Looks up the duration value at the given index. With durations of 30, 60 and 90, index 1
     * gives 60; an index outside the list throws, and without loaded settings the result is 30.
     */
    public int getDuration(int selectedIndex) {
        if (this.filterSettingsResource.getValue() != null &&
                this.filterSettingsResource.getValue().data != null) {
           return this.filterSettingsResource.getValue().data.durations.get(selectedIndex).value;
        }
        return DEFAULT_DURATION;
    }

    /**
     * Uses the filter's intervalSelectedIndex, which fetchFilterSettings resets to 0 on every
     * successful settings load.
     */
    public int getDuration() {
        if (this.filterSettingsResource.getValue() != null && this.filterSettingsResource.getValue().data != null && this.filter.getValue() != null) {
            return this.filterSettingsResource.getValue().data.durations.get(this.filter.getValue().intervalSelectedIndex).value;
        }
        return DEFAULT_DURATION;
    }

    /**
     * Whole epoch seconds of the filter's start, as sent with component, focus and multi-day
     * requests.
     */
    public int getStartTimestamp() {
        return (int) (this.getAmenityFilter().getStartDateTime().getTime() / 1000);
    }

    /**
     * Returns a blank settings object instead of null when nothing has loaded.
     */
    public AmenityFilterSettings getFilterSettings() {
        if (this.filterSettingsResource != null && this.filterSettingsResource.getValue() != null && this.filterSettingsResource.getValue().data != null)
            return this.filterSettingsResource.getValue().data;
        return new AmenityFilterSettings();
    }

    /**
     * A multi-day selection shows the start date and the end date derived from the selected
     * duration, joined by " until ". A single slot shows only its start date, and with neither the
     * result is empty.
     */
    public String getSelectedSlotsDateRange() {
        if (this.isMultiDayValid()) {
            return Common.formatDate("MMM d, yyyy", this.getAmenityFilter().getStartDateTime()) + " until " +
                    Common.formatDate("MMM d, yyyy", this.getAmenityFilter().getEndDateTime(this.getFilterSettings().durations.get(this.getAmenityFilter().intervalSelectedIndex).value));
        } else if (this.currentComponentSlot.getValue() != null) {
            return Common.formatTimestamp("MMM d, yyyy", this.currentComponentSlot.getValue().startTime);
        }
        return "";
    }

    /**
     * Multi-day names are joined with ", " in HashMap iteration order. A single slot gives its
     * start time, then " until " and the end time when endTime is above 0, then the amenity's
     * clientTimezone in parentheses. With no slot selected the result is empty.
     */
    public String getSelectedSlotsName() {
        if (this.isMultiDayValid()) {
            StringBuilder slotsName = new StringBuilder();
            for (Map.Entry<Integer, AmenityComponent> entry : this.selectedComponents.getValue().entrySet()) {
                if (slotsName.length() > 0) {
                    slotsName.append(", ");
                }
                slotsName.append(entry.getValue().name);
            }
            return slotsName.toString();
        } else {
            return this.currentComponentSlot.getValue() != null ? String.format("%s%s (%s)", Common.formatTimestamp("h:mm a", this.currentComponentSlot.getValue().startTime), this.currentComponentSlot.getValue().endTime > 0 ? String.format(" until %s", Common.formatTimestamp("h:mm a", this.currentComponentSlot.getValue().endTime)) : "", this.getAmenity().clientTimezone) : "";
        }
    }

    /**
     * Shows the amenity name for a multi-day selection, otherwise the selected slot's component
     * name, and an empty string when neither applies.
     */
    public String getHeaderTitle() {
        if (this.isMultiDayValid()) {
            return this.getAmenity().name;
        } else if (this.currentComponentSlot.getValue() != null) {
            return this.currentComponentSlot.getValue().componentName;
        }
        return "";
    }
}
