package com.se.apps.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no fields and has no bind method, so it exposes no views.
 */
public final class DialogAskManualPermissionBinding implements ViewBinding {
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
