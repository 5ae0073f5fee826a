/*
 * Gson model of one bookable spa slot. Its helpers parse start_time with the pattern
 * yyyy-MM-ddHHmmss into display strings for the month, the day and a start–end time range. Each
 * helper returns null when startTime is null or cannot be parsed, because parse exceptions are
 * caught and dropped. The price arrives as a string and is turned into a BigDecimal on request;
 * the Parcelable form writes and reads the four strings in one order.
 */
package com.tordeno.android.golfer.api.resortsuite.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ResortSuiteSpaServiceAvailability implements Parcelable {

	@SerializedName("availability_id")
	public String availabilityId;
	
	@SerializedName("start_time")
	public String startTime;
	
	@SerializedName("spa_staff_id")
	public String spaStaffId;
	
	@SerializedName("price")
	public String price;


	/**
	 * Returns the abbreviated month name in the default locale, such as "Mar" in English for
	 * March.
	 */
	public String getMonthString(){
		if( startTime == null) return null;

		// The pattern has no separator between the day and the hour, so the six time digits follow
		// the two-digit day directly.
		@SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddHHmmss");
		@SuppressLint("SimpleDateFormat") SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");

		String month = null;

		try{
			Date startDate = format.parse(startTime);
			month = monthFormat.format(startDate);
		}
		catch(Exception e){}

		return month;
	}

	/**
	 * Returns the day of the month as two digits; the 5th gives "05".
	 */
	public String getDayString(){
		if( startTime == null) return null;

		@SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddHHmmss");
		@SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

		String day = null;

		try{
			Date startDate = format.parse(startTime);
			day = dayFormat.format(startDate);
		}
		catch(Exception e){}

		return day;
	}

	/**
	 * Formats the start and end with the locale's short time style, where the end is the start
	 * plus durationMinutes. For a start of 14:30:00 and 45 minutes, the end is 15:15, giving "2:30
	 * PM - 3:15 PM" in a US locale. Zero minutes returns the start time alone.
	 */
	public String getTimeRangeString(int durationMinutes) {
		if(startTime == null ) return null;

		@SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHHmmss");
		DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

		String time = null;

		try {
			Calendar startCal = Calendar.getInstance();
			startCal.setTime(dateFormat.parse(startTime));

			Calendar endCal = Calendar.getInstance();
			// Minutes are converted to milliseconds: 45 * 60 * 1000 = 2700000.
			endCal.setTimeInMillis(startCal.getTimeInMillis() + durationMinutes * 60 * 1000);

			String startTimeString = tf.format(startCal.getTime());
			String endTimeString = tf.format(endCal.getTime());

			time = durationMinutes == 0 ? startTimeString : String.format("%s - %s", startTimeString, endTimeString);
		} catch (Exception e){
		}

		return time;
	}

	/**
	 * price must hold a decimal string; null or non-numeric text makes the BigDecimal constructor
	 * throw.
	 */
	public BigDecimal getPrice(){
		return new BigDecimal(price);
	}

	public static final Creator<ResortSuiteSpaServiceAvailability> CREATOR = new Creator<ResortSuiteSpaServiceAvailability>() {
		@Override
		public ResortSuiteSpaServiceAvailability createFromParcel(Parcel in) {
			return new ResortSuiteSpaServiceAvailability(in);
		}

		@Override
		public ResortSuiteSpaServiceAvailability[] newArray(int size) {
			return new ResortSuiteSpaServiceAvailability[size];
		}
	};


	/**
	 * Reads the four strings in the same order writeToParcel writes them.
	 */
	protected ResortSuiteSpaServiceAvailability(Parcel in) {
		availabilityId = in.readString();
		startTime = in.readString();
		spaStaffId = in.readString();
		price = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(availabilityId);
		dest.writeString(startTime);
		dest.writeString(spaStaffId);
		dest.writeString(price);
	}


}
