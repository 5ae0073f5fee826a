/*
 * Pans an image horizontally by rewriting its image matrix on every animation frame. This works
 * because the constructor switches the scale type to MATRIX. startPano creates a linear 0-to-1
 * animator that runs 30 seconds each way, repeats forever in reverse and passes each value to pan.
 * Pause and resume do nothing before the first start.
 */
package com.tordeno.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a wide (panorama) image at the view's height and pans slowly across it and back.
 */
public class PanoImageView extends AppCompatImageView {

    private static final long PAN_DURATION_MS = 30000;

    private ValueAnimator animator;

    public PanoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Returns true from the first startPano on, even while paused, since nothing sets the animator
     * back to null.
     */
    public boolean isStarted() {
        return animator != null;
    }

    public void startPano() {
        // A restart cancels the old animator, so two animators never drive the matrix at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PAN_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> pan((float) animation.getAnimatedValue()));
        animator.start();
    }

    public void pausePano() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumePano() {
        if (animator != null) {
            animator.resume();
        }
    }

    /**
     * Scales the image to the view's height and shifts it by the fraction of its extra width.
     */
    private void pan(float fraction) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicHeight() <= 0 || getHeight() == 0) {
            return;
        }
        float scale = (float) getHeight() / drawable.getIntrinsicHeight();
        // E.g. a 2000×500 image in a 1080×1000 view gives scale 2, width 4000 and extra 2920, so
        // fraction 0.5 shifts it 1460 px left. An image narrower than the view gets 0 and stays
        // left-aligned.
        float extraWidth = Math.max(0, drawable.getIntrinsicWidth() * scale - getWidth());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(-extraWidth * fraction, 0);
        setImageMatrix(matrix);
    }
}
