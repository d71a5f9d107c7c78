package com.se.apps.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.battery.fullchargealarm.R;

/**
 * Binding class for the adaptive banner advertisement layout.
 *
 * <p>
 * Contains references to:
 * <ul>
 *   <li>{@link FrameLayout} – container for the ad view</li>
 * </ul>
 * A {@link LottieAnimationView} loading animation must also be present.
 * </p>
 */
public final class LayoutAdBannerAdaptiveBinding implements ViewBinding {

    /** Root view of the adaptive banner layout. */
    public final FrameLayout root;

    /** Container where the adaptive banner will be displayed. */
    public final FrameLayout bannerFrame;

    /**
     * Constructor to initialize all views.
     *
     * @param root          The root FrameLayout.
     * @param bannerFrame   The banner ad container.
     */
    public LayoutAdBannerAdaptiveBinding(FrameLayout root,
                                         FrameLayout bannerFrame) {
        this.root = root;
        this.bannerFrame = bannerFrame;
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static LayoutAdBannerAdaptiveBinding bind(View rootView) {
        // Find views using their IDs from the XML
        int id = R.id.frl_banner;
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        FrameLayout bannerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frl_banner);
        if (bannerFrame != null) {
            id = R.id.lt_loading_banner_adaptive;
            // The animation is only checked for presence; the binding keeps just the root and the
            // banner frame.
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lt_loading_banner_adaptive);
            if (loadingAnimation != null) {
                // The cast requires the layout root to be a FrameLayout; any other root type
                // throws ClassCastException.
                return new LayoutAdBannerAdaptiveBinding((FrameLayout) rootView, bannerFrame);
            }
        }

        // One or more views are missing from the layout file
        String resourceName = rootView.getResources().getResourceName(id);
        // For example, if the banner frame lookup returned null, the message carries the resource
        // name of frl_banner.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link FrameLayout}.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
