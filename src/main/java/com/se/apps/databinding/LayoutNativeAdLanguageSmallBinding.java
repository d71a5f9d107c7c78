package com.se.apps.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding class for the small native ad layout of the language screen.
 *
 * <p>No views are bound by this class.</p>
 */
public final class LayoutNativeAdLanguageSmallBinding implements ViewBinding {

    /**
     * Returns the root view of this layout.
     *
     * @return always {@code null}; this binding holds no views.
     */
    @Override
    public final View getRoot() {
        // Callers must check for null before attaching or adding this root to any parent view.
        return null;
    }
}
