/*
 * Holds the language screen's views in final fields. It has no inflate or bind, so the constructor
 * is its only entry and does no lookups, casts or null checks. Whatever the caller passes is
 * exactly what the fields and getRoot return.
 */
package com.se.apps.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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
        // A null argument is stored as it is and only fails when that field is used; nothing here
        // checks that these views belong to one layout.
        this.root = root;
        this.layoutNativeAd = layoutNativeAd;
        this.ltClick = ltClick;
        this.rclLanguages = rclLanguages;
        this.toolbarLanguage = toolbarLanguage;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link ConstraintLayout}.
     */
    @Override
    public final View getRoot() {
        // The root returned here is whatever the constructor received, so the view the caller
        // attaches as content is the one it passed in.
        return root;
    }
}
