/*
 * Stores string values in a named SharedPreferences file. Each value is encrypted with AES in CBC
 * mode under a 256-bit key that the constructor derives once from the secure key. put encrypts and
 * writes, or removes the entry when the value is null; getString reads and decrypts. Both first
 * pass the entry name through toKey, which returns it unchanged or replaces it with an HMAC-SHA256
 * of the name under the same key, so one name always maps to the same stored entry.
 */
package com.tordeno.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are AES-encrypted with a key made from the secure key. With
 * encryptKeys the entry names are replaced by a keyed hash, so a file opened with another secure
 * key finds none of the entries.
 */
public class SecurePreferences {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final SharedPreferences preferences;
    private final SecretKeySpec secretKey;
    private final boolean encryptKeys;

    public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        this.encryptKeys = encryptKeys;
        try {
            // SHA-256 yields 32 bytes whatever the length of the secure key, so the AES key is
            // always 256-bit.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(secureKey.getBytes(StandardCharsets.UTF_8));
            this.secretKey = new SecretKeySpec(keyBytes, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        if (value == null) {
            preferences.edit().remove(toKey(key)).apply();
        } else {
            preferences.edit().putString(toKey(key), encrypt(value)).apply();
        }
    }

    /**
     * Returns null when the entry is missing or can't be decrypted with this secure key.
     */
    public String getString(String key) {
        String stored = preferences.getString(toKey(key), null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The stored form is the 16-byte IV followed by the ciphertext. A value shorter than
            // that, bad Base64 or a failed padding check all land in the catch and return null.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(bytes, 0, 16));
            return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private String toKey(String key) {
        if (!encryptKeys) {
            return key;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            // The HMAC is 32 bytes, so every encrypted name is a 44-character Base64 string.
            return Base64.encodeToString(mac.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[16];
            // A new random IV per write means the same value stored twice gives different strings.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] result = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            // Example: "abc" pads to one 16-byte block, so the result is 32 bytes and the stored
            // string is 44 characters.
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
