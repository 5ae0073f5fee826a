package com.tordeno.android.golfer.membershipcard

/**
 * The activity that shows the membership card sheet hears through this when the sheet closes.
 */
interface MembershipCardFragmentDialogListener {
    fun onDismiss(dialog: MembershipCardFragmentDialog)
}
