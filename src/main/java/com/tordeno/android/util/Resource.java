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
    /**
     * Only loading resources set it: whether the observer should show its progress indicator.
     */
    public final boolean showProgress;

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message, boolean showProgress) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.showProgress = showProgress;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null, false);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg, false);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return loading(data, true);
    }

    public static <T> Resource<T> loading(@Nullable T data, boolean showProgress) {
        return new Resource<>(Status.LOADING, data, null, showProgress);
    }
}
