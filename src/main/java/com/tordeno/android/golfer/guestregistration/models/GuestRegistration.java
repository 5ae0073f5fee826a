/*
 * Holds a guest list parsed from JSON by Gson, along with two feature flags and a raw config
 * string for a linked feature. getLinkedFeatureAction turns that string into an ExecutableAction
 * on demand. The static helper pulls the "errorMessage" field out of a failed Retrofit response
 * and falls back to an empty string.
 */
package com.tordeno.android.golfer.guestregistration.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.util.Common;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@SuppressWarnings({"unused", "WeakerAccess"})
public class GuestRegistration {

    @SerializedName("guests")
    public ArrayList<GuestRegistrationGuest> guests;

    @SerializedName("endDateEnabled")
    public boolean endDateEnabled;

    @SerializedName("permanentEnabled")
    public boolean permanentEnabled;

    @SerializedName("linkedFeatureConfig")
    public String linkedFeatureConfig;

    // Builds a new action on each call, and any exception from the ExecutableAction constructor
    // becomes a null return, so callers must check for null.
    public ExecutableAction getLinkedFeatureAction() {
        try {
            return new ExecutableAction(linkedFeatureConfig, true);
        } catch (Exception e) {
            return null;
        }
    }

    // Returns "" when there is no error body or the body is blank per Common.isStringValid. It
    // also returns "" when reading fails or the body isn't JSON, and a JSON body without the
    // errorMessage key throws JSONException and likewise gives "".
    public static String getErrorMessageFromResponseBody(Response<ResponseBody> response) {
        String errorMsg = "";
        try {
            if (response.errorBody() != null) {
                // OkHttp's string() consumes the body stream, so the error body can't be read
                // again after this call.
                String errorStr = response.errorBody().string();
                if (Common.isStringValid(errorStr)) {
                    JSONObject jsonObject = new JSONObject(errorStr);
                    errorMsg = jsonObject.getString("errorMessage");
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return errorMsg;
    }
}
