package com.tordeno.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers shared by the screens: the member's ids, the backend's Retrofit instance, dialogs,
 * dates and sizes.
 */
public class Common {

    private static final String SECURE_PREFERENCES_NAME = "secure-preferences";
    // The file and key LoginActivity stores the member under.
    private static final String SECURE_PREFERENCES_KEY = "SECURE_PREFERENCES_KEY_PLACEHOLDER";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // MEMBER

    public static SecurePreferences getSecurePreferences(Context context) {
        return new SecurePreferences(context, SECURE_PREFERENCES_NAME, SECURE_PREFERENCES_KEY, true);
    }

    /**
     * The golfer id stored at login, or null when nobody is logged in.
     */
    public static String getMemberID(Context context) {
        return getSecurePreferences(context).getString("golfer_id");
    }

    /**
     * The client id stored at login, or the app's own club before a login or for a golfer who
     * belongs to no single club.
     */
    public static String getClientID(Context context) {
        String clientId = getSecurePreferences(context).getString("client_id");
        if (isStringValid(clientId)) {
            return clientId;
        }
        return ApplicationPS.getInstance().getStringJ("PacesetterClientID", R.string.client_id);
    }

    /**
     * The headers that identify the logged-in golfer to the backend; empty when nobody is logged in.
     */
    static Map<String, String> authHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        SecurePreferences preferences = getSecurePreferences(context);
        String golferId = preferences.getString("golfer_id");
        String salt = preferences.getString("salt");
        if (isStringValid(golferId) && isStringValid(salt)) {
            headers.put("X-Golfer-Id", golferId);
            headers.put("X-Golfer-Salt", salt);
        }
        return headers;
    }

    // NETWORK

    public static Retrofit getRetrofit() {
        return getRetrofit(ApplicationPS.getInstance());
    }

    public static Retrofit getRetrofit(Context context) {
        return getRetrofit(context, true);
    }

    /**
     * A Retrofit instance on the club's backend (R.string.api_base_url) that sends the member's
     * credentials and calls back on the main thread. Without gson only raw bodies can be sent and
     * read.
     */
    public static Retrofit getRetrofit(Context context, boolean gson) {
        Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : authHeaders(appContext).entrySet()) {
                        builder.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(appContext.getString(R.string.api_base_url))
                .client(client)
                .callbackExecutor(mainHandler::post);
        if (gson) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        return builder.build();
    }

    // DIALOGS

    public static void showAlertDialog(Context context, String title, String message, String positiveText,
                                       Runnable onPositive, Runnable onNegative) {
        showAlertDialog(context, title, message, positiveText, null, onPositive, onNegative, null);
    }

    /**
     * Shows the dialog on the main thread, so pushes can call it from their worker thread. The
     * negative button shows only with a text; onDismiss runs however the dialog closes. A null
     * context shows nothing.
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveText,
                                       String negativeText, Runnable onPositive, Runnable onNegative,
                                       Runnable onDismiss) {
        if (context == null) {
            return;
        }
        mainHandler.post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText, (dialog, which) -> {
                        if (onPositive != null) {
                            onPositive.run();
                        }
                    });
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.run();
                    }
                });
            }
            if (onDismiss != null) {
                builder.setOnDismissListener(dialog -> onDismiss.run());
            }
            builder.show();
        });
    }

    public static void dismissKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // STRINGS AND RESOURCES

    public static boolean isStringValid(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * The drawable with this name, without any file extension ("logo.gif" finds "logo"), or 0.
     */
    public static int getImageResource(Context context, String name) {
        if (!isStringValid(name)) {
            return 0;
        }
        int dot = name.lastIndexOf('.');
        String resourceName = dot > 0 ? name.substring(0, dot) : name;
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static ColorStateList getBackgroundTintList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorStateList getCustomBackgroundTintList() {
        return getBackgroundTintList(BrandAttribute.brandSectionColor());
    }

    public static Locale getCurrencyLocale() {
        return Locale.getDefault();
    }

    // DATES (timestamps are epoch seconds)

    public static String formatTimestamp(String pattern, long timestamp) {
        return formatDate(pattern, convertTimeStampToDate(timestamp));
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date convertTimeStampToDate(long timestamp) {
        return new Date(timestamp * 1000L);
    }

    public static int convertDateToTimestamp(Date date) {
        return (int) (date.getTime() / 1000L);
    }

    /**
     * The date parsed with the pattern, or null when it doesn't match.
     */
    public static Date convertStringDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getIsSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The first (startOfDay) or last second of today or tomorrow.
     */
    public static int getDayTimestamp(boolean startOfDay, boolean today) {
        Calendar calendar = Calendar.getInstance();
        if (!today) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, startOfDay ? 0 : 23);
        calendar.set(Calendar.MINUTE, startOfDay ? 0 : 59);
        calendar.set(Calendar.SECOND, startOfDay ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return convertDateToTimestamp(calendar.getTime());
    }
}
