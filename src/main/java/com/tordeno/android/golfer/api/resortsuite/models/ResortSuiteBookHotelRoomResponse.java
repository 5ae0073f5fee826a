package com.tordeno.android.golfer.api.resortsuite.models;

/**
 * The reply to a room booking; the app reads only whether it succeeded.
 */
public class ResortSuiteBookHotelRoomResponse {
}
