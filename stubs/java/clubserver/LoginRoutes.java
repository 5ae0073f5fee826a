// Part of the club backend stand-in (see ClubServer): the endpoints LoginActivity calls, login,
// password reset and the rental (property management) reservation lookup and claim.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class LoginRoutes {

    private static final SecureRandom random = new SecureRandom();

    static void register(ClubServer server) {
        server.route("POST", "golfers/login", LoginRoutes::login);
        server.route("POST", "golfers/resetpassword", LoginRoutes::resetPassword);
        server.route("GET", "clients/{clientId}/golfer/pmsreservationlookup/{managementSystem}", LoginRoutes::lookUpReservation);
        server.route("POST", "clients/{clientId}/golfer/pmsreservationclaim/{managementSystem}", LoginRoutes::claimReservation);
    }

    /**
     * Checks the username (sent as "email"; the golfer's email address works too) and password for
     * the club (client_id), and answers with the golfer's session. A golfer of no single club may
     * log in through a club he is associated with.
     */
    private static ClubServer.Response login(ClubServer.Request request) {
        JsonObject body = request.body();
        if (body == null || !body.has("email") || !body.has("password")) {
            return ClubServer.Response.error(400, "email and password are required");
        }
        if (!isClub(request.data, string(body, "client_id"))) {
            return ClubServer.Response.error(404, "Unknown club");
        }
        JsonObject golfer = findByLogin(request.data, string(body, "email"));
        if (golfer == null || !string(golfer, "password").equals(string(body, "password"))
                || !belongsTo(golfer, string(body, "client_id"))) {
            return ClubServer.Response.error(401, "Invalid credentials");
        }
        return ClubServer.Response.ok(session(golfer));
    }

    /**
     * Notes a reset request on the golfer whose username and email address both match; the email
     * with the instructions is not sent from here.
     */
    private static ClubServer.Response resetPassword(ClubServer.Request request) {
        JsonObject body = request.body();
        if (body == null || !isClub(request.data, string(body, "client_id"))) {
            return ClubServer.Response.error(404, "Unknown club");
        }
        JsonObject golfer = findByLogin(request.data, string(body, "username"));
        if (golfer == null || !string(golfer, "email").equalsIgnoreCase(string(body, "email"))) {
            return ClubServer.Response.error(404, "No account with this username and email address");
        }
        golfer.addProperty("passwordResetRequestedAt", System.currentTimeMillis() / 1000L);
        return ClubServer.Response.ok(new JsonObject());
    }

    /**
     * The reservation with this number and last name. A reservation that isn't found or has ended
     * is answered with its errorMessage, which the app shows as it comes.
     */
    private static ClubServer.Response lookUpReservation(ClubServer.Request request) {
        if (!isClub(request.data, request.param("clientId"))) {
            return ClubServer.Response.error(404, "Unknown club");
        }
        JsonObject reservation = findReservation(request.data, request.param("managementSystem"),
                request.query("reservationNumber"), request.query("lastname"));
        JsonObject answer = new JsonObject();
        if (reservation == null) {
            answer.addProperty("errorMessage", "No reservation was found with this reservation number and last name.");
        } else if (hasEnded(reservation)) {
            answer.addProperty("errorMessage", "This reservation has ended.");
        } else {
            for (String key : new String[]{"name", "firstName", "lastName", "totalPartySize", "additionalNames"}) {
                answer.add(key, reservation.get(key));
            }
        }
        return ClubServer.Response.ok(answer);
    }

    /**
     * Registers the holder or a guest of a running reservation as a new golfer of the club, while
     * the party has places left, and answers with the new golfer's session.
     */
    private static ClubServer.Response claimReservation(ClubServer.Request request) {
        if (!isClub(request.data, request.param("clientId"))) {
            return ClubServer.Response.error(404, "Unknown club");
        }
        JsonObject guest = request.body();
        if (guest == null) {
            return ClubServer.Response.error(400, "The guest is required");
        }
        JsonObject reservation = findReservation(request.data, request.param("managementSystem"),
                string(guest, "reservation_number"), string(guest, "reservation_last_name"));
        if (reservation == null || hasEnded(reservation)) {
            return ClubServer.Response.error(404, "No running reservation with this number and last name");
        }
        // The reservation's own number, however it was typed, so the party is counted as one.
        String reservationNumber = string(reservation, "reservationNumber");
        String firstName = string(guest, "first_name").trim();
        String lastName = string(guest, "last_name").trim();
        if (firstName.isEmpty() || lastName.isEmpty() || string(guest, "password").isEmpty()) {
            return ClubServer.Response.error(400, "first_name, last_name and password are required");
        }

        JsonArray golfers = request.data.getAsJsonArray("golfers");
        String username = (firstName + "." + lastName).toLowerCase().replace(' ', '-');
        int registered = 0;
        int lastId = 0;
        for (JsonElement element : golfers) {
            JsonObject golfer = element.getAsJsonObject();
            if (reservationNumber.equals(string(golfer, "reservation_number"))) {
                registered++;
            }
            if (username.equals(string(golfer, "username"))) {
                return ClubServer.Response.error(409, username + " is already registered");
            }
            lastId = Math.max(lastId, golfer.get("golfer_id").getAsInt());
        }
        if (registered >= reservation.get("totalPartySize").getAsInt()) {
            return ClubServer.Response.error(409, "Everyone on this reservation is registered");
        }

        JsonObject golfer = new JsonObject();
        golfer.addProperty("golfer_id", lastId + 1);
        golfer.addProperty("first_name", firstName);
        golfer.addProperty("last_name", lastName);
        golfer.addProperty("username", username);
        golfer.addProperty("email", "");
        golfer.addProperty("password", string(guest, "password"));
        golfer.addProperty("client_id", request.param("clientId"));
        golfer.addProperty("salt", String.format("%08x", random.nextInt()));
        golfer.addProperty("group_list", "rentals");
        golfer.addProperty("organization_code", "");
        golfer.addProperty("invitationCode", "");
        golfer.addProperty("reservation_number", reservationNumber);
        golfers.add(golfer);
        return ClubServer.Response.ok(session(golfer));
    }

    /** What the app stores after a login: the login response's fields. */
    private static JsonObject session(JsonObject golfer) {
        JsonObject session = new JsonObject();
        for (String key : new String[]{"golfer_id", "client_id", "salt", "group_list", "invitationCode", "organization_code"}) {
            session.add(key, golfer.get(key));
        }
        return session;
    }

    private static boolean isClub(JsonObject data, String clientId) {
        return string(data.getAsJsonObject("club"), "client_id").equals(clientId);
    }

    /** A member of the club, or a golfer of no single club who is associated with it. */
    private static boolean belongsTo(JsonObject golfer, String clientId) {
        if (string(golfer, "client_id").equals(clientId)) {
            return true;
        }
        if (golfer.has("clientAssociations")) {
            for (JsonElement association : golfer.getAsJsonArray("clientAssociations")) {
                if (clientId.equals(string(association.getAsJsonObject(), "clientId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject findByLogin(JsonObject data, String login) {
        if (login.trim().isEmpty()) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("golfers")) {
            JsonObject golfer = element.getAsJsonObject();
            if (login.equals(string(golfer, "username")) || login.equalsIgnoreCase(string(golfer, "email"))) {
                return golfer;
            }
        }
        return null;
    }

    private static JsonObject findReservation(JsonObject data, String managementSystem, String number, String lastName) {
        if (number == null || lastName == null) {
            return null;
        }
        for (JsonElement element : data.getAsJsonArray("pmsReservations")) {
            JsonObject reservation = element.getAsJsonObject();
            if (string(reservation, "integration").equals(managementSystem)
                    && string(reservation, "reservationNumber").equalsIgnoreCase(number.trim())
                    && string(reservation, "lastName").equalsIgnoreCase(lastName.trim())) {
                return reservation;
            }
        }
        return null;
    }

    private static boolean hasEnded(JsonObject reservation) {
        return reservation.get("departure").getAsLong() < System.currentTimeMillis() / 1000L;
    }

    /** The string under this key, or "" when it is missing or null. */
    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
