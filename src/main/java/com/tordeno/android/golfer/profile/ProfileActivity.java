package com.tordeno.android.golfer.profile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordeno.android.golfer.R;
import com.tordeno.android.util.Common;
import com.tordeno.android.util.SecurePreferences;

/**
 * The golfer's profile. Opened in SHARE_CLUB_LOGIN mode from a queued item, it takes that item
 * off the queue, so the home screen does not open it again.
 */
public class ProfileActivity extends AppCompatActivity {

    public static final String PROFILE_VIEW_MODE_KEY = "profile_view_mode_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(R.string.profile_title);

        ProfileViewMode mode = (ProfileViewMode) getIntent().getSerializableExtra(PROFILE_VIEW_MODE_KEY);
        TextView modeTextView = findViewById(R.id.profile_mode_tv);
        modeTextView.setText(mode == ProfileViewMode.SHARE_CLUB_LOGIN ?
                getString(R.string.profile_share_club_login) : Common.getMemberID(this) == null ?
                getString(R.string.profile_signed_out) : getString(R.string.profile_member, Common.getMemberID(this)));

        if (mode == ProfileViewMode.SHARE_CLUB_LOGIN) {
            // The home screen opens this mode for a queued fingerprint match first, then for a
            // pending profile save, so the first of the two still queued is the one handled here.
            SecurePreferences preferences = Common.getSecurePreferences(this);
            preferences.put(preferences.getString("fingerprint_response") != null ? "fingerprint_response" : "needsProfileSave", null);
        }
    }
}
