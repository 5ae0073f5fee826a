package com.tordeno.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space in pixels around each item of a list. The values are given as for a vertical list; for a
 * horizontal one the axes are swapped, so the bottom space separates the items to the right.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean horizontal;

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this(left, top, right, bottom, false);
    }

    public SpacingItemDecoration(int left, int top, int right, int bottom, boolean horizontal) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (horizontal) {
            outRect.set(top, left, bottom, right);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }
}
