/*
 * Builds the JSON body for a hotel room search from the app's filter and a caller-supplied list of
 * venue rates. Dates go out as yyyy-MM-dd and guest counts as strings.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import com.google.gson.annotations.SerializedName;
import com.tordeno.android.golfer.api.requests.HotelBookingsRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ResortSuiteHotelRoomsRequest {
	
	@SerializedName("arrival_date")
	private String arrivalDate;
	
	@SerializedName("departure_date")
	private String departureDate;
	
	@SerializedName("adults")
	private String adults;
	
	@SerializedName("children")
	private String children;
	
	//venues list
	@SerializedName("venues")
	private ArrayList<ResortSuiteVenueRate> venues;
	
	/**
	 * The venues list is stored by reference, so changes the caller makes to it before
	 * serialization appear in the body.
	 */
	public ResortSuiteHotelRoomsRequest( HotelBookingsRequest.HotelRooms request, ArrayList<ResortSuiteVenueRate> venues ){
		
		// Dates are formatted with the device's default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		arrivalDate = sdf.format(request.filter.arrivalDate);
		departureDate = sdf.format(request.filter.departureDate);
		adults = String.valueOf(request.filter.numberOfAdults);
		children = String.valueOf(request.filter.numberOfChildren);
		
		//venues
		this.venues = venues;
	}
	
}
