/*
 * Holds one form field read by Gson through its @SerializedName keys. Its getters turn raw values
 * into usable ones: getRequired maps the text flag to a Boolean, titleAsKey derives a lowercase
 * key from the title, and getConditionalElementIds creates its list on first use and keeps it.
 */
package com.tordeno.android.golfer.clientforms.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.clientforms.enums.ClientFormElementType;

import java.io.Serializable;
import java.util.ArrayList;

public class ClientFormElement implements Serializable {
    private static String REQUIRED_STRING = "1";
    private static String TAG = ClientFormElement.class.getName();

    @SerializedName("form_field_id")
    private Integer mId;

    @SerializedName("form_field_type")
    private ClientFormElementType mType = ClientFormElementType.UNKNOWN;

    @SerializedName("form_field_title")
    private String mTitle;

    @SerializedName("form_field_ordinal")
    private int mOrdinal;

    @SerializedName("form_field_is_required")
    private String mIsRequiredString;

    @SerializedName("form_field_extra_information")
    private ClientFormElementExtraInfo mExtraInfo;

    @SerializedName("conditions")
    private ClientFormElementCondition[] mConditions;

    private ArrayList<Integer> mConditionalElementIds;

    public ClientFormElement() {
    }

    public String titleAsKey() {
        // Drops every character outside ASCII letters and digits, then lower-cases the rest. For
        // example, "Tee Time #2" becomes "teetime2" and "Café" becomes "caf". The title must not
        // be null.
        return this.getTitle().replaceAll("[^a-zA-Z0-9]", "").toLowerCase();
    }

    public Integer getId() {
        return mId;
    }

    public ClientFormElementType getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public Boolean getRequired() {
        // Only the string "1" (case ignored) means required. "0", "true", any other value or a
        // missing one gives false.
        return REQUIRED_STRING.equalsIgnoreCase(mIsRequiredString);
    }

    public ClientFormElementExtraInfo getExtraInfo() {
        return mExtraInfo;
    }

    public ClientFormElementCondition[] getConditions() {
        return mConditions;
    }

    public ArrayList<Integer> getConditionalElementIds() {
        // The list is created on the first call and reused afterwards, so ids added through the
        // returned list stay with this element.
        if (mConditionalElementIds == null) {
            mConditionalElementIds = new ArrayList<>();
        }

        return mConditionalElementIds;
    }
}
