// Part of the club backend stand-in (see ClubServer): the amenity booking endpoints. It keeps the
// amenities of stubs/data/amenities.json with their components, opening hours, durations and
// events, and the holds and bookings made on them (amenityBookings), so that a held or booked slot
// is no longer free. Holds lapse after amenityHoldMinutes. Times on the wire are epoch seconds, or
// "yyyy-MM-dd'T'HH:mm:ss" with the offset the app sends, which also sets the day's time zone.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class AmenityRoutes {

    private static final DateTimeFormatter WIRE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]");
    private static final int FOCUS_HOURS = 2;
    private static final int SEARCH_RESULTS = 10;

    static void register(ClubServer server) {
        server.route("GET", "amenities/bookings/my", AmenityRoutes::myBookings);
        server.route("PUT", "amenities/bookings/{reservationId}/checkIn", AmenityRoutes::checkIn);
        server.route("DELETE", "amenities/bookings/{reservationId}/my", AmenityRoutes::cancelBooking);
        server.route("GET", "amenities/{amenityId}/details", AmenityRoutes::details);
        server.route("GET", "amenities/{amenityId}/filterSettings", AmenityRoutes::filterSettings);
        server.route("GET", "amenities/{amenityId}/filterDurations", AmenityRoutes::filterDurations);
        server.route("GET", "amenities/{amenityId}/components/availability", AmenityRoutes::components);
        server.route("GET", "amenities/{amenityId}/components/focus", AmenityRoutes::focus);
        server.route("GET", "amenities/{amenityId}/components/search", AmenityRoutes::search);
        server.route("POST", "amenities/{amenityId}/components/holds", AmenityRoutes::createHolds);
        server.route("PUT", "amenities/{amenityId}/components/holds/{correlationId}", AmenityRoutes::bookHolds);
        server.route("DELETE", "amenities/{amenityId}/components/holds/{correlationId}", AmenityRoutes::cancelHolds);
        server.route("GET", "amenities/{amenityId}/components/{componentId}/availability", AmenityRoutes::component);
        server.route("GET", "amenities/{amenityId}/components/{componentId}/nextAvailable", AmenityRoutes::nextAvailable);
        server.route("POST", "amenities/{amenityId}/components/{componentId}/holds", AmenityRoutes::createHold);
        server.route("PUT", "amenities/{amenityId}/components/{componentId}/holds/{bookingId}", AmenityRoutes::bookHold);
        server.route("DELETE", "amenities/{amenityId}/components/{componentId}/holds/{bookingId}", AmenityRoutes::cancelHold);
        server.route("GET", "amenities/{amenityId}/bookings", AmenityRoutes::amenityBookings);
    }

    // AMENITY AND FILTER

    private static ClubServer.Response details(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"amenityId", "name", "bookingViewMode", "startTimeIncrement", "clientTimezone", "linkedFeature"}) {
            if (amenity.has(key)) answer.add(key, amenity.get(key));
        }
        return ClubServer.Response.ok(answer);
    }

    /** The filter's settings for the day of date: the day's durations and the advanced search. */
    private static ClubServer.Response filterSettings(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        String search = amenity.has("advancedSearch") ? amenity.get("advancedSearch").getAsString() : "";
        JsonObject answer = new JsonObject();
        answer.add("durations", durations(amenity, time(request, "date")));
        answer.addProperty("amenityEnableAdvancedSearch", !search.isEmpty());
        answer.addProperty("amenityEnableAdvancedSearchPartySize", search.equals("PARTY_SIZE"));
        answer.addProperty("amenityEnableAdvancedSearchComponentCount", search.equals("COMPONENT_COUNT"));
        answer.add("maxGuests", amenity.get("maxGuests"));
        answer.add("maxComponentCount", amenity.get("maxComponentCount"));
        if (amenity.has("componentCountPrompt")) answer.add("amenityAdvancedSearchComponentCountPrompt", amenity.get("componentCountPrompt"));
        return ClubServer.Response.ok(answer);
    }

    private static ClubServer.Response filterDurations(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject answer = new JsonObject();
        answer.add("durations", durations(amenity(request), time(request, "date")));
        return ClubServer.Response.ok(answer);
    }

    /** Saturdays and Sundays offer the weekend durations where the amenity has them. */
    private static JsonArray durations(JsonObject amenity, OffsetDateTime day) {
        boolean weekend = day.getDayOfWeek().getValue() >= 6;
        return amenity.getAsJsonArray(weekend && amenity.has("weekendDurations") ? "weekendDurations" : "durations");
    }

    // AVAILABILITY

    /** One component's slots of interval minutes on date's day (from date on when filtered), booked or closed ones marked. */
    private static ClubServer.Response component(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        JsonArray components = amenity.getAsJsonArray("components");
        JsonObject component = component(amenity, request.param("componentId"));
        OffsetDateTime date = time(request, "date");
        long from = "true".equals(request.query("filtered")) ? date.toEpochSecond() : 0;
        JsonObject answer = summary(component);
        JsonArray slots = new JsonArray();
        for (JsonObject slot : daySlots(request, amenity, component, date, interval(request, "interval"))) {
            if (slot.get("startTime").getAsLong() >= from) slots.add(slot);
        }
        answer.add("slots", slots);
        int index = indexOf(components, component);
        answer.add("previousComponent", index > 0 ? reference(components.get(index - 1)) : JsonNull.INSTANCE);
        answer.add("nextComponent", index < components.size() - 1 ? reference(components.get(index + 1)) : JsonNull.INSTANCE);
        return ClubServer.Response.ok(answer);
    }

    /** Every component with its free slots: the stay from date on (multi-day) or date's day. */
    private static ClubServer.Response components(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        OffsetDateTime date = time(request, "date");
        int interval = interval(request, "interval");
        JsonArray answer = new JsonArray();
        for (JsonElement element : amenity.getAsJsonArray("components")) {
            JsonObject component = element.getAsJsonObject();
            List<JsonObject> slots = multiDay(amenity) ?
                    List.of(slot(request, amenity, component, date.toEpochSecond(), date.toEpochSecond() + interval * 60L, null)) :
                    daySlots(request, amenity, component, date, interval);
            answer.add(withSlots(component, free(slots)));
        }
        return ClubServer.Response.ok(answer);
    }

    /** The components' free slots that start within FOCUS_HOURS of datetime. */
    private static ClubServer.Response focus(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        OffsetDateTime date = time(request, "datetime");
        int interval = interval(request, "interval");
        JsonArray components = new JsonArray();
        for (JsonElement element : amenity.getAsJsonArray("components")) {
            List<JsonObject> slots = new ArrayList<>();
            for (JsonObject slot : free(daySlots(request, amenity, element.getAsJsonObject(), date, interval))) {
                long start = slot.get("startTime").getAsLong();
                if (start >= date.toEpochSecond() && start < date.toEpochSecond() + FOCUS_HOURS * 3600L) slots.add(slot);
            }
            components.add(withSlots(element.getAsJsonObject(), slots));
        }
        JsonObject answer = new JsonObject();
        answer.add("components", components);
        return ClubServer.Response.ok(answer);
    }

    /**
     * The component's nearest free slots of duration minutes on the same day: the last one ending
     * by startDateTime and the first one starting from endDateTime.
     */
    private static ClubServer.Response nextAvailable(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        OffsetDateTime start = time(request, "startDateTime");
        long end = time(request, "endDateTime").toEpochSecond();
        JsonObject answer = new JsonObject();
        for (JsonObject slot : free(daySlots(request, amenity, component(amenity, request.param("componentId")), start, interval(request, "duration")))) {
            if (slot.get("endTime").getAsLong() <= start.toEpochSecond()) answer.add("previous", slot);
            if (slot.get("startTime").getAsLong() >= end && !answer.has("next")) answer.add("next", slot);
        }
        return ClubServer.Response.ok(answer);
    }

    /**
     * Up to SEARCH_RESULTS times between startDate and endDate at which at least
     * numberOfComponentsAvailable components (one when 0) are free that hold partySize people.
     */
    private static ClubServer.Response search(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        int interval = interval(request, "interval");
        int partySize = Integer.parseInt(request.query("partySize"));
        int wanted = Math.max(1, Integer.parseInt(request.query("numberOfComponentsAvailable")));
        if (partySize > amenity.get("maxGuests").getAsInt() + 1) {
            return ClubServer.Response.error(400, "A party is at most " + (amenity.get("maxGuests").getAsInt() + 1) + " people");
        }
        OffsetDateTime start = time(request, "startDate");
        long end = time(request, "endDate").toEpochSecond();
        JsonArray items = new JsonArray();
        for (OffsetDateTime day = start; day.toEpochSecond() < end && items.size() < SEARCH_RESULTS; day = day.plusDays(1)) {
            // The free components at each start time of the day: {end, count}.
            TreeMap<Long, long[]> free = new TreeMap<>();
            for (JsonElement element : amenity.getAsJsonArray("components")) {
                if (element.getAsJsonObject().get("capacity").getAsInt() < partySize) continue;
                for (JsonObject slot : free(daySlots(request, amenity, element.getAsJsonObject(), day, interval))) {
                    if (slot.has("event")) continue;
                    free.computeIfAbsent(slot.get("startTime").getAsLong(), slotStart -> new long[]{slot.get("endTime").getAsLong(), 0})[1]++;
                }
            }
            for (Map.Entry<Long, long[]> time : free.entrySet()) {
                if (time.getValue()[1] >= wanted && time.getKey() >= start.toEpochSecond() && time.getKey() < end && items.size() < SEARCH_RESULTS) {
                    JsonObject item = new JsonObject();
                    item.addProperty("startTime", time.getKey());
                    item.addProperty("endTime", time.getValue()[0]);
                    item.addProperty("componentCount", time.getValue()[1]);
                    items.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return ClubServer.Response.ok(answer);
    }

    /** The amenity's holds and bookings that overlap the range, as a JSON array. */
    private static ClubServer.Response amenityBookings(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject amenity = amenity(request);
        long start = time(request, "startDateTime").toEpochSecond();
        long end = time(request, "endDateTime").toEpochSecond();
        JsonArray answer = new JsonArray();
        for (JsonObject booking : bookings(request)) {
            if (booking.get("amenityId").getAsString().equals(amenity.get("amenityId").getAsString()) && overlaps(booking, start, end)) {
                JsonObject entry = new JsonObject();
                entry.add("componentId", booking.get("componentId"));
                entry.add("startTime", booking.get("startTime"));
                entry.add("endTime", booking.get("endTime"));
                answer.add(entry);
            }
        }
        return ClubServer.Response.ok(answer);
    }

    /**
     * The component's slots on the day: its events' slots, and slots of interval minutes from
     * opening to closing that no event takes (a multi-day amenity has one, from its opening time).
     */
    private static List<JsonObject> daySlots(ClubServer.Request request, JsonObject amenity, JsonObject component, OffsetDateTime date, int interval) {
        OffsetDateTime opens = at(date, amenity.get("opens").getAsString());
        OffsetDateTime closes = multiDay(amenity) ? opens.plusMinutes(interval) : at(date, amenity.get("closes").getAsString());
        List<JsonObject> slots = new ArrayList<>();
        List<JsonObject> events = new ArrayList<>();
        if (component.has("events")) {
            for (JsonElement element : component.getAsJsonArray("events")) {
                JsonObject event = element.getAsJsonObject();
                long start = at(date, event.get("start").getAsString()).toEpochSecond();
                events.add(slot(request, amenity, component, start, start + event.get("duration").getAsLong() * 60, event));
            }
        }
        for (OffsetDateTime start = opens; !start.plusMinutes(interval).isAfter(closes); start = start.plusMinutes(interval)) {
            long from = start.toEpochSecond();
            long to = from + interval * 60L;
            if (events.stream().noneMatch(event -> event.get("startTime").getAsLong() < to && from < event.get("endTime").getAsLong())) {
                slots.add(slot(request, amenity, component, from, to, null));
            }
        }
        slots.addAll(events);
        slots.sort((a, b) -> Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong()));
        return slots;
    }

    private static JsonObject slot(ClubServer.Request request, JsonObject amenity, JsonObject component, long start, long end, JsonObject event) {
        JsonObject slot = new JsonObject();
        slot.addProperty("startTime", start);
        slot.addProperty("endTime", end);
        slot.add("componentId", component.get("id"));
        slot.add("componentName", component.get("name"));
        if (event != null) {
            JsonObject slotEvent = new JsonObject();
            slotEvent.add("id", event.get("id"));
            slotEvent.add("name", event.get("name"));
            slotEvent.add("duration", event.get("duration"));
            slot.add("event", slotEvent);
        }
        slot.addProperty("booked", taken(request, amenity, component.get("id").getAsString(), start, end, null) != null);
        slot.addProperty("bookingClosed", start < Instant.now().getEpochSecond());
        return slot;
    }

    private static List<JsonObject> free(List<JsonObject> slots) {
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject slot : slots) {
            if (!slot.get("booked").getAsBoolean() && !slot.get("bookingClosed").getAsBoolean()) free.add(slot);
        }
        return free;
    }

    // HOLDS AND BOOKINGS

    /** Holds one component's slot for the golfer, or renews the golfer's hold bookingId. */
    private static ClubServer.Response createHold(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.loggedInGolfer();
        JsonObject amenity = amenity(request);
        JsonObject component = component(amenity, request.param("componentId"));
        if (request.query("bookingId") != null) {
            return ClubServer.Response.ok(holdAnswer(held(request, golfer, "id", request.query("bookingId")), component));
        }
        return ClubServer.Response.ok(holdAnswer(hold(request, golfer, amenity, List.of(component), null), component));
    }

    /** Holds several components over the same range under one correlation id. */
    private static ClubServer.Response createHolds(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.loggedInGolfer();
        JsonObject amenity = amenity(request);
        if (request.query("bookingId") != null) {
            JsonObject booking = held(request, golfer, "id", request.query("bookingId")).get(0);
            return ClubServer.Response.ok(holdAnswer(held(request, golfer, "correlationId", booking.get("correlationId").getAsString()), null));
        }
        JsonObject body = request.body();
        if (body == null || !body.has("componentIds") || body.getAsJsonArray("componentIds").size() == 0) {
            throw new ClubServer.Refused(400, "componentIds are required");
        }
        List<JsonObject> components = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("componentIds")) components.add(component(amenity, id.getAsString()));
        String correlationId = "C" + (lastId(request) + 1);
        return ClubServer.Response.ok(holdAnswer(hold(request, golfer, amenity, components, correlationId), null));
    }

    /**
     * Takes the body's range on each component for the golfer, once it is free of others' holds
     * and bookings; the golfer's own holds there give way.
     */
    private static List<JsonObject> hold(ClubServer.Request request, JsonObject golfer, JsonObject amenity, List<JsonObject> components, String correlationId) throws ClubServer.Refused {
        JsonObject body = request.body();
        if (body == null || !body.has("startDateTime") || !body.has("duration")) {
            throw new ClubServer.Refused(400, "startDateTime and duration are required");
        }
        long start = parse(body.get("startDateTime").getAsString()).toEpochSecond();
        long end = body.has("endDateTime") && body.get("endDateTime").getAsLong() > 0 ?
                body.get("endDateTime").getAsLong() : start + body.get("duration").getAsLong() * 60;
        if (start < Instant.now().getEpochSecond()) {
            throw new ClubServer.Refused(400, "Booking is closed for this time.");
        }
        String golferId = golfer.get("golfer_id").getAsString();
        for (JsonObject component : components) {
            JsonObject taken = taken(request, amenity, component.get("id").getAsString(), start, end, golferId);
            if (taken != null) {
                throw new ClubServer.Refused(409, component.get("name").getAsString() + " is no longer available at this time.");
            }
        }
        JsonArray all = request.data.getAsJsonArray("amenityBookings");
        List<JsonObject> holds = new ArrayList<>();
        for (JsonObject component : components) {
            bookings(request).stream().filter(own -> heldBy(own, golferId)
                    && own.get("componentId").getAsString().equals(component.get("id").getAsString()) && overlaps(own, start, end)).forEach(all::remove);
            JsonObject booking = new JsonObject();
            booking.addProperty("id", lastId(request) + 1);
            booking.add("amenityId", amenity.get("amenityId"));
            booking.add("amenityName", amenity.get("name"));
            booking.add("componentId", component.get("id"));
            booking.add("componentName", component.get("name"));
            booking.addProperty("golferId", golferId);
            booking.addProperty("startTime", start);
            booking.addProperty("endTime", end);
            booking.addProperty("status", "HELD");
            booking.addProperty("heldAt", Instant.now().getEpochSecond());
            if (correlationId != null) booking.addProperty("correlationId", correlationId);
            if (body.has("eventId") && !body.get("eventId").isJsonNull()) booking.add("eventId", body.get("eventId"));
            all.add(booking);
            holds.add(booking);
        }
        return holds;
    }

    private static JsonObject holdAnswer(List<JsonObject> holds, JsonObject component) {
        JsonObject answer = new JsonObject();
        answer.add("bookingId", holds.get(0).get("id"));
        if (holds.get(0).has("correlationId")) answer.add("correlationId", holds.get(0).get("correlationId"));
        if (component != null && component.has("minPartySize")) answer.add("minPartySize", component.get("minPartySize"));
        answer.add("addOns", new JsonArray());
        return answer;
    }

    private static ClubServer.Response bookHold(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.loggedInGolfer();
        JsonObject amenity = amenity(request);
        JsonObject hold = held(request, golfer, "id", request.param("bookingId")).get(0);
        return book(request, List.of(hold), component(amenity, hold.get("componentId").getAsString()));
    }

    private static ClubServer.Response bookHolds(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.loggedInGolfer();
        amenity(request);
        return book(request, held(request, golfer, "correlationId", request.param("correlationId")), null);
    }

    /** Books the holds with the body's party and notes; the party must fit the component. */
    private static ClubServer.Response book(ClubServer.Request request, List<JsonObject> holds, JsonObject component) throws ClubServer.Refused {
        JsonObject body = request.body();
        JsonArray attendees = body != null && body.has("attendees") && body.get("attendees").isJsonArray() ? body.getAsJsonArray("attendees") : new JsonArray();
        if (component != null && attendees.size() + 1 > component.get("capacity").getAsInt()) {
            throw new ClubServer.Refused(400, component.get("name").getAsString() + " holds at most " + component.get("capacity").getAsInt() + " people.");
        }
        for (JsonObject hold : holds) {
            hold.addProperty("status", "BOOKED");
            hold.add("attendees", attendees);
            if (body != null && body.has("notes")) hold.add("notes", body.get("notes"));
        }
        return ClubServer.Response.ok(holds.get(0));
    }

    private static ClubServer.Response cancelHold(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject hold = held(request, request.loggedInGolfer(), "id", request.param("bookingId")).get(0);
        request.data.getAsJsonArray("amenityBookings").remove(hold);
        return ClubServer.Response.ok(hold);
    }

    private static ClubServer.Response cancelHolds(ClubServer.Request request) throws ClubServer.Refused {
        List<JsonObject> holds = held(request, request.loggedInGolfer(), "correlationId", request.param("correlationId"));
        holds.forEach(request.data.getAsJsonArray("amenityBookings")::remove);
        return ClubServer.Response.ok(holds.get(0));
    }

    /** The golfer's bookings (not holds), earliest first. */
    private static ClubServer.Response myBookings(ClubServer.Request request) throws ClubServer.Refused {
        String golferId = request.loggedInGolfer().get("golfer_id").getAsString();
        JsonArray reservations = new JsonArray();
        bookings(request).stream()
                .filter(booking -> booking.get("golferId").getAsString().equals(golferId) && booking.get("status").getAsString().equals("BOOKED"))
                .sorted((a, b) -> Long.compare(a.get("startTime").getAsLong(), b.get("startTime").getAsLong()))
                .forEach(booking -> {
                    JsonObject reservation = new JsonObject();
                    for (String key : new String[]{"id", "amenityName", "componentName", "startTime"}) reservation.add(key, booking.get(key));
                    reservation.addProperty("checkedIn", booking.has("checkedIn"));
                    reservations.add(reservation);
                });
        JsonObject answer = new JsonObject();
        answer.add("reservations", reservations);
        return ClubServer.Response.ok(answer);
    }

    /** Check-in opens an hour before the booking starts and closes when it ends. */
    private static ClubServer.Response checkIn(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject booking = booked(request);
        long now = Instant.now().getEpochSecond();
        if (now < booking.get("startTime").getAsLong() - 3600 || now >= booking.get("endTime").getAsLong()) {
            return ClubServer.Response.error(400, "Check-in opens an hour before the booking starts.");
        }
        booking.addProperty("checkedIn", now);
        return ClubServer.Response.ok(booking);
    }

    private static ClubServer.Response cancelBooking(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject booking = booked(request);
        request.data.getAsJsonArray("amenityBookings").remove(booking);
        return ClubServer.Response.ok(booking);
    }

    // DATA

    private static JsonObject amenity(ClubServer.Request request) throws ClubServer.Refused {
        return ClubServer.find(request.data.getAsJsonArray("amenities"), "amenityId", request.param("amenityId"), "Unknown amenity");
    }

    private static JsonObject component(JsonObject amenity, String componentId) throws ClubServer.Refused {
        return ClubServer.find(amenity.getAsJsonArray("components"), "id", componentId, "Unknown component");
    }

    /** The live holds and bookings; lapsed holds are dropped first. */
    private static List<JsonObject> bookings(ClubServer.Request request) {
        long lapsed = Instant.now().getEpochSecond() - request.data.get("amenityHoldMinutes").getAsLong() * 60;
        List<JsonObject> bookings = new ArrayList<>();
        for (Iterator<JsonElement> it = request.data.getAsJsonArray("amenityBookings").iterator(); it.hasNext(); ) {
            JsonObject booking = it.next().getAsJsonObject();
            if (booking.get("status").getAsString().equals("HELD") && booking.get("heldAt").getAsLong() < lapsed) {
                it.remove();
            } else {
                bookings.add(booking);
            }
        }
        return bookings;
    }

    /** A hold or booking on the component that overlaps the range, other than exceptGolfer's holds. */
    private static JsonObject taken(ClubServer.Request request, JsonObject amenity, String componentId, long start, long end, String exceptGolfer) {
        for (JsonObject booking : bookings(request)) {
            boolean own = heldBy(booking, exceptGolfer);
            if (!own && booking.get("amenityId").getAsString().equals(amenity.get("amenityId").getAsString())
                    && booking.get("componentId").getAsString().equals(componentId) && overlaps(booking, start, end)) {
                return booking;
            }
        }
        return null;
    }

    private static boolean heldBy(JsonObject booking, String golferId) {
        return booking.get("status").getAsString().equals("HELD") && booking.get("golferId").getAsString().equals(golferId);
    }

    /** The golfer's holds whose key (id or correlationId) has the value. */
    private static List<JsonObject> held(ClubServer.Request request, JsonObject golfer, String key, String value) throws ClubServer.Refused {
        List<JsonObject> holds = new ArrayList<>();
        for (JsonObject booking : bookings(request)) {
            if (heldBy(booking, golfer.get("golfer_id").getAsString())
                    && booking.has(key) && booking.get(key).getAsString().equals(value)) {
                holds.add(booking);
            }
        }
        if (holds.isEmpty()) throw new ClubServer.Refused(404, "This hold has lapsed or does not exist.");
        return holds;
    }

    private static JsonObject booked(ClubServer.Request request) throws ClubServer.Refused {
        String golferId = request.loggedInGolfer().get("golfer_id").getAsString();
        for (JsonObject booking : bookings(request)) {
            if (booking.get("id").getAsString().equals(request.param("reservationId")) && booking.get("golferId").getAsString().equals(golferId)
                    && booking.get("status").getAsString().equals("BOOKED")) {
                return booking;
            }
        }
        throw new ClubServer.Refused(404, "Unknown booking");
    }

    private static int lastId(ClubServer.Request request) {
        int max = 0;
        for (JsonElement booking : request.data.getAsJsonArray("amenityBookings")) max = Math.max(max, booking.getAsJsonObject().get("id").getAsInt());
        return Math.max(max, 1000);
    }

    private static boolean overlaps(JsonObject booking, long start, long end) {
        return booking.get("startTime").getAsLong() < end && start < booking.get("endTime").getAsLong();
    }

    private static boolean multiDay(JsonObject amenity) {
        return amenity.has("bookingViewMode") && amenity.get("bookingViewMode").getAsString().equals("MULTI_DAY");
    }

    private static JsonObject summary(JsonObject component) {
        JsonObject summary = new JsonObject();
        summary.add("id", component.get("id"));
        summary.add("name", component.get("name"));
        return summary;
    }

    private static JsonObject withSlots(JsonObject component, List<JsonObject> slots) {
        JsonObject answer = summary(component);
        JsonArray array = new JsonArray();
        slots.forEach(array::add);
        answer.add("slots", array);
        return answer;
    }

    private static JsonObject reference(JsonElement component) {
        JsonObject reference = new JsonObject();
        reference.addProperty("componentId", component.getAsJsonObject().get("id").getAsInt());
        return reference;
    }

    private static int indexOf(JsonArray array, JsonObject element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == element) return i;
        }
        return -1;
    }

    private static int interval(ClubServer.Request request, String name) throws ClubServer.Refused {
        try {
            int minutes = Integer.parseInt(request.query(name));
            if (minutes > 0) return minutes;
        } catch (RuntimeException e) {
            // Refused below.
        }
        throw new ClubServer.Refused(400, name + " must be a number of minutes");
    }

    private static OffsetDateTime time(ClubServer.Request request, String name) throws ClubServer.Refused {
        String value = request.query(name);
        if (value == null) throw new ClubServer.Refused(400, name + " is required");
        try {
            return parse(value);
        } catch (RuntimeException e) {
            throw new ClubServer.Refused(400, name + " is not a date and time: " + value);
        }
    }

    /** "2024-11-01T09:00:00+0000", "...+00:00", or Android's "...GMT+01:00" and "...GMT". */
    private static OffsetDateTime parse(String value) {
        String time = value.replace("GMT", "");
        return OffsetDateTime.parse(time.length() == 19 ? time + "+00:00" : time, WIRE_TIME);
    }

    /** The time of day ("HH:mm") on date's day, in date's offset. */
    private static OffsetDateTime at(OffsetDateTime date, String time) {
        OffsetDateTime day = date.toLocalDate().atStartOfDay().atOffset(date.getOffset());
        LocalTime local = LocalTime.parse(time);
        return day.plusHours(local.getHour()).plusMinutes(local.getMinute());
    }
}
