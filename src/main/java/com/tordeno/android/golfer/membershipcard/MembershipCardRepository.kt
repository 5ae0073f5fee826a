package com.tordeno.android.golfer.membershipcard

import com.tordeno.android.application.ApplicationPS
import com.tordeno.android.util.Common
import com.tordeno.android.util.Resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MembershipCardRepository(private val service: MembershipCardService) {

    /**
     * The signed-in golfer's cards in one success resource; a failed call throws into the flow.
     */
    fun getMembershipCards(): Flow<Resource<ArrayList<MembershipCard>>> = flow {
        emit(Resource.success(service.getMembershipCards(Common.getMemberID(ApplicationPS.getInstance()))))
    }
}
