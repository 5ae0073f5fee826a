package com.tordeno.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A value with the state of the load that produced it, for LiveData and Flow observers.
 */
public class Resource<T> {

    public enum Status { SUCCESS, ERROR, LOADING }

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    /**
     * The form the Kotlin callers use; no observer reads showProgress, so it is not kept.
     */
    public static <T> Resource<T> loading(@Nullable T data, boolean showProgress) {
        return loading(data);
    }
}
