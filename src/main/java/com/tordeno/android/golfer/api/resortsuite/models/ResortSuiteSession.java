package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

/**
 * A ResortSuite web session: the guest's web folio that spa and hotel bookings are made on.
 */
public class ResortSuiteSession {

    @SerializedName("web_folio_id")
    public String webFolioId;

    @SerializedName("session_id")
    public String sessionId;

    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("is_system_active")
    public boolean isSystemActive;
}
