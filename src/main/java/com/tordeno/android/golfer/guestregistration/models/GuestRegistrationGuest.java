/*
 * Models one registered guest: Gson fills it from JSON, data binding observes its getters, and a
 * Parcel carries it between screens. Each setter stores its value and then notifies every bound
 * property derived from it, such as the combined guest name and the whole-guest property, so views
 * refresh. Visit times are whole seconds and are turned into milliseconds for date text and for
 * cached Calendar objects. originalIsPermanent keeps the permanent flag as it was when a copy was
 * made, so permanentStatusUpdated can spot a guest taken off permanent access.
 */
package com.tordeno.android.golfer.guestregistration.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.BR;
import com.tordeno.android.util.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("unused")
public class GuestRegistrationGuest extends BaseObservable implements Parcelable {


    @SerializedName("guestId")
    public int guestId;

    @SerializedName("guestFirstName")
    public String firstName = "";

    @SerializedName("guestLastName")
    public String lastName = "";

    @SerializedName("guestCompanyName")
    public String companyName = "";

    @SerializedName("guestHostNote")
    public String note;

    @SerializedName("guestIsPermanent")
    public boolean isPermanent = false;

    /**
     * Seconds since the epoch in an int; formatDate and the Calendar getters multiply by 1000L so
     * the millisecond value is computed in long and doesn't overflow.
     */
    @SerializedName("guestVisitStartsAt")
    public int startsAt;

    @SerializedName("guestVisitEndsAt")
    public int endsAt;

    @SerializedName("guestVisitDisplayTime")
    public int displayTime;

    @SerializedName("guestConfigs")
    public ArrayList<GuestRegistrationGuestConfigOption> configOptions = new ArrayList<>();

    @SerializedName("guestIsCompany")
    public boolean isCompany;

    @SerializedName("guestPhone")
    public String phone;

    @SerializedName("guestEmail")
    public String email;

    @SerializedName("golferGuestPhotoUrl")
    public String guestPhotoUrl;

    /**
     * Created lazily and reused by the Calendar getters; transient, so Gson skips them and they
     * are never parceled.
     */
    private transient Calendar startsAtCalendar;
    private transient Calendar endsAtCalendar;
    /**
     * Only the public constructors set this; the Parcel constructor leaves it false.
     */
    public transient boolean originalIsPermanent;

    /**
     * isPermanent still holds its false initializer here, so originalIsPermanent starts false;
     * when Gson uses this constructor, it later overwrites isPermanent but not this flag.
     */
    public GuestRegistrationGuest() {
        originalIsPermanent = isPermanent;
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected GuestRegistrationGuest(Parcel in) {
        guestId = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        companyName = in.readString();
        note = in.readString();
        isPermanent = in.readByte() != 0;
        startsAt = in.readInt();
        endsAt = in.readInt();
        displayTime = in.readInt();
        configOptions = in.createTypedArrayList(GuestRegistrationGuestConfigOption.CREATOR);
        isCompany = in.readByte() != 0;
        phone = in.readString();
        email = in.readString();
        guestPhotoUrl = in.readString();
    }

    /**
     * Copies a guest for editing: configOptions becomes a new list that holds the same option
     * objects, so updateOptionAtIndex on the copy also changes the options seen through the
     * source. originalIsPermanent takes the source's current isPermanent as the baseline for
     * permanentStatusUpdated.
     */
    public GuestRegistrationGuest(GuestRegistrationGuest guest) {
        guestId = guest.guestId;
        firstName = guest.firstName;
        lastName = guest.lastName;
        companyName = guest.companyName;
        note = guest.note;
        isPermanent = guest.isPermanent;
        startsAt = guest.startsAt;
        endsAt = guest.endsAt;
        configOptions = new ArrayList<>(guest.configOptions);
        isCompany = guest.isCompany;
        phone = guest.phone;
        email = guest.email;
        displayTime = guest.displayTime;
        originalIsPermanent = guest.isPermanent;
        guestPhotoUrl = guest.guestPhotoUrl;
    }


    /* Getters and setters */

    @Bindable
    public String getFirstName() {
        return firstName;
    }

    /**
     * guestName and guest are notified too, because both the combined name and views bound to the
     * whole object show this value.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
        notifyPropertyChanged(BR.guestName);
        notifyPropertyChanged(BR.guest);
    }

    @Bindable
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
        notifyPropertyChanged(BR.guestName);
        notifyPropertyChanged(BR.guest);
    }

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(BR.companyName);
        notifyPropertyChanged(BR.guestName);
        notifyPropertyChanged(BR.guest);
    }

    @Bindable
    public boolean isCompany() {
        return isCompany;
    }

    /**
     * Data binding derives BR.company from the isCompany() getter name; guestName is notified
     * because it switches between company and person name.
     */
    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
        notifyPropertyChanged(BR.company);
        notifyPropertyChanged(BR.guestName);
    }

    @Bindable
    public boolean isPermanent() {
        return isPermanent;
    }

    public void setIsPermanent(boolean isPermanent) {
        this.isPermanent = isPermanent;
        notifyPropertyChanged(BR.permanent);
        notifyPropertyChanged(BR.guest);
    }

    @Bindable
    public int getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(int startsAt) {
        this.startsAt = startsAt;
        notifyPropertyChanged(BR.startsAt);
        notifyPropertyChanged(BR.guest);
    }

    @Bindable
    public int getEndsAt() {
        return endsAt;
    }

    /**
     * endsAtCalendar is also notified so views bound to the Calendar getter read it again.
     */
    public void setEndsAt(int endsAt) {
        this.endsAt = endsAt;
        notifyPropertyChanged(BR.endsAt);
        notifyPropertyChanged(BR.guest);
        notifyPropertyChanged(BR.endsAtCalendar);
    }

    /**
     * Joins the options through their toString, which is optionName; options named "Member" and
     * "Junior" give "Member, Junior", and a null or empty list gives "".
     */
    @Bindable
    public String getConfigName() {
        String configName = "";
        if (configOptions != null && configOptions.size() > 0) {
            configName = StringUtils.join(configOptions, ", ");
        }
        return configName;
    }

    /**
     * Returns itself so a layout can bind to BR.guest and re-evaluate every expression on the
     * guest when that one id is notified.
     */
    @Bindable
    public GuestRegistrationGuest getGuest() {
        return this;
    }

    /* Helper functions */

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Company guests show companyName alone; others show first and last name joined by a space, so
     * "Ann" and "Lee" give "Ann Lee".
     */
    @Bindable
    public String getGuestName() {
        String guestName;
        if (isCompany) {
            guestName = companyName;
        } else {
            guestName = firstName + " " + lastName;
        }
        return guestName;
    }

    /**
     * The date range writes the year only after the end date, giving month and day for the start,
     * then month, day and year for the end.
     */
    @Bindable
    public String getAccess() {
        String access;
        if (isPermanent) {
            access = "Permanent";
        } else {
            access = formatDate("MMM d", startsAt) + " - " + formatDate("MMM d, yyyy", endsAt);
        }
        return access;
    }

    @Bindable
    public String getStartDate() {
        return formatDate("MMM d, yyyy", startsAt);
    }

    @Bindable
    public String getEndDate() {
        return formatDate("MMM d, yyyy", endsAt);
    }

    /**
     * The same Calendar instance is reused but reset from startsAt on every call, so any change a
     * caller makes to it is lost on the next call.
     */
    @Bindable
    public Calendar getStartsAtCalendar() {
        if (startsAtCalendar == null) {
            startsAtCalendar = Calendar.getInstance();
        }
        startsAtCalendar.setTimeInMillis(startsAt * 1000L);
        return startsAtCalendar;
    }

    @Bindable
    public Calendar getEndsAtCalendar() {
        if (endsAtCalendar == null) {
            endsAtCalendar = Calendar.getInstance();
        }
        endsAtCalendar.setTimeInMillis(endsAt * 1000L);
        return endsAtCalendar;
    }

    /**
     * True only when the guest was permanent at copy time and no longer is; switching a guest to
     * permanent returns false.
     */
    public  boolean permanentStatusUpdated() {
        return originalIsPermanent && !isPermanent;
    }

    /**
     * For an index in range, copies the id, name and type id into the existing option, leaving
     * optionAssnId alone, and notifies configName. Any other index, including -1 or size(),
     * appends the given object without notifying.
     */
    public void updateOptionAtIndex(int index, GuestRegistrationGuestConfigOption option) {
        if (index >=0 && index < configOptions.size()) {
            GuestRegistrationGuestConfigOption configOption = configOptions.get(index);
            configOption.optionId = option.optionId;
            configOption.optionName = option.optionName;
            configOption.optionTypeId = option.optionTypeId;
            notifyPropertyChanged(BR.configName);
        } else {
            configOptions.add(option);
        }
    }

    /**
     * Builds the possessive of the company or first name: a name ending in s or S gets only an
     * apostrophe ("Chris" gives "Chris'"), and other names get 's ("Ann" gives "Ann's"). A name
     * that fails Common.isStringValid gives "".
     */
    public String getGuestHeaderName() {

        StringBuilder sb = new StringBuilder();
        String name = isCompany ? companyName : firstName;

        if (Common.isStringValid(name)) {
            sb.append(name);
            if (!name.substring(name.length() - 1).equalsIgnoreCase("s")) {
                sb.append("'s");
            } else {
                sb.append("'");
            }
        }
        return sb.toString();
    }

    /* Private functions */

    private String formatDate(String format, int timeStamp) {
        // Turns seconds into milliseconds in long arithmetic, then formats with a new
        // SimpleDateFormat per call using the device locale and default time zone.
        Date date = new Date(timeStamp * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /* Parcel functions */


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor exactly; the transient fields are not
        // written.
        dest.writeInt(guestId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(companyName);
        dest.writeString(note);
        dest.writeByte((byte) (isPermanent ? 1 : 0));
        dest.writeInt(startsAt);
        dest.writeInt(endsAt);
        dest.writeInt(displayTime);
        dest.writeTypedList(configOptions);
        dest.writeByte((byte) (isCompany ? 1 : 0));
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(guestPhotoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestRegistrationGuest> CREATOR = new Creator<GuestRegistrationGuest>() {
        @Override
        public GuestRegistrationGuest createFromParcel(Parcel in) {
            return new GuestRegistrationGuest(in);
        }

        @Override
        public GuestRegistrationGuest[] newArray(int size) {
            return new GuestRegistrationGuest[size];
        }
    };

}
