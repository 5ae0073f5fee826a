/*
 * Builds the JSON body for a hotel room booking. It copies the customer, session and web folio ids
 * from a ResortSuiteSession, and the stay dates, guest counts, rate and room from the app's
 * booking request. Every value is sent as a string, including the guest counts.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.requests.HotelBookingsRequest;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ResortSuiteBookHotelRoomRequest {

    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("web_folio_id")
    private String webFolioId;
    @SerializedName("arrival_date")
    private String arrivalDate;
    @SerializedName("departure_date")
    private String departureDate;
    @SerializedName("adults")
    private String adults;
    @SerializedName("children")
    private String children;
    @SerializedName("rate_type")
    private String rateType;
    @SerializedName("room_type")
    private String roomType;


    public ResortSuiteBookHotelRoomRequest( HotelBookingsRequest.BookHotelRoom requestInfo, ResortSuiteSession session ){

        customerId = session.customerId;
        sessionId = session.sessionId;
        webFolioId = session.webFolioId;
        // A new formatter is made for each instance; SimpleDateFormat instances are not
        // thread-safe, so none is shared. Dates use the yyyy-MM-dd pattern with the device's
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        arrivalDate = sdf.format(requestInfo.filter.arrivalDate);
        departureDate = sdf.format(requestInfo.filter.departureDate);
        // Counts go out as strings; for example, 2 adults becomes "2".
        adults = String.valueOf(requestInfo.filter.numberOfAdults);
        children = String.valueOf(requestInfo.filter.numberOfChildren);
        // The room's rate string becomes rate_type, and its id becomes room_type.
        rateType = requestInfo.hotelRoom.getRate();
        roomType = requestInfo.hotelRoom.getId();

    }

}
