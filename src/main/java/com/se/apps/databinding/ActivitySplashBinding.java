package com.se.apps.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for the splash screen layout.
 *
 * <p>
 * Contains references to:
 * <ul>
 *   <li>{@link ConstraintLayout} – the root container.</li>
 *   <li>{@link ContentLoadingProgressBar} – the loading bar.</li>
 * </ul>
 * </p>
 */
public final class ActivitySplashBinding implements ViewBinding {

    /** Root view of the splash layout. */
    public final ConstraintLayout root;

    /** Progress bar of the splash layout. */
    public final ContentLoadingProgressBar progressBar;

    /**
     * Constructor for binding fields.
     *
     * @param root        The root constraint layout.
     * @param progressBar The progress bar view.
     */
    public ActivitySplashBinding(ConstraintLayout root,
                                 ContentLoadingProgressBar progressBar) {
        // Both references are stored exactly as given, with no null check; getRoot later returns
        // this same root instance.
        this.root = root;
        this.progressBar = progressBar;
    }

    /**
     * Returns the root view of the splash layout.
     *
     * @return The root {@link ConstraintLayout}.
     */
    @Override
    public final View getRoot() {
        // The progress bar is reachable only through its own field, not through this method.
        return root;
    }
}
