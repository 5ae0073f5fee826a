// Part of the club backend stand-in (see ClubServer): the Aspen house account integration that
// AspenService calls for the logged-in golfer (X-Golfer-Id/X-Golfer-Salt): the account, its
// dependents and their spending limits, the account's password and its monthly statements. The
// accounts are "aspenAccounts" of stubs/data/aspen.json, by golfer id.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.Locale;

final class AspenRoutes {

    private static final String BASE = "integrations/aspen/v1/";

    static void register(ClubServer server) {
        server.route("GET", BASE + "account", AspenRoutes::account);
        server.route("POST", BASE + "account/password", AspenRoutes::password);
        server.route("GET", BASE + "dependents", AspenRoutes::dependents);
        server.route("PUT", BASE + "dependents/{cardNumber}/spendinglimit", AspenRoutes::spendingLimit);
        server.route("GET", BASE + "statements", AspenRoutes::statements);
        server.route("GET", BASE + "statements/{year}/{month}", AspenRoutes::statementTransactions);
    }

    /**
     * The house account of the golfer whose credentials came with the request.
     */
    private static JsonObject houseAccount(ClubServer.Request request) throws ClubServer.Refused {
        JsonElement account = request.data.getAsJsonObject("aspenAccounts").get(request.loggedInGolfer().get("golfer_id").getAsString());
        if (account == null) {
            throw new ClubServer.Refused(404, "No house account");
        }
        return account.getAsJsonObject();
    }

    /**
     * The house account, with the names it holds.
     */
    private static ClubServer.Response account(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject houseAccount = houseAccount(request);
        JsonObject account = new JsonObject();
        for (String field : new String[]{"card_number", "first_name", "last_name", "balance", "spending_limit", "daily_quota", "photo_url"}) {
            account.add(field, houseAccount.get(field));
        }
        JsonObject reply = new JsonObject();
        reply.add("account", account);
        return ClubServer.Response.ok(reply);
    }

    /**
     * Replaces the account's password when old_password is the current one.
     */
    private static ClubServer.Response password(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject account = houseAccount(request);
        JsonObject body = request.body();
        if (body == null || !body.has("old_password") || !body.has("new_password") || body.get("new_password").getAsString().isEmpty()) {
            return ClubServer.Response.error(400, "old_password and new_password are required");
        }
        if (!account.get("password").getAsString().equals(body.get("old_password").getAsString())) {
            return ClubServer.Response.error(403, "The old password is wrong");
        }
        account.add("password", body.get("new_password"));
        return ClubServer.Response.ok(new JsonObject());
    }

    private static ClubServer.Response dependents(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray dependents = new JsonArray();
        for (JsonElement element : houseAccount(request).getAsJsonArray("dependents")) {
            JsonObject dependent = element.getAsJsonObject();
            JsonObject memberInfo = new JsonObject();
            memberInfo.add("card_number", dependent.get("card_number"));
            memberInfo.add("first_name", dependent.get("first_name"));
            memberInfo.add("last_name", dependent.get("last_name"));
            JsonObject cardInfo = new JsonObject();
            cardInfo.add("limit", dependent.get("limit"));
            JsonObject reply = new JsonObject();
            reply.add("member_info", memberInfo);
            reply.add("card_info", cardInfo);
            dependents.add(reply);
        }
        JsonObject reply = new JsonObject();
        reply.add("dependents", dependents);
        return ClubServer.Response.ok(reply);
    }

    /**
     * Stores the limit (0: unlimited) on the card of one of the account's dependents.
     */
    private static ClubServer.Response spendingLimit(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject account = houseAccount(request);
        JsonObject body = request.body();
        BigDecimal limit;
        try {
            limit = body.get("limit").getAsBigDecimal();
        } catch (RuntimeException e) {
            return ClubServer.Response.error(400, "limit must be a number");
        }
        if (limit.signum() < 0) {
            return ClubServer.Response.error(400, "limit must not be negative");
        }
        for (JsonElement element : account.getAsJsonArray("dependents")) {
            JsonObject dependent = element.getAsJsonObject();
            if (dependent.get("card_number").getAsString().equals(request.param("cardNumber"))) {
                dependent.addProperty("limit", limit);
                return ClubServer.Response.ok(new JsonObject());
            }
        }
        return ClubServer.Response.error(404, "No dependent with this card");
    }

    /**
     * One statement a month ("March, 2024"), its total the sum of its transactions.
     */
    private static ClubServer.Response statements(ClubServer.Request request) throws ClubServer.Refused {
        JsonArray statements = new JsonArray();
        for (JsonElement element : houseAccount(request).getAsJsonArray("statements")) {
            JsonObject statement = element.getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("date", new DateFormatSymbols(Locale.ENGLISH).getMonths()[statement.get("month").getAsInt() - 1]
                    + ", " + statement.get("year").getAsInt());
            reply.addProperty("total", ClubServer.sum(statement.getAsJsonArray("transactions"), "value"));
            statements.add(reply);
        }
        JsonObject reply = new JsonObject();
        reply.add("statements", statements);
        return ClubServer.Response.ok(reply);
    }

    /**
     * The transactions of the statement of that year and month (1-12), with its PDF when it has one.
     */
    private static ClubServer.Response statementTransactions(ClubServer.Request request) throws ClubServer.Refused {
        for (JsonElement element : houseAccount(request).getAsJsonArray("statements")) {
            JsonObject statement = element.getAsJsonObject();
            if (statement.get("year").getAsString().equals(request.param("year"))
                    && statement.get("month").getAsString().equals(request.param("month"))) {
                JsonObject reply = new JsonObject();
                reply.add("transactions", statement.get("transactions"));
                if (statement.has("statement_pdf_base")) {
                    JsonObject pdf = new JsonObject();
                    pdf.add("statement_pdf_base", statement.get("statement_pdf_base"));
                    reply.add("statement_pdf", pdf);
                }
                return ClubServer.Response.ok(reply);
            }
        }
        return ClubServer.Response.error(404, "No statement for this month");
    }
}
