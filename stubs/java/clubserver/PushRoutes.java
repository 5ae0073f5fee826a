// Part of the club backend stand-in (see ClubServer): the endpoints pushes lead the app to, the
// receipt of a proximity push and the golfer's social groups, from stubs/data/push.json. The push
// token itself is kept by CoreRoutes.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PushRoutes {

    static void register(ClubServer server) {
        server.route("PUT", "golfers/{golferId}/received_proximity_push/{pushId}", PushRoutes::proximityPushReceived);
        server.route("GET", "golfers/{golferId}/socialgroups/{groupId}", PushRoutes::socialGroup);
    }

    /** Notes that the proximity push reached the golfer within its distance. */
    private static ClubServer.Response proximityPushReceived(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.pathGolfer();
        JsonObject push = ClubServer.find(request.data.getAsJsonArray("proximityPushes"), "id", request.param("pushId"));
        if (push == null) {
            return ClubServer.Response.error(404, "Unknown proximity push");
        }
        JsonArray receivedBy = push.getAsJsonArray("receivedBy");
        if (!receivedBy.contains(golfer.get("golfer_id"))) {
            receivedBy.add(golfer.get("golfer_id"));
        }
        return ClubServer.Response.ok(new JsonObject());
    }

    /** The social group with its messages, as a one-item list, to one of its members. */
    private static ClubServer.Response socialGroup(ClubServer.Request request) throws ClubServer.Refused {
        JsonObject golfer = request.pathGolfer();
        JsonObject group = ClubServer.find(request.data.getAsJsonArray("socialGroups"), "socialGroupId", request.param("groupId"));
        if (group == null || !group.getAsJsonArray("members").contains(golfer.get("golfer_id"))) {
            return ClubServer.Response.error(404, "No such group for this golfer");
        }
        JsonObject answer = group.deepCopy();
        answer.remove("members");
        JsonArray groups = new JsonArray();
        groups.add(answer);
        return ClubServer.Response.ok(groups);
    }
}
