package com.tordeno.android.golfer.guestregistration.adapters;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.tordeno.android.util.Common;
import com.tordeno.android.widget.ToolbarView;

/**
 * Static helpers that fill the guest registration views from the bound guest and screen state.
 */
public class GuestRegistrationBindingAdapter {

    /**
     * Shows the view when visible is true, otherwise removes it from the layout (GONE).
     */
    public static void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A guestId of 0 is a new guest.
     */
    public static void addEditToolbarTitle(ToolbarView toolbarView, int guestId) {
        toolbarView.setToolbarTitle(guestId == 0 ? "Add Guest" : "Edit Guest");
    }

    /**
     * A name of a local image is shown from the resources; any other text is loaded as a URL. A
     * null or empty path leaves the layout's own background.
     */
    public static void setPreviewBackgroundImage(ImageView imageView, String previewBackgroundImagePath) {
        if (Common.isStringValid(previewBackgroundImagePath)) {
            int resId = Common.getImageResource(imageView.getContext(), previewBackgroundImagePath);
            if (resId > 0) {
                imageView.setImageResource(resId);
            } else {
                Picasso.get().load(previewBackgroundImagePath).into(imageView);
            }
        }
    }
}
