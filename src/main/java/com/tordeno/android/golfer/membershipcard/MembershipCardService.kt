/*
 * A Retrofit interface for the golfer's membership cards; getInstance makes a new implementation
 * from Common's Retrofit on each call.
 */
package com.tordeno.android.golfer.membershipcard

import com.tordeno.android.util.Common

import retrofit2.http.GET
import retrofit2.http.Path

interface MembershipCardService {

    @GET("golfers/{golferId}/membershipcards")
    suspend fun getMembershipCards(@Path("golferId") golferId: String?): ArrayList<MembershipCard>

    companion object {
        fun getInstance(): MembershipCardService = Common.getRetrofit().create(MembershipCardService::class.java)
    }
}
