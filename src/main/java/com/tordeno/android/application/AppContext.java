package com.tordeno.android.application;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The member's state as the backend sends it: guest pass, promotions, notification counts and the
 * clubs the member is associated with.
 */
public class AppContext {

    public String firstName;
    public GuestInfo guestInfo;
    public ArrayList<PromotionalItem> promoItems;
    public NotificationCounts notificationCounts;
    public ArrayList<ClientAssociation> clientAssociations;

    public static class Request {
        /**
         * What to load: everything, or only the client associations of a member with no single
         * club. GROUP reloads after the member's groups changed.
         */
        public enum Type {
            EVERYTHING, CLIENT_ASSOCIATIONS, GROUP;

            String queryValue() {
                return name().toLowerCase();
            }
        }
    }

    public static class NotificationCounts {
        public int notifications;
    }

    public static class ClientAssociation {
        public String clientId;
        public String name;
    }

    public static class PromotionalItem {
        public enum ItemType { ANNOUNCEMENT, EVENT }

        public int id;
        public ItemType type;
        public String title;
    }

    public static class GuestInfo implements Parcelable {
        public enum GuestStatus { ACTIVE, PRE_ACCESS, POST_ACCESS, UPCOMING, EXPIRED }

        public int id;
        public GuestStatus status;
        public int startsAt;
        public int endsAt;
        /**
         * JSON texts of the expired and upcoming dialog.
         */
        public String noAccess;
        public boolean canRequestAccess;
        /**
         * JSON of the welcome prompt: title, description, buttonTitle and buttonAction.
         */
        private String accessConfig;

        public String getAccessConfig() {
            return accessConfig;
        }

        public boolean hasUpcomingVisit() {
            return status == GuestStatus.UPCOMING;
        }

        /**
         * The prompt's button as an executable action JSON: the launcher action with this guest's
         * id as its argument.
         */
        public String getPromptAction(String buttonAction) throws JSONException {
            JSONObject action = new JSONObject();
            action.put("action", buttonAction);
            action.put("args", new JSONArray().put(String.valueOf(id)));
            return action.toString();
        }

        protected GuestInfo(Parcel in) {
            id = in.readInt();
            String statusName = in.readString();
            status = statusName != null ? GuestStatus.valueOf(statusName) : null;
            startsAt = in.readInt();
            endsAt = in.readInt();
            noAccess = in.readString();
            canRequestAccess = in.readInt() != 0;
            accessConfig = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(status != null ? status.name() : null);
            dest.writeInt(startsAt);
            dest.writeInt(endsAt);
            dest.writeString(noAccess);
            dest.writeInt(canRequestAccess ? 1 : 0);
            dest.writeString(accessConfig);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GuestInfo> CREATOR = new Creator<GuestInfo>() {
            @Override
            public GuestInfo createFromParcel(Parcel in) {
                return new GuestInfo(in);
            }

            @Override
            public GuestInfo[] newArray(int size) {
                return new GuestInfo[size];
            }
        };
    }
}
