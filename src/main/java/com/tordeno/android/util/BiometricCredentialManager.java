package com.tordeno.android.util;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tordeno.android.golfer.R;

/**
 * Keeps one saved username and password for biometric sign-in. The credential lives in the app's
 * own encrypted preferences; the biometric prompt only decides whether it may be used.
 */
public class BiometricCredentialManager {
    private static final String USERNAME_KEY = "biometric_username";
    private static final String PASSWORD_KEY = "biometric_password";

    private final Context context;
    private final SecurePreferences preferences;

    public BiometricCredentialManager(Context context) {
        this.context = context;
        preferences = new SecurePreferences(context, "biometric-credential", "SECURE_PREFERENCES_KEY_PLACEHOLDER", true);
    }

    /**
     * True when the device has biometric hardware with at least one enrolled biometric.
     */
    public boolean deviceSupportsBiometrics() {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public boolean credentialExists() {
        return preferences.getString(USERNAME_KEY) != null && preferences.getString(PASSWORD_KEY) != null;
    }

    /**
     * Returns null when no credential is saved.
     */
    public Credential retrieveSavedCredential() {
        if (!credentialExists()) {
            return null;
        }
        return new Credential(preferences.getString(USERNAME_KEY), preferences.getString(PASSWORD_KEY));
    }

    public void saveCredential(Credential credential) {
        preferences.put(USERNAME_KEY, credential.username);
        preferences.put(PASSWORD_KEY, credential.password);
    }

    public void deleteSavedCredential() {
        preferences.put(USERNAME_KEY, null);
        preferences.put(PASSWORD_KEY, null);
    }

    /**
     * Shows the system biometric prompt. The callback hears the outcome on the main thread.
     */
    public void presentBiometricPrompt(FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback) {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.login_biometric_prompt_title))
                .setNegativeButtonText(activity.getString(R.string.login_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(promptInfo);
    }

    public static class Credential {
        public String username;
        public String password;

        public Credential(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }
}
