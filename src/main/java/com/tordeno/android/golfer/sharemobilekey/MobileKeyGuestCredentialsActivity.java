package com.tordeno.android.golfer.sharemobilekey;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.sharemobilekey.data.FingerprintMatchResponse;
import com.tordeno.android.util.Common;

/**
 * Shows the mobile key a shared link matched, and takes the queued match off the queue, so the
 * home screen does not open this screen again.
 */
public class MobileKeyGuestCredentialsActivity extends AppCompatActivity {

    public static final String FINGERPRINT_RESPONSE_KEY = "fingerprint_response";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_key_guest_credentials);
        setTitle(R.string.mobile_key_title);

        FingerprintMatchResponse response = (FingerprintMatchResponse) getIntent().getSerializableExtra(FINGERPRINT_RESPONSE_KEY);
        TextView textView = findViewById(R.id.mobile_key_tv);
        textView.setText(getString(R.string.mobile_key_match, response != null ? response.matchType : null));

        Common.getSecurePreferences(this).put(FINGERPRINT_RESPONSE_KEY, null);
    }
}
