/*
 * Models a guest's visits as mapped by Gson from a response: one guest plus current, future and
 * past lists of visits. Each visit carries its date range in epoch seconds, pass and charging
 * flags, and its chosen visit and pass options. GuestVisit extends BaseObservable, so its setters
 * call notifyPropertyChanged with generated BR ids, and the @Bindable getters supply what
 * data-binding layouts read, including Calendar views derived from the second counts. Every class
 * here is Parcelable, and each Parcel constructor reads fields in the order its writeToParcel
 * writes them.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.BR;
import com.tordeno.android.util.Common;

import java.util.ArrayList;
import java.util.Calendar;

public class GuestRegistrationGuestVisits implements Parcelable {
    @SerializedName("guest")
    public GuestRegistrationGuest guest;
    @SerializedName("current")
    public ArrayList<GuestVisit> current;
    @SerializedName("future")
    public ArrayList<GuestVisit> future;
    @SerializedName("past")
    public ArrayList<GuestVisit> past;

    /**
     * Expects all three lists to be non-null; Gson leaves a list null when its key is absent.
     * Returns true if any one list has at least one entry.
     */
    public boolean hasVisits() {
        return current.size() > 0 || future.size() > 0 || past.size() > 0;
    }

    /**
     * One visit, observable for data binding; its setters notify every binding id whose value
     * depends on the changed field, including the derived calendars.
     */
    public static class GuestVisit extends BaseObservable implements Parcelable {
        @SerializedName("guestVisitId")
        public int id;
        @SerializedName("guestId")
        public int guestId;
        @SerializedName("guestVisitStartsAt")
        public int visitStartsAt = (int) (System.currentTimeMillis() / 1000);
        @SerializedName("guestVisitEndsAt")
        public int visitEndsAt = (int) (System.currentTimeMillis() / 1000);
        @SerializedName("guestPassId")
        public int passId;
        @SerializedName("guestPhone")
        public String guestPhone;
        @SerializedName("guestEmail")
        public String guestEmail;
        @SerializedName("guestPhoto")
        public String guestPhotoUrl;
        @SerializedName("guestVisitEnablePass")
        public boolean enablePass;
        @SerializedName("guestPassChargingEnabled")
        public boolean enableCharging;
        @SerializedName("visitConfigs")
        public ArrayList<GuestRegistrationVisitConfigOption> visitConfigOptions = new ArrayList<>();
        @SerializedName("passConfigs")
        public ArrayList<GuestRegistrationPassConfigOption> passConfigOptions = new ArrayList<>();
        /**
         * Filled only from the response: it is neither written to nor read from the parcel, so an
         * unparcelled visit has it null.
         */
        @SerializedName("passStatus")
        public GuestPassStatus passStatus;

        public enum GuestPassStatus {
            @SerializedName("approved")
            APPROVED,

            @SerializedName("rejected")
            REJECTED,

            @SerializedName("pending")
            PENDING
        }

        /**
         * Cached Calendar objects, which transient keeps out of Gson and which are never
         * parcelled; the getters create them lazily and reset them from the second fields on every
         * read.
         */
        public transient Calendar startsAtCalendar, endsAtCalendar;

        public GuestVisit() {
        }

        /**
         * Copies scalars and strings, but assigns the two option lists by reference. The copy and
         * the source therefore share the same lists and option objects, and changes made on either
         * through updateOptionAtIndex or setEnablePass show in both. The calendars are not copied
         * and are rebuilt on first read.
         */
        public GuestVisit(GuestVisit visit) {
            this.id = visit.id;
            this.guestId = visit.guestId;
            this.visitStartsAt = visit.visitStartsAt;
            this.visitEndsAt = visit.visitEndsAt;
            this.enablePass = visit.enablePass;
            this.enableCharging = visit.enableCharging;
            this.visitConfigOptions = visit.visitConfigOptions;
            this.passConfigOptions = visit.passConfigOptions;
            this.passId = visit.passId;
            this.guestPhone = visit.guestPhone;
            this.guestEmail = visit.guestEmail;
            this.guestPhotoUrl = visit.guestPhotoUrl;
            this.passStatus = visit.passStatus;
        }

        /**
         * An index inside the list rewrites id, name and typeId on the existing option object
         * rather than replacing it, and keeps its typeAssnId. Any other index, negative included,
         * appends the given option. For a list of size 2, index 1 edits the second entry, while
         * index 2 or -1 adds a third.
         */
        public void updateOptionAtIndex(int index, GuestRegistrationVisitConfigOption option) {
            if (index >= 0 && index < visitConfigOptions.size()) {
                GuestRegistrationVisitConfigOption opt = visitConfigOptions.get(index);
                opt.id = option.id;
                opt.name = option.name;
                opt.typeId = option.typeId;
            } else {
                visitConfigOptions.add(option);
            }
        }

        public void updatePassOptionAtIndex(int index, GuestRegistrationPassConfigOption option) {
            if (index >= 0 && index < passConfigOptions.size()) {
                GuestRegistrationPassConfigOption opt = passConfigOptions.get(index);
                opt.id = option.id;
                opt.name = option.name;
                opt.typeId = option.typeId;
            } else {
                passConfigOptions.add(option);
            }
        }

        /**
         * The calendar properties are derived from the two second counts, so they are notified
         * too; otherwise bindings on the calendars would keep showing the old dates.
         */
        public void setDateRange(int start, int end) {
            this.visitStartsAt = start;
            this.visitEndsAt = end;

            notifyPropertyChanged(BR.visitStartsAt);
            notifyPropertyChanged(BR.visitEndsAt);
            notifyPropertyChanged(BR.startsAtCalendar);
            notifyPropertyChanged(BR.endsAtCalendar);
        }

        /**
         * Both calendar ids are notified although only the start changes, so a binding reading
         * either calendar reads it again.
         */
        public void setVisitStartsAt(int visitStartsAt) {
            this.visitStartsAt = visitStartsAt;

            notifyPropertyChanged(BR.visitStartsAt);
            notifyPropertyChanged(BR.startsAtCalendar);
            notifyPropertyChanged(BR.endsAtCalendar);
        }

        public void setEnableCharging(boolean charging) {
            this.enableCharging = charging;


            notifyPropertyChanged(BR.enableCharging);
        }

        public void setVisitEndsAt(int visitEndsAt) {
            this.visitEndsAt = visitEndsAt;

            notifyPropertyChanged(BR.visitEndsAt);
            notifyPropertyChanged(BR.startsAtCalendar);
            notifyPropertyChanged(BR.endsAtCalendar);
        }

        /**
         * Acts on the option list only when pass configs are supplied and non-empty. Enabling with
         * no options chosen yet seeds the first option of each config that has any, and disabling
         * clears the list. For config A with options [a1, a2] and config B with none, enabling
         * yields [a1]. Enabling keeps options that already exist, and null or empty configs change
         * only the flag.
         */
        public void setEnablePass(boolean shouldEnablePass, ArrayList<GuestRegistrationPassConfig> passConfigs) {
            this.enablePass = shouldEnablePass;

            if (passConfigs != null && passConfigs.size() > 0) {
                if (shouldEnablePass && passConfigOptions.size() == 0) {
                    for(GuestRegistrationPassConfig config: passConfigs) {
                        if (config.options != null && config.options.size() > 0) {
                            passConfigOptions.add(config.options.get(0));
                        }
                    }
                } else if (!shouldEnablePass) {
                    passConfigOptions.clear();
                }
            }

            notifyPropertyChanged(BR.enablePass);
        }

        /**
         * Shows one formatted start date when Common.getIsSameDay finds both ends on the same day,
         * and otherwise joins start and end with " - ". Calling the calendar getters here also
         * refreshes the cached calendars.
         */
        public String getVisitDateRangeString() {
            if (Common.getIsSameDay(getStartsAtCalendar().getTime(), getEndsAtCalendar().getTime())) {
                return Common.formatTimestamp("MMM d, yyyy", visitStartsAt);
            } else {
                return Common.formatTimestamp("MMM d, yyyy", visitStartsAt) + " - " + Common.formatTimestamp("MMM d, yyyy", visitEndsAt);
            }
        }

        @Bindable
        public int getVisitEndsAt() {
            return visitEndsAt;
        }

        @Bindable
        public int getVisitStartsAt() {
            return visitStartsAt;
        }

        @Bindable
        public Calendar getStartsAtCalendar() {
            // Created once and reused. The time is reset from visitStartsAt on each call, so edits
            // a caller makes to the returned Calendar never reach visitStartsAt and are lost on
            // the next read.
            if (startsAtCalendar == null)
                startsAtCalendar = Calendar.getInstance();
            // The 1000L literal widens the value to long before the multiply; in int arithmetic,
            // 3,000,000 seconds times 1000 would already pass the int range and wrap.
            startsAtCalendar.setTimeInMillis(visitStartsAt * 1000L);
            return startsAtCalendar;
        }

        @Bindable
        public Calendar getEndsAtCalendar() {
            if (endsAtCalendar == null)
                endsAtCalendar = Calendar.getInstance();
            endsAtCalendar.setTimeInMillis(visitEndsAt * 1000L);
            return endsAtCalendar;
        }

        @Bindable
        public boolean isEnablePass() {
            // A visit that already holds a pass (passId above zero) reports the pass as enabled
            // even when enablePass is false.
            return passId > 0 || enablePass;
        }

        @Bindable
        public boolean isEnableCharging() {
            return enableCharging;
        }

        /**
         * Reads in the order writeToParcel writes: five ints, three strings, two flag bytes, then
         * the visit and the pass option lists.
         */
        protected GuestVisit(Parcel in) {
            id = in.readInt();
            guestId = in.readInt();
            visitStartsAt = in.readInt();
            visitEndsAt = in.readInt();
            passId = in.readInt();
            guestPhone = in.readString();
            guestEmail = in.readString();
            guestPhotoUrl = in.readString();
            enablePass = in.readByte() != 0;
            enableCharging = in.readByte() != 0;
            visitConfigOptions = in.createTypedArrayList(GuestRegistrationVisitConfigOption.CREATOR);
            passConfigOptions = in.createTypedArrayList(GuestRegistrationPassConfigOption.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(guestId);
            dest.writeInt(visitStartsAt);
            dest.writeInt(visitEndsAt);
            dest.writeInt(passId);
            dest.writeString(guestPhone);
            dest.writeString(guestEmail);
            dest.writeString(guestPhotoUrl);
            dest.writeByte((byte) (enablePass ? 1 : 0));
            dest.writeByte((byte) (enableCharging ? 1 : 0));
            dest.writeTypedList(visitConfigOptions);
            dest.writeTypedList(passConfigOptions);
        }

        public static final Creator<GuestVisit> CREATOR = new Creator<GuestVisit>() {
            @Override
            public GuestVisit createFromParcel(Parcel in) {
                return new GuestVisit(in);
            }

            @Override
            public GuestVisit[] newArray(int size) {
                return new GuestVisit[size];
            }
        };
    }

    /**
     * Holds one visit attribute assignment as mapped by Gson; its Parcel constructor mirrors
     * writeToParcel field for field, keeping the same interleaving of ints and strings.
     */
    public static class GuestVisitConfig implements Parcelable {
        @SerializedName("visitAttributeTypeAssnId")
        public int attributeTypeAssnId;
        @SerializedName("visitAttributeTypeOptionId")
        public int attributeTypeOptionId;
        @SerializedName("visitAttributeTypeOptionName")
        public String attributeTypeOptionName;
        @SerializedName("visitAttributeTypeId")
        public int attributeTypeId;
        @SerializedName("visitAttributeTypeName")
        public String attributeTypeName;

        protected GuestVisitConfig(Parcel in) {
            attributeTypeAssnId = in.readInt();
            attributeTypeOptionId = in.readInt();
            attributeTypeOptionName = in.readString();
            attributeTypeId = in.readInt();
            attributeTypeName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(attributeTypeAssnId);
            dest.writeInt(attributeTypeOptionId);
            dest.writeString(attributeTypeOptionName);
            dest.writeInt(attributeTypeId);
            dest.writeString(attributeTypeName);
        }

        public static final Creator<GuestVisitConfig> CREATOR = new Creator<GuestVisitConfig>() {
            @Override
            public GuestVisitConfig createFromParcel(Parcel in) {
                return new GuestVisitConfig(in);
            }

            @Override
            public GuestVisitConfig[] newArray(int size) {
                return new GuestVisitConfig[size];
            }
        };
    }

    /**
     * The lists come before the guest, matching writeToParcel. The lists are rebuilt through
     * GuestVisit.CREATOR, while writeParcelable records the guest's class so readParcelable can
     * find its creator.
     */
    protected GuestRegistrationGuestVisits(Parcel in) {
        current = in.createTypedArrayList(GuestVisit.CREATOR);
        future = in.createTypedArrayList(GuestVisit.CREATOR);
        past = in.createTypedArrayList(GuestVisit.CREATOR);
        guest = in.readParcelable(GuestRegistrationGuest.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(current);
        dest.writeTypedList(future);
        dest.writeTypedList(past);
        dest.writeParcelable(guest, flags);
    }

    public static final Creator<GuestRegistrationGuestVisits> CREATOR = new Creator<GuestRegistrationGuestVisits>() {
        @Override
        public GuestRegistrationGuestVisits createFromParcel(Parcel in) {
            return new GuestRegistrationGuestVisits(in);
        }

        @Override
        public GuestRegistrationGuestVisits[] newArray(int size) {
            return new GuestRegistrationGuestVisits[size];
        }
    };
}
