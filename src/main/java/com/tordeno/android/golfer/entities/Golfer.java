package com.tordeno.android.golfer.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in member as the backend returns it, with the names of the login response.
 */
public class Golfer {

    @SerializedName("golfer_id")
    public int golferId;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("salt")
    public String salt;

    @SerializedName("group_list")
    public String groupList;

    @SerializedName("invitationCode")
    public String invitationCode;

    @SerializedName("organization_code")
    public String organizationCode;
}
