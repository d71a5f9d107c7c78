/*
 * Wraps an existing FrameLayout, the root of the small native ad wrapper, as a binding. There is
 * no inflate method, so instances come only from bind on a view that other code already holds, as
 * ActivitySuccessBinding.bind does with its layoutNativeAd view.
 */
package com.se.apps.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the small native ad wrapper layout ({@code layout_native_ad_wrapper_small}).
 *
 * <p>
 * The layout is a single {@link FrameLayout} with ID {@code layoutNativeAd}, so {@link #root} and
 * {@link #layoutNativeAd} are the same view.
 * </p>
 */
public final class LayoutNativeAdWrapperSmallBinding implements ViewBinding {

    /** Root view of the wrapper layout. */
    public final FrameLayout root;

    /** Container the native ad is put into; the same view as {@link #root}. */
    public final FrameLayout layoutNativeAd;

    /**
     * Constructor for binding fields.
     *
     * @param root The root FrameLayout, which is also the native ad container.
     */
    public LayoutNativeAdWrapperSmallBinding(FrameLayout root) {
        this.root = root;
        this.layoutNativeAd = root;
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout; must be a {@link FrameLayout}.
     *
     * @return The bound instance.
     */
    public static LayoutNativeAdWrapperSmallBinding bind(View rootView) {
        // A null view fails with a NullPointerException whose message is "rootView"; a non-null
        // view of another type fails at the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutNativeAdWrapperSmallBinding((FrameLayout) rootView);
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
