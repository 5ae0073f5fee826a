package com.tordeno.android.golfer.guestregistration.models;

/**
 * What the guest list is narrowed to: a part of the guest's name, the kind of access and the
 * state of the guest's visits. ALL narrows nothing.
 */
public class GuestRegistrationFilter {

    public enum GuestRegistrationFilterAccess {
        ALL, PERMANENT, TEMPORARY
    }

    public enum GuestRegistrationFilterStatus {
        ALL, ACTIVE, EXPIRED, FUTURE
    }

    public String guestName;
    public GuestRegistrationFilterAccess filterAccess = GuestRegistrationFilterAccess.ALL;
    public GuestRegistrationFilterStatus filterStatus = GuestRegistrationFilterStatus.ALL;
}
