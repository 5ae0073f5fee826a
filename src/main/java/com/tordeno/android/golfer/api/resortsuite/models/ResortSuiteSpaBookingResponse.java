/*
 * Gson model of a spa booking reply; the new spa folio id is nested under spa_booking.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;

public class ResortSuiteSpaBookingResponse {

    public static class SpaBooking {

        @SerializedName("spa_folio_id")
        public String spaFolioId;
    }

    @SerializedName("spa_booking")
    public SpaBooking spaBooking;
}
