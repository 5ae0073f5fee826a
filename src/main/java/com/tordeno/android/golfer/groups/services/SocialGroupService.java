package com.tordeno.android.golfer.groups.services;

import com.tordeno.android.golfer.groups.models.SocialGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SocialGroupService {

    /**
     * The member's group with this id, with its messages, as a one-item list.
     */
    @GET("golfers/{memberId}/socialgroups/{groupId}")
    Call<List<SocialGroup>> fetchGroup(@Path("memberId") String memberId, @Path("groupId") String groupId);
}
