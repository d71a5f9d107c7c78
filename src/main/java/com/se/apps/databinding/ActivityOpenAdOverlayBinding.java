/*
 * Binds the open-ad overlay, whose whole layout is one FrameLayout. inflate creates it detached,
 * and bind casts that one view to both fields with no child lookups. The two fields therefore
 * point to the same object, so a change made through either one, such as clearing the background,
 * shows through the other.
 */
package com.se.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.battery.fullchargealarm.R;

/**
 * Binding class for the open-ad overlay layout ({@code activity_open_ad_overlay}).
 *
 * <p>
 * The layout is a single {@link FrameLayout} with ID {@code layoutOverlay}, so {@link #root} and
 * {@link #layoutOverlay} are the same view.
 * </p>
 */
public final class ActivityOpenAdOverlayBinding implements ViewBinding {

    /** Root view of the overlay layout. */
    public final FrameLayout root;

    /** The overlay whose background is cleared when the ad shows; the same view as {@link #root}. */
    public final FrameLayout layoutOverlay;

    /**
     * Constructor for binding fields.
     *
     * @param root          The root FrameLayout.
     * @param layoutOverlay The overlay view (the root itself).
     */
    public ActivityOpenAdOverlayBinding(FrameLayout root,
                                        FrameLayout layoutOverlay) {
        this.root = root;
        this.layoutOverlay = layoutOverlay;
    }

    /**
     * Inflates {@code activity_open_ad_overlay} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityOpenAdOverlayBinding inflate(LayoutInflater inflater) {
        // The overlay is inflated with no parent; the caller must attach getRoot() itself.
        View rootView = inflater.inflate(R.layout.activity_open_ad_overlay, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout; must be a {@link FrameLayout}.
     *
     * @return The bound instance.
     */
    public static ActivityOpenAdOverlayBinding bind(View rootView) {
        // Without this check, casting null would succeed and build a binding whose fields are both
        // null, so null input fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a FrameLayout throws ClassCastException here; no missing-ID message
        // applies, because nothing is searched by ID.
        FrameLayout layoutOverlay = (FrameLayout) rootView;
        return new ActivityOpenAdOverlayBinding(layoutOverlay, layoutOverlay);
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link FrameLayout}.
     */
    @Override
    public final View getRoot() {
        // Returns the same object as layoutOverlay.
        return root;
    }
}
