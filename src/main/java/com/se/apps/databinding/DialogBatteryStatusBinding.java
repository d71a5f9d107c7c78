package com.se.apps.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * No fields or bind method; callers get no views from it.
 */
public final class DialogBatteryStatusBinding implements ViewBinding {
    /**
     * Returns the root view of this layout.
     *
     * @return always {@code null}; this binding holds no views
     */
    @Override
    public final View getRoot() {
        return null;
    }
}
