// Part of the club backend stand-in (see ClubServer): guest registration. Each member's guests
// (stubs/data/guestregistration.json, by host golfer id) with their visits; the list with its
// filters, saving a guest, adding or changing a visit, the forms' configs, and a guest golfer's
// request to the host for a new pass.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class GuestRegistrationRoutes {

    private static final String BASE = "clients/{clientId}/golfer/{golferId}/guestregistration";

    static void register(ClubServer server) {
        server.route("GET", BASE, GuestRegistrationRoutes::guests);
        server.route("GET", BASE + "/configs", GuestRegistrationRoutes::configs);
        server.route("POST", BASE + "/guests/{guestId}", GuestRegistrationRoutes::saveGuest);
        server.route("GET", BASE + "/guests/{guestId}/visits", GuestRegistrationRoutes::visits);
        server.route("POST", BASE + "/guests/{guestId}/visits", GuestRegistrationRoutes::saveVisit);
        server.route("POST", "clients/{clientId}/golfer/{golferId}/guestpass/{guestId}/request", GuestRegistrationRoutes::requestPass);
    }

    /**
     * The signed-in member's guests with the registration's settings. isPermanent "1"/"0" keeps
     * permanent or temporary guests; isActive "1" those with access now (permanent, or a visit
     * running), "0" temporary guests with no visit now or to come; isFuture "1" temporary guests
     * whose next visit is still to come; guestName a part of the name, in any case.
     */
    private static ClubServer.Response guests(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray hosted = hostGuests(request);
        JsonObject registration = request.data.getAsJsonObject("guestRegistration");
        long now = System.currentTimeMillis() / 1000L;
        String name = request.query("guestName");
        JsonArray guests = new JsonArray();
        for (JsonElement element : hosted) {
            JsonObject guest = element.getAsJsonObject();
            boolean permanent = guest.get("guestIsPermanent").getAsBoolean();
            boolean current = false;
            boolean future = false;
            for (JsonElement visit : guest.getAsJsonArray("visits")) {
                current |= starts(visit) <= now && now <= ends(visit);
                future |= starts(visit) > now;
            }
            if (("1".equals(request.query("isPermanent")) && !permanent) || ("0".equals(request.query("isPermanent")) && permanent)
                    || ("1".equals(request.query("isActive")) && !permanent && !current)
                    || ("0".equals(request.query("isActive")) && (permanent || current || future))
                    || ("1".equals(request.query("isFuture")) && (permanent || current || !future))
                    || (name != null && !guestName(guest).toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))) {
                continue;
            }
            guests.add(listed(guest, now));
        }
        JsonObject answer = new JsonObject();
        answer.add("guests", guests);
        answer.add("permanentEnabled", registration.getAsJsonObject("configs").get("permanentEnabled"));
        answer.add("linkedFeatureConfig", registration.get("linkedFeatureConfig"));
        return ClubServer.Response.ok(answer);
    }

    /** What the guest form (type=guest) or the visit form (type=visit) offers. */
    private static ClubServer.Response configs(ClubServer.Request request) throws ClubServer.Refused {
        hostGuests(request);
        JsonObject configs = request.data.getAsJsonObject("guestRegistration").getAsJsonObject("configs");
        String[] keys;
        if ("guest".equals(request.query("type"))) {
            keys = new String[]{"companyEnabled", "permanentEnabled", "endDateEnabled", "guestConfigs"};
        } else if ("visit".equals(request.query("type"))) {
            keys = new String[]{"endDateEnabled", "guestPassEnabled", "visitConfigs", "passConfigs"};
        } else {
            return ClubServer.Response.error(400, "type must be guest or visit");
        }
        JsonObject answer = new JsonObject();
        for (String key : keys) {
            answer.add(key, configs.get(key));
        }
        return ClubServer.Response.ok(answer);
    }

    /**
     * Adds the guest (guestId 0) under a new id, or changes the member's guest. A company needs its
     * name, a person a first and a last name.
     */
    private static ClubServer.Response saveGuest(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray hosted = hostGuests(request);
        JsonObject body = request.body();
        if (body == null) {
            return refused("The guest is required");
        }
        boolean company = body.has("guestIsCompany") && body.get("guestIsCompany").getAsBoolean();
        if (company ? blank(body, "guestCompanyName") : blank(body, "guestFirstName") || blank(body, "guestLastName")) {
            return refused("Please fill out all guest name fields");
        }
        JsonObject guest;
        if ("0".equals(request.param("guestId"))) {
            int id = 0;
            for (JsonElement other : allGuests(request)) {
                id = Math.max(id, other.getAsJsonObject().get("guestId").getAsInt());
            }
            guest = new JsonObject();
            guest.addProperty("guestId", id + 1);
            guest.add("visits", new JsonArray());
            hosted.add(guest);
        } else {
            guest = find(hosted, "guestId", request.param("guestId"));
        }
        for (String key : new String[]{"guestFirstName", "guestLastName", "guestCompanyName", "guestHostNote",
                "guestIsPermanent", "guestIsCompany", "guestPhone", "guestEmail", "guestConfigs"}) {
            if (body.has(key)) {
                guest.add(key, body.get(key));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("guestId", guest.get("guestId"));
        return ClubServer.Response.ok(answer);
    }

    /** The guest's visits, as the ones running now, the ones to come and the past ones. */
    private static ClubServer.Response visits(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject guest = find(hostGuests(request), "guestId", request.param("guestId"));
        long now = System.currentTimeMillis() / 1000L;
        JsonObject answer = new JsonObject();
        answer.add("guest", listed(guest, now));
        JsonArray current = new JsonArray();
        JsonArray future = new JsonArray();
        JsonArray past = new JsonArray();
        for (JsonElement visit : guest.getAsJsonArray("visits")) {
            (ends(visit) < now ? past : starts(visit) > now ? future : current).add(visit);
        }
        answer.add("current", current);
        answer.add("future", future);
        answer.add("past", past);
        return ClubServer.Response.ok(answer);
    }

    /**
     * Adds a visit, or changes visit guestVisitId. It must end after it starts, not be over, and
     * not overlap another visit of the guest. A visit with a pass waits for the club's approval.
     */
    private static ClubServer.Response saveVisit(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject guest = find(hostGuests(request), "guestId", request.param("guestId"));
        JsonObject body = request.body();
        if (body == null) return refused("The visit is required");
        long startsAt = body.get("guestVisitStartsAt").getAsLong();
        long endsAt = body.get("guestVisitEndsAt").getAsLong();
        if (endsAt < startsAt) {
            return refused("The visit must end after it starts");
        }
        if (endsAt < System.currentTimeMillis() / 1000L) {
            return refused("The visit is over");
        }
        String visitId = request.query("guestVisitId");
        JsonArray visits = guest.getAsJsonArray("visits");
        for (JsonElement other : visits) {
            if (!other.getAsJsonObject().get("guestVisitId").getAsString().equals(visitId)
                    && startsAt <= ends(other) && starts(other) <= endsAt) {
                return refused(guestName(guest) + " already has a visit on these dates");
            }
        }
        JsonObject visit;
        if (visitId == null) {
            int id = 0;
            for (JsonElement other : allGuests(request)) {
                for (JsonElement otherVisit : other.getAsJsonObject().getAsJsonArray("visits")) {
                    id = Math.max(id, otherVisit.getAsJsonObject().get("guestVisitId").getAsInt());
                }
            }
            visit = new JsonObject();
            visit.addProperty("guestVisitId", id + 1);
            visits.add(visit);
        } else {
            visit = find(visits, "guestVisitId", visitId);
        }
        visit.add("guestId", guest.get("guestId"));
        visit.addProperty("guestVisitStartsAt", startsAt);
        visit.addProperty("guestVisitEndsAt", endsAt);
        for (String key : new String[]{"visitConfigs", "passConfigs", "guestVisitEnablePass"}) {
            if (body.has(key)) {
                visit.add(key, body.get(key));
            }
        }
        if (body.has("guestVisitEnablePass") && body.get("guestVisitEnablePass").getAsBoolean()) {
            visit.addProperty("passStatus", "pending");
        }
        JsonObject answer = new JsonObject();
        answer.add("guestVisitId", visit.get("guestVisitId"));
        return ClubServer.Response.ok(answer);
    }

    /**
     * A guest golfer asks the host who registered them for a new pass; the guest can't ask again
     * until the host answers.
     */
    private static ClubServer.Response requestPass(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.pathGolfer();
        JsonObject guestInfo = golfer.getAsJsonObject("guestInfo");
        if (guestInfo == null || !guestInfo.get("id").getAsString().equals(request.param("guestId"))) {
            return ClubServer.Response.error(403, "Not this golfer's guest pass");
        }
        // A guest no host registered is refused (404).
        find(allGuests(request), "guestId", request.param("guestId"));
        guestInfo.addProperty("canRequestAccess", false);
        return ClubServer.Response.ok(new JsonObject());
    }

    /** The signed-in member's guests, for the club of the path; a member with none gets an empty list. */
    private static JsonArray hostGuests(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.pathGolfer();
        if (!request.param("clientId").equals(request.data.getAsJsonObject("club").get("client_id").getAsString())) {
            throw new ClubServer.Refused(404, "Unknown club");
        }
        JsonObject byHost = request.data.getAsJsonObject("guestRegistration").getAsJsonObject("guestsByHost");
        String hostId = golfer.get("golfer_id").getAsString();
        if (!byHost.has(hostId)) {
            byHost.add(hostId, new JsonArray());
        }
        return byHost.getAsJsonArray(hostId);
    }

    /** Every member's guests. */
    private static JsonArray allGuests(ClubServer.Request request) {
        JsonArray guests = new JsonArray();
        request.data.getAsJsonObject("guestRegistration").getAsJsonObject("guestsByHost").asMap().values()
                .forEach(host -> guests.addAll(host.getAsJsonArray()));
        return guests;
    }

    /** A guest as the list shows it: without its visits, with the dates of its visit now, next or last. */
    private static JsonObject listed(JsonObject guest, long now) {
        JsonObject shown = guest.deepCopy();
        shown.remove("visits");
        JsonElement chosen = null;
        for (JsonElement visit : guest.getAsJsonArray("visits")) {
            if (chosen == null || rank(visit, now) < rank(chosen, now)
                    || (rank(visit, now) == rank(chosen, now) && (ends(visit) < now ? starts(visit) > starts(chosen) : starts(visit) < starts(chosen)))) {
                chosen = visit;
            }
        }
        shown.addProperty("guestVisitStartsAt", chosen == null ? 0 : starts(chosen));
        shown.addProperty("guestVisitEndsAt", chosen == null ? 0 : ends(chosen));
        return shown;
    }

    /** 0 for a visit running now, 1 for one to come, 2 for a past one. */
    private static int rank(JsonElement visit, long now) {
        return ends(visit) < now ? 2 : starts(visit) > now ? 1 : 0;
    }

    private static long starts(JsonElement visit) {
        return visit.getAsJsonObject().get("guestVisitStartsAt").getAsLong();
    }

    private static long ends(JsonElement visit) {
        return visit.getAsJsonObject().get("guestVisitEndsAt").getAsLong();
    }

    private static String guestName(JsonObject guest) {
        if (guest.has("guestIsCompany") && guest.get("guestIsCompany").getAsBoolean()) {
            return guest.get("guestCompanyName").getAsString();
        }
        return guest.get("guestFirstName").getAsString() + " " + guest.get("guestLastName").getAsString();
    }

    private static boolean blank(JsonObject body, String key) {
        return !body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().trim().isEmpty();
    }

    private static JsonObject find(JsonArray items, String key, String id) throws ClubServer.Refused {
        return ClubServer.find(items, key, id, "Unknown " + key);
    }

    private static ClubServer.Response refused(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("errorMessage", message);
        return ClubServer.Response.status(400, body);
    }
}
