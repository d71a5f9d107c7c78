package com.se.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.battery.fullchargealarm.R;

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
     * Inflates {@code activity_splash} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_splash, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivitySplashBinding bind(View rootView) {
        int id = R.id.progressBar;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            return new ActivitySplashBinding((ConstraintLayout) rootView, progressBar);
        }

        // The progress bar is missing from the layout file
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
