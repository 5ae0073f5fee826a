// Part of the club backend stand-in (see ClubServer): the endpoints ApplicationPS calls, the
// member's app context, the configuration and the push token.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CoreRoutes {

    static void register(ClubServer server) {
        server.route("GET", "golfers/{golferId}/appcontext", CoreRoutes::appContext);
        server.route("GET", "configs", CoreRoutes::configs);
        server.route("PUT", "golfers/{golferId}/pushtoken", CoreRoutes::pushToken);
    }

    /**
     * The golfer's app context, for the golfer's own credentials. type=client_associations gives
     * only the clubs the golfer is associated with; everything else gives the whole context: the
     * guest pass, the club's promotions running now and the count of unread notifications.
     */
    private static ClubServer.Response appContext(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.pathGolfer();
        JsonObject appContext = new JsonObject();
        appContext.add("clientAssociations", golfer.has("clientAssociations") ? golfer.get("clientAssociations") : new JsonArray());
        if ("client_associations".equals(request.query("type"))) {
            return ClubServer.Response.ok(appContext);
        }
        if (golfer.has("guestInfo")) {
            appContext.add("guestInfo", golfer.get("guestInfo"));
        }
        appContext.add("firstName", golfer.get("first_name"));

        long now = System.currentTimeMillis() / 1000L;
        JsonArray promoItems = new JsonArray();
        for (JsonElement item : request.data.getAsJsonArray("promoItems")) {
            JsonObject promo = item.getAsJsonObject();
            if (promo.get("startsAt").getAsLong() <= now && now <= promo.get("endsAt").getAsLong()) {
                promoItems.add(promo);
            }
        }
        appContext.add("promoItems", promoItems);

        int unread = 0;
        if (golfer.has("notifications")) {
            for (JsonElement notification : golfer.getAsJsonArray("notifications")) {
                if (!notification.getAsJsonObject().get("read").getAsBoolean()) {
                    unread++;
                }
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("notifications", unread);
        appContext.add("notificationCounts", counts);
        return ClubServer.Response.ok(appContext);
    }

    /**
     * The app-wide configuration, with the club's own on top when the request names the club
     * (client_id). An unknown club gives 404.
     */
    private static ClubServer.Response configs(ClubServer.Request request) {
        JsonObject configs = request.data.getAsJsonObject("appConfiguration").deepCopy();
        String clientId = request.query("client_id");
        if (clientId != null) {
            JsonObject club = request.data.getAsJsonObject("club");
            if (!clientId.equals(club.get("client_id").getAsString())) {
                return ClubServer.Response.error(404, "Unknown club");
            }
            for (String key : club.getAsJsonObject("configuration").keySet()) {
                configs.add(key, club.getAsJsonObject("configuration").get(key));
            }
        }
        return ClubServer.Response.ok(configs);
    }

    /** Keeps the device's push token for the golfer, for the golfer's own credentials. */
    private static ClubServer.Response pushToken(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.pathGolfer();
        JsonObject body = request.body();
        if (body == null || !body.has("token")) {
            return ClubServer.Response.error(400, "token is required");
        }
        golfer.addProperty("push_token", body.get("token").getAsString());
        return ClubServer.Response.ok(new JsonObject());
    }
}
