package com.se.apps.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.battery.fullchargealarm.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding class for the language screen layout ({@code activity_language}).
 *
 * <p>
 * LanguageActivity builds this binding itself through the constructor. The app bar
 * {@code appbarLanguage} must be present but is not kept.
 * </p>
 */
public final class ActivityLanguageBinding implements ViewBinding {

    /** Root view of the layout. */
    public final ConstraintLayout root;

    /** Included native ad container. */
    public final LayoutNativeAdWrapperSmallBinding layoutNativeAd;

    /** Hint pointing at the confirm item, hidden by default. */
    public final LottieAnimationView ltClick;

    /** List of languages. */
    public final RecyclerView rclLanguages;

    /** Action bar of the screen. */
    public final Toolbar toolbarLanguage;

    /**
     * Constructor for binding fields.
     *
     * @param root            The root constraint layout.
     * @param layoutNativeAd  The included native ad container.
     * @param ltClick         The tap hint animation.
     * @param rclLanguages    The language list.
     * @param toolbarLanguage The toolbar.
     */
    public ActivityLanguageBinding(ConstraintLayout root,
                                   LayoutNativeAdWrapperSmallBinding layoutNativeAd,
                                   LottieAnimationView ltClick,
                                   RecyclerView rclLanguages,
                                   Toolbar toolbarLanguage) {
        this.root = root;
        this.layoutNativeAd = layoutNativeAd;
        this.ltClick = ltClick;
        this.rclLanguages = rclLanguages;
        this.toolbarLanguage = toolbarLanguage;
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityLanguageBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        missingId: {
            id = R.id.appbarLanguage;
            AppBarLayout appbarLanguage = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbarLanguage == null) {
                break missingId;
            }

            id = R.id.layoutNativeAd;
            View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeAd == null) {
                break missingId;
            }
            LayoutNativeAdWrapperSmallBinding binding_layoutNativeAd = LayoutNativeAdWrapperSmallBinding.bind(layoutNativeAd);

            id = R.id.ltClick;
            LottieAnimationView ltClick = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ltClick == null) {
                break missingId;
            }

            id = R.id.rclLanguages;
            RecyclerView rclLanguages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rclLanguages == null) {
                break missingId;
            }

            id = R.id.toolbarLanguage;
            Toolbar toolbarLanguage = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLanguage == null) {
                break missingId;
            }

            return new ActivityLanguageBinding((ConstraintLayout) rootView,
                                               binding_layoutNativeAd,
                                               ltClick,
                                               rclLanguages,
                                               toolbarLanguage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link ConstraintLayout}.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
