/*
 * Holds the type-specific settings of a form field, read by Gson through its @SerializedName keys,
 * and converts the raw text values when asked. Start and end times are parsed from HH:mm strings
 * on every call. Options are split from one comma-separated string and cached. The day-of-week
 * flag becomes a Boolean.
 */
package com.tordeno.android.golfer.clientforms.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.util.Common;

import java.io.Serializable;
import java.util.Date;

public class ClientFormElementExtraInfo implements Serializable {
    @SerializedName("options")
    private String mOptionsString;

    @SerializedName("placeholder")
    private String mPlaceholder;

    @SerializedName("subtitle")
    private String mSubtitle;

    @SerializedName("content")
    private String mContent;

    @SerializedName("minLeadDays")
    private int mMinLeadDays;

    @SerializedName("maxLeadDays")
    private int mMaxLeadDays;

    @SerializedName("showDayOfWeek")
    private String mShowDayOfWeekString;

    @SerializedName("interval")
    private int mInterval;

    @SerializedName("startTime")
    private String mStartTimeString;

    @SerializedName("endTime")
    private String mEndTimeString;

    @SerializedName("minMembers")
    private int mMinMembers;

    @SerializedName("maxMembers")
    private int mMaxMembers;

    @SerializedName("memberGroupId")
    private int mMemberGroupId;

    @SerializedName("min")
    private int mMinimumPhotos;

    @SerializedName("max")
    private int mMaximumPhotos;

    /**
     * Cache for getOptions, filled once by splitting mOptionsString.
     */
    private String[] mOptions;

    private Date getDateFromString(String timeString) {
        // When Common.isStringValid rejects the string, the current moment is returned and nothing
        // is parsed.
        if (!Common.isStringValid(timeString)) {
            return new Date();
        }

        return Common.convertStringDate(timeString, "HH:mm");
    }

    public Date getStartTime() {
        return getDateFromString(mStartTimeString);
    }

    public Date getEndTime() {
        return getDateFromString(mEndTimeString);
    }

    public String[] getOptions() {
        if (mOptions == null) {
            // The split runs once, and later calls get the same array. String.split keeps spaces
            // and drops trailing empty parts, so "Red, Blue," gives ["Red", " Blue"]. The options
            // string must not be null.
            mOptions = mOptionsString.split(",");
        }

        return mOptions;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    public int getMinLeadDays() {
        return mMinLeadDays;
    }

    public int getMaxLeadDays() {
        return mMaxLeadDays;
    }

    public Boolean getShowDayOfWeek() {
        // Only "1", with case ignored, gives true. Any other value, or one that fails the validity
        // check, gives false.
        return Common.isStringValid(mShowDayOfWeekString) && mShowDayOfWeekString.equalsIgnoreCase("1");
    }

    public int getInterval() {
        return mInterval;
    }

    public int getMinMembers() {
        return mMinMembers;
    }

    public int getMaxMembers() {
        return mMaxMembers;
    }

    public int getMinimumPhotos() {
        return mMinimumPhotos;
    }

    public int getMaximumPhotos() {
        return mMaximumPhotos;
    }

    public int getMemberGroupId() {
        return mMemberGroupId;
    }
}
