// Part of the club backend stand-in (see ClubServer): the club's ResortSuite integration, which
// can't be had here. Spa locations, services and their free times, with guest sessions and spa
// bookings; hotel rooms and room bookings; the member's accounts, their billing periods and each
// period's folio. Data: "resortSuite" in stubs/data/resortsuite.json; bookings and sessions are
// kept in memory.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class ResortSuiteRoutes {

    private static final String BASE = "integrations/resort-suite/v1/";
    /** The pattern of start_date and of a slot's start_time. */
    private static final String START_PATTERN = "yyyy-MM-ddHHmmss";

    static void register(ClubServer server) {
        server.route("GET", BASE + "spas", ResortSuiteRoutes::spaLocations);
        server.route("GET", BASE + "spas/{locationId}/services", ResortSuiteRoutes::spaServices);
        server.route("GET", BASE + "spas/{locationId}/services/{spaItemId}", ResortSuiteRoutes::spaAvailabilities);
        server.route("POST", BASE + "spas/{locationId}/services/{spaItemId}", ResortSuiteRoutes::bookSpa);
        server.route("POST", BASE + "pms/hotel/rooms", ResortSuiteRoutes::hotelRooms);
        server.route("POST", BASE + "pms/booking/create", ResortSuiteRoutes::bookHotelRoom);
        server.route("GET", BASE + "accounts", ResortSuiteRoutes::accounts);
        server.route("GET", BASE + "accounts/{accountId}/billings", ResortSuiteRoutes::billings);
        server.route("GET", BASE + "accounts/{accountId}/billings/{webFolioId}/statement", ResortSuiteRoutes::statement);
    }

    private static JsonObject resortSuite(ClubServer.Request request) {
        return request.data.getAsJsonObject("resortSuite");
    }

    /** The spa locations; with get_session=1 also a new session on a new web folio for the golfer. */
    private static ClubServer.Response spaLocations(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.loggedInGolfer();
        JsonObject answer = new JsonObject();
        JsonArray locations = new JsonArray();
        for (JsonElement element : resortSuite(request).getAsJsonArray("spaLocations")) {
            JsonObject location = new JsonObject();
            location.add("location_id", element.getAsJsonObject().get("location_id"));
            location.add("location_name", element.getAsJsonObject().get("location_name"));
            locations.add(location);
        }
        answer.add("spa_locations", locations);
        if ("1".equals(request.query("get_session"))) {
            JsonArray sessions = resortSuite(request).getAsJsonArray("sessions");
            JsonObject session = new JsonObject();
            session.addProperty("web_folio_id", "WF" + (1000 + sessions.size()));
            session.addProperty("session_id", UUID.randomUUID().toString());
            session.addProperty("customer_id", "C" + golfer.get("golfer_id").getAsString());
            session.addProperty("is_system_active", true);
            sessions.add(session);
            answer.add("session", session);
        }
        return ClubServer.Response.ok(answer);
    }

    private static JsonObject location(ClubServer.Request request) throws ClubServer.Refused {
        return ClubServer.find(resortSuite(request).getAsJsonArray("spaLocations"), "location_id", request.param("locationId"), "Unknown spa location");
    }

    private static JsonObject spaService(ClubServer.Request request) throws ClubServer.Refused {
        return ClubServer.find(location(request).getAsJsonArray("services"), "spa_item_id", request.param("spaItemId"), "Unknown spa service");
    }

    /** The golfer's session on this web folio (and with this session id, when one is given). */
    private static JsonObject session(ClubServer.Request request, String webFolioId, String sessionId) throws ClubServer.Refused {
        String customerId = "C" + request.loggedInGolfer().get("golfer_id").getAsString();
        for (JsonElement element : resortSuite(request).getAsJsonArray("sessions")) {
            JsonObject session = element.getAsJsonObject();
            if (session.get("web_folio_id").getAsString().equals(webFolioId) && session.get("customer_id").getAsString().equals(customerId)
                    && (sessionId == null || session.get("session_id").getAsString().equals(sessionId))) {
                return session;
            }
        }
        throw new ClubServer.Refused(403, "No such session for this guest");
    }

    private static ClubServer.Response spaServices(ClubServer.Request request) throws ClubServer.Refused {
        request.loggedInGolfer();
        JsonObject answer = new JsonObject();
        answer.add("spa_services", location(request).getAsJsonArray("services"));
        return ClubServer.Response.ok(answer);
    }

    /**
     * The service's slots on start_date's day from its time on: one every service length from the
     * location's opening to its closing, less those overlapping a booking at the location.
     */
    private static ClubServer.Response spaAvailabilities(ClubServer.Request request) throws Exception {
        session(request, request.query("web_folio_id"), null);
        JsonObject location = location(request);
        JsonObject service = spaService(request);
        SimpleDateFormat format = new SimpleDateFormat(START_PATTERN, Locale.US);
        Date start;
        try {
            start = format.parse(request.query("start_date"));
        } catch (Exception e) {
            return ClubServer.Response.error(400, "start_date must be " + START_PATTERN);
        }
        int duration = service.get("duration").getAsInt();
        JsonArray availabilities = new JsonArray();
        for (Date slot : slots(location, duration, start)) {
            if (!slot.before(start) && !taken(request, location, slot, duration)) {
                JsonObject availability = new JsonObject();
                availability.addProperty("availability_id", service.get("spa_item_id").getAsString() + "-" + format.format(slot));
                availability.addProperty("start_time", format.format(slot));
                availability.add("price", service.get("price"));
                availabilities.add(availability);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("availabilities", availabilities);
        return ClubServer.Response.ok(answer);
    }

    /** The slot starts on day's date between the location's opening and closing hours. */
    private static List<Date> slots(JsonObject location, int duration, Date day) {
        List<Date> slots = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, location.get("opens").getAsInt());
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Calendar close = (Calendar) calendar.clone();
        close.set(Calendar.HOUR_OF_DAY, location.get("closes").getAsInt());
        for (; !calendar.getTime().after(new Date(close.getTimeInMillis() - duration * 60000L)); calendar.add(Calendar.MINUTE, duration)) {
            slots.add(calendar.getTime());
        }
        return slots;
    }

    private static boolean taken(ClubServer.Request request, JsonObject location, Date slot, int duration) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(START_PATTERN, Locale.US);
        for (JsonElement element : resortSuite(request).getAsJsonArray("spaBookings")) {
            JsonObject booking = element.getAsJsonObject();
            long bookedStart = format.parse(booking.get("start_date").getAsString()).getTime();
            long bookedEnd = bookedStart + booking.get("duration").getAsInt() * 60000L;
            if (booking.get("location_id").equals(location.get("location_id"))
                    && bookedStart < slot.getTime() + duration * 60000L && slot.getTime() < bookedEnd) {
                return true;
            }
        }
        return false;
    }

    /** Books a free, future slot of the service on the session's folio. */
    private static ClubServer.Response bookSpa(ClubServer.Request request) throws Exception {
        JsonObject body = request.body();
        if (body == null || !body.has("web_folio_id") || !body.has("session_id") || !body.has("start_date")) {
            return ClubServer.Response.error(400, "web_folio_id, session_id and start_date are required");
        }
        session(request, body.get("web_folio_id").getAsString(), body.get("session_id").getAsString());
        JsonObject location = location(request);
        JsonObject service = spaService(request);
        SimpleDateFormat format = new SimpleDateFormat(START_PATTERN, Locale.US);
        Date start = format.parse(body.get("start_date").getAsString());
        int duration = service.get("duration").getAsInt();
        if (start.before(new Date()) || !slots(location, duration, start).contains(start) || taken(request, location, start, duration)) {
            return ClubServer.Response.error(409, "This time is not available.");
        }
        JsonArray bookings = resortSuite(request).getAsJsonArray("spaBookings");
        JsonObject booking = new JsonObject();
        booking.addProperty("spa_folio_id", "SF" + (5000 + bookings.size()));
        booking.add("web_folio_id", body.get("web_folio_id"));
        booking.add("location_id", location.get("location_id"));
        booking.add("spa_item_id", service.get("spa_item_id"));
        booking.addProperty("start_date", format.format(start));
        booking.addProperty("duration", duration);
        bookings.add(booking);
        JsonObject spaBooking = new JsonObject();
        spaBooking.add("spa_folio_id", booking.get("spa_folio_id"));
        JsonObject answer = new JsonObject();
        answer.add("spa_booking", spaBooking);
        return ClubServer.Response.ok(answer);
    }

    /** Nights as [arrival, departure) in yyyy-MM-dd; refuses a stay that ends before it begins. */
    private static Date[] stay(JsonObject body) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date arrival = format.parse(body.get("arrival_date").getAsString());
        Date departure = format.parse(body.get("departure_date").getAsString());
        if (!departure.after(arrival)) {
            throw new ClubServer.Refused(400, "departure_date must be after arrival_date");
        }
        return new Date[]{arrival, departure};
    }

    /** How many of the room type are free for the whole stay. */
    private static int freeRooms(ClubServer.Request request, JsonObject room, Date[] stay) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int free = room.get("count").getAsInt();
        for (JsonElement element : resortSuite(request).getAsJsonObject("hotel").getAsJsonArray("bookings")) {
            JsonObject booking = element.getAsJsonObject();
            if (booking.get("room_type").equals(room.get("room_type"))
                    && format.parse(booking.get("arrival_date").getAsString()).before(stay[1])
                    && stay[0].before(format.parse(booking.get("departure_date").getAsString()))) {
                free--;
            }
        }
        return free;
    }

    private static boolean fits(JsonObject room, JsonObject body) {
        return Integer.parseInt(body.get("adults").getAsString()) + Integer.parseInt(body.get("children").getAsString())
                <= room.get("max_guests").getAsInt();
    }

    /** The rooms of the asked venues that are free for the stay and hold the party, at the asked rate. */
    private static ClubServer.Response hotelRooms(ClubServer.Request request) throws Exception {
        request.loggedInGolfer();
        JsonObject body = request.body();
        Date[] stay = stay(body);
        JsonArray rooms = new JsonArray();
        for (JsonElement asked : body.getAsJsonArray("venues")) {
            String rateType = asked.getAsJsonObject().get("rate_type").getAsString();
            for (JsonElement element : resortSuite(request).getAsJsonObject("hotel").getAsJsonArray("rooms")) {
                JsonObject room = element.getAsJsonObject();
                if (room.get("venue_id").equals(asked.getAsJsonObject().get("venue_id")) && room.getAsJsonObject("rates").has(rateType)
                        && fits(room, body) && freeRooms(request, room, stay) > 0) {
                    JsonObject offer = new JsonObject();
                    offer.add("room_type", room.get("room_type"));
                    offer.addProperty("rate_type", rateType);
                    rooms.add(offer);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("rooms", rooms);
        return ClubServer.Response.ok(answer);
    }

    /** Books a free room of the type at one of its rates for the session's guest. */
    private static ClubServer.Response bookHotelRoom(ClubServer.Request request) throws Exception {
        JsonObject body = request.body();
        JsonObject session = session(request, body.get("web_folio_id").getAsString(), body.get("session_id").getAsString());
        if (!session.get("customer_id").equals(body.get("customer_id"))) {
            return ClubServer.Response.error(403, "customer_id is not the session's guest");
        }
        Date[] stay = stay(body);
        for (JsonElement element : resortSuite(request).getAsJsonObject("hotel").getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (room.get("room_type").equals(body.get("room_type"))) {
                if (!room.getAsJsonObject("rates").has(body.get("rate_type").getAsString()) || !fits(room, body) || freeRooms(request, room, stay) <= 0) {
                    return ClubServer.Response.error(409, "This room is not available.");
                }
                JsonArray bookings = resortSuite(request).getAsJsonObject("hotel").getAsJsonArray("bookings");
                JsonObject booking = body.deepCopy();
                booking.addProperty("confirmation_number", "RS" + (7000 + bookings.size()));
                bookings.add(booking);
                JsonObject answer = new JsonObject();
                answer.add("confirmation_number", booking.get("confirmation_number"));
                return ClubServer.Response.ok(answer);
            }
        }
        return ClubServer.Response.error(404, "Unknown room type");
    }

    private static JsonArray accountsOf(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray accounts = resortSuite(request).getAsJsonObject("accounts").getAsJsonArray(request.loggedInGolfer().get("golfer_id").getAsString());
        return accounts != null ? accounts : new JsonArray();
    }

    private static ClubServer.Response accounts(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray accounts = new JsonArray();
        for (JsonElement element : accountsOf(request)) {
            JsonObject account = new JsonObject();
            account.add("account_id", element.getAsJsonObject().get("account_id"));
            accounts.add(account);
        }
        JsonObject answer = new JsonObject();
        answer.add("accounts", accounts);
        return ClubServer.Response.ok(answer);
    }

    private static JsonObject account(ClubServer.Request request) throws ClubServer.Refused {
        return ClubServer.find(accountsOf(request), "account_id", request.param("accountId"), "No such account for this member");
    }

    /** The account's billing periods, each with its charges: the sum of its folio items. */
    private static ClubServer.Response billings(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray billings = new JsonArray();
        for (JsonElement element : account(request).getAsJsonArray("billings")) {
            JsonObject period = element.getAsJsonObject();
            JsonObject billing = new JsonObject();
            billing.add("bill_date", period.get("bill_date"));
            billing.add("period_start_date", period.get("period_start_date"));
            billing.addProperty("charges", ClubServer.sum(period.getAsJsonArray("items"), "total_price"));
            billings.add(billing);
        }
        JsonObject answer = new JsonObject();
        answer.add("billings", billings);
        return ClubServer.Response.ok(answer);
    }

    /** The folio (items and payments) of the account's billing period with this bill date. */
    private static ClubServer.Response statement(ClubServer.Request request) throws ClubServer.Refused {
        for (JsonElement element : account(request).getAsJsonArray("billings")) {
            JsonObject period = element.getAsJsonObject();
            if (period.get("bill_date").getAsString().equals(request.param("webFolioId"))) {
                JsonObject answer = new JsonObject();
                answer.add("items", period.get("items"));
                answer.add("payments", period.get("payments"));
                return ClubServer.Response.ok(answer);
            }
        }
        return ClubServer.Response.error(404, "No billing period with this date");
    }
}
