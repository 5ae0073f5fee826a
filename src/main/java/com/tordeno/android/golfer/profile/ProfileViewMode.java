package com.tordeno.android.golfer.profile;

/**
 * How ProfileActivity opens. SHARE_CLUB_LOGIN asks the golfer to finish the profile that sharing
 * the club's login needs.
 */
public enum ProfileViewMode {
    SHARE_CLUB_LOGIN
}
