/*
 * Gives typed access to the views of the activity_remove_ads layout. inflate builds the view tree
 * with no parent and passes it to bind. bind finds the toolbar, the price label and the purchase
 * button by id and wraps them, with the root, in one immutable instance. If any required view is
 * absent, bind throws a NullPointerException carrying that view's resource name instead of
 * returning a partial binding. getRoot hands back the root LinearLayout.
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
 * Binding class for the remove-ads screen layout ({@code activity_remove_ads}).
 */
public final class ActivityRemoveAdsBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarRemoveAds;

    /** Price of the remove-ads purchase. */
    public final TextView lblPrice;

    /** Purchase button. */
    public final TextView btnRemoveAds;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivityRemoveAdsBinding(LinearLayout root,
                                    Toolbar toolbarRemoveAds,
                                    TextView lblPrice,
                                    TextView btnRemoveAds) {
        this.root = root;
        this.toolbarRemoveAds = toolbarRemoveAds;
        this.lblPrice = lblPrice;
        this.btnRemoveAds = btnRemoveAds;
    }

    /**
     * Inflates {@code activity_remove_ads} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityRemoveAdsBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root take effect only once the
        // caller adds the view to a container; attachToRoot false makes the returned view the
        // layout's own root.
        View rootView = inflater.inflate(R.layout.activity_remove_ads, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityRemoveAdsBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        missingId: {
            id = R.id.toolbarRemoveAds;
            Toolbar toolbarRemoveAds = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarRemoveAds == null) {
                break missingId;
            }

            id = R.id.lblPrice;
            TextView lblPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblPrice == null) {
                break missingId;
            }

            id = R.id.btnRemoveAds;
            TextView btnRemoveAds = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveAds == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other type fails
            // here with a ClassCastException even though all three lookups succeeded.
            return new ActivityRemoveAdsBinding((LinearLayout) rootView,
                                                toolbarRemoveAds,
                                                lblPrice,
                                                btnRemoveAds);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // Reached only through break missingId; the message ends with the full resource name in
        // package:id/name form, ending in id/lblPrice when the price label is absent.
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
