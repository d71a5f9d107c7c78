/*
 * Wraps the views of the device info layout in one object. inflate builds the view tree with no
 * parent and hands it to bind, which finds the toolbar, the info label and the banner include by
 * ID and passes them with the root to the constructor. bind is the only path that checks the views
 * exist; calling the constructor directly skips every check. The instance holds final references
 * only, so a freshly inflated layout needs a fresh binding.
 */
package com.se.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.battery.fullchargealarm.R;

/**
 * Binding class for the device info screen layout ({@code activity_device_info}).
 */
public final class ActivityDeviceInfoBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarDeviceInfo;

    /** Device information text. */
    public final TextView lblInfo;

    /** Included adaptive banner. */
    public final LayoutAdBannerAdaptiveBinding layoutAdBannerDeviceInfo;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivityDeviceInfoBinding(LinearLayout root,
                                     Toolbar toolbarDeviceInfo,
                                     TextView lblInfo,
                                     LayoutAdBannerAdaptiveBinding layoutAdBannerDeviceInfo) {
        // The fields are final and set once here, so the binding stays tied to the views it was
        // built with for its whole life.
        this.root = root;
        this.toolbarDeviceInfo = toolbarDeviceInfo;
        this.lblInfo = lblInfo;
        this.layoutAdBannerDeviceInfo = layoutAdBannerDeviceInfo;
    }

    /**
     * Inflates {@code activity_device_info} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view stays detached and its root layout_
        // attributes have no parent to apply to; the caller must attach getRoot() itself, for
        // example through setContentView.
        View rootView = inflater.inflate(R.layout.activity_device_info, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityDeviceInfoBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        // Any break out of this labelled block skips the return and falls through to the throw,
        // with id still holding the ID of the view that was not found; the method never returns
        // null.
        missingId: {
            id = R.id.toolbarDeviceInfo;
            // ViewBindings.findChildViewById searches below rootView, not rootView itself; a view
            // of the wrong type at this ID fails the cast with ClassCastException instead of
            // reaching the missing-view message.
            Toolbar toolbarDeviceInfo = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarDeviceInfo == null) {
                break missingId;
            }

            id = R.id.lblInfo;
            TextView lblInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblInfo == null) {
                break missingId;
            }

            id = R.id.layoutAdBannerDeviceInfo;
            View layoutAdBannerDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdBannerDeviceInfo == null) {
                break missingId;
            }
            // Only the include's root is checked here; it becomes the root of the nested binding,
            // whose bind runs before this binding is constructed.
            LayoutAdBannerAdaptiveBinding binding_layoutAdBannerDeviceInfo = LayoutAdBannerAdaptiveBinding.bind(layoutAdBannerDeviceInfo);

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new ActivityDeviceInfoBinding((LinearLayout) rootView,
                                                 toolbarDeviceInfo,
                                                 lblInfo,
                                                 binding_layoutAdBannerDeviceInfo);
        }
        // Example: the toolbar is found but lblInfo is not, so id is R.id.lblInfo and the message
        // reads "Missing required view with ID: " followed by a name of the form
        // package:id/lblInfo.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link LinearLayout}.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
