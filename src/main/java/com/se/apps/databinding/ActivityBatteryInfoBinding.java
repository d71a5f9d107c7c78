/*
 * Gives typed access to the battery status screen: a toolbar, the level ring, a text field for
 * each battery reading and an included banner ad layout. inflate inflates activity_battery_info
 * detached and hands it to bind. bind finds each view by id, stops at the first missing one and
 * throws, naming it; otherwise it builds the binding. The included banner is found as a plain View
 * and wrapped in its own LayoutAdBannerAdaptiveBinding, so its inner views are reached through
 * layoutAdBannerBatteryInfo.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding class for the battery status screen layout ({@code activity_battery_info}).
 */
public final class ActivityBatteryInfoBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarBatteryInfo;

    /** Battery level ring. */
    public final CircularProgressIndicator pbPercentage;

    /** Battery level in percent. */
    public final TextView lblPercent;

    /** Estimated time left. */
    public final TextView lblTimeLeft;

    /** Battery capacity. */
    public final TextView lblCapacity;

    /** Battery health. */
    public final TextView lblHealth;

    /** Battery temperature. */
    public final TextView lblTemperature;

    /** Battery technology. */
    public final TextView lblTechnology;

    /** Battery voltage. */
    public final TextView lblVoltage;

    /** Included adaptive banner. */
    public final LayoutAdBannerAdaptiveBinding layoutAdBannerBatteryInfo;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivityBatteryInfoBinding(LinearLayout root,
                                      Toolbar toolbarBatteryInfo,
                                      CircularProgressIndicator pbPercentage,
                                      TextView lblPercent,
                                      TextView lblTimeLeft,
                                      TextView lblCapacity,
                                      TextView lblHealth,
                                      TextView lblTemperature,
                                      TextView lblTechnology,
                                      TextView lblVoltage,
                                      LayoutAdBannerAdaptiveBinding layoutAdBannerBatteryInfo) {
        // Only stores the references: through bind every argument is non-null, while a direct call
        // keeps whatever it is given.
        this.root = root;
        this.toolbarBatteryInfo = toolbarBatteryInfo;
        this.pbPercentage = pbPercentage;
        this.lblPercent = lblPercent;
        this.lblTimeLeft = lblTimeLeft;
        this.lblCapacity = lblCapacity;
        this.lblHealth = lblHealth;
        this.lblTemperature = lblTemperature;
        this.lblTechnology = lblTechnology;
        this.lblVoltage = lblVoltage;
        // The banner field is a nested binding, not a view; its root and inner views are read
        // through it.
        this.layoutAdBannerBatteryInfo = layoutAdBannerBatteryInfo;
    }

    /**
     * Inflates {@code activity_battery_info} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityBatteryInfoBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout parameters from the XML
        // are dropped, and the caller attaches the view.
        View rootView = inflater.inflate(R.layout.activity_battery_info, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityBatteryInfoBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        // Every failed lookup breaks out of this block past the return, so reaching the throw
        // means id holds the missing view's id.
        missingId: {
            id = R.id.toolbarBatteryInfo;
            // These ids are camelCase, unlike the snake_case ids of the advanced settings layout,
            // and each R.id name must match the XML exactly.
            Toolbar toolbarBatteryInfo = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBatteryInfo == null) {
                break missingId;
            }

            id = R.id.pbPercentage;
            // A view with this id but of another class throws ClassCastException here, not the
            // missing-view exception.
            CircularProgressIndicator pbPercentage = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (pbPercentage == null) {
                break missingId;
            }

            id = R.id.lblPercent;
            TextView lblPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblPercent == null) {
                break missingId;
            }

            id = R.id.lblTimeLeft;
            // The text fields are only found here; their battery values are filled in by the code
            // using the binding.
            TextView lblTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTimeLeft == null) {
                break missingId;
            }

            id = R.id.lblCapacity;
            TextView lblCapacity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblCapacity == null) {
                break missingId;
            }

            id = R.id.lblHealth;
            TextView lblHealth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblHealth == null) {
                break missingId;
            }

            id = R.id.lblTemperature;
            TextView lblTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTemperature == null) {
                break missingId;
            }

            id = R.id.lblTechnology;
            TextView lblTechnology = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTechnology == null) {
                break missingId;
            }

            id = R.id.lblVoltage;
            // lblVoltage is the last plain view checked; only the included banner follows.
            TextView lblVoltage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVoltage == null) {
                break missingId;
            }

            id = R.id.layoutAdBannerBatteryInfo;
            // Kept as a plain View because it is the root of an included layout, and its class is
            // not needed here.
            View layoutAdBannerBatteryInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdBannerBatteryInfo == null) {
                break missingId;
            }
            // Any check of the banner's inner views happens inside
            // LayoutAdBannerAdaptiveBinding.bind, after every view of this layout has been found.
            LayoutAdBannerAdaptiveBinding binding_layoutAdBannerBatteryInfo = LayoutAdBannerAdaptiveBinding.bind(layoutAdBannerBatteryInfo);

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityBatteryInfoBinding((LinearLayout) rootView,
                                                  toolbarBatteryInfo,
                                                  pbPercentage,
                                                  lblPercent,
                                                  lblTimeLeft,
                                                  lblCapacity,
                                                  lblHealth,
                                                  lblTemperature,
                                                  lblTechnology,
                                                  lblVoltage,
                                                  binding_layoutAdBannerBatteryInfo);
        }
        // Turns the numeric id into its full resource name, package:id/entry, for example one
        // ending in id/lblVoltage when the voltage label is absent.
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
        // Returns the same LinearLayout that the constructor stored.
        return root;
    }
}
