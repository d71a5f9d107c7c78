/*
 * Gives typed access to the success screen's views: the toolbar, the tips label, the OK button and
 * a nested binding for the small native ad container. inflate builds the layout without a parent
 * and passes it to bind. bind looks up each view by id in a fixed order and wraps the ad container
 * with LayoutNativeAdWrapperSmallBinding.bind as soon as it is found. It returns an instance only
 * when all four lookups succeed, and otherwise throws a NullPointerException naming the first
 * missing id.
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
 * Binding class for the alarm-enabled success screen layout ({@code activity_success}).
 */
public final class ActivitySuccessBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarSuccess;

    /** Battery optimization tip, hidden by default. */
    public final TextView lblTips;

    /** Included native ad container. */
    public final LayoutNativeAdWrapperSmallBinding layoutNativeAd;

    /** Closes the screen. */
    public final TextView btnOK;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivitySuccessBinding(LinearLayout root,
                                  Toolbar toolbarSuccess,
                                  TextView lblTips,
                                  LayoutNativeAdWrapperSmallBinding layoutNativeAd,
                                  TextView btnOK) {
        this.root = root;
        this.toolbarSuccess = toolbarSuccess;
        this.lblTips = lblTips;
        this.layoutNativeAd = layoutNativeAd;
        this.btnOK = btnOK;
    }

    /**
     * Inflates {@code activity_success} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivitySuccessBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_success, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivitySuccessBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        missingId: {
            id = R.id.toolbarSuccess;
            Toolbar toolbarSuccess = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarSuccess == null) {
                break missingId;
            }

            // lblTips is required even though it starts hidden, because lookup by id does not
            // depend on visibility.
            id = R.id.lblTips;
            TextView lblTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTips == null) {
                break missingId;
            }

            id = R.id.layoutNativeAd;
            // Found as a plain View here, but the nested bind then casts it to FrameLayout, so the
            // view with this id must be a FrameLayout or a ClassCastException is thrown.
            View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeAd == null) {
                break missingId;
            }
            // The nested bind's own null check cannot fire here, because a null result already
            // jumped to missingId above. The wrapped view becomes both root and layoutNativeAd of
            // the nested binding.
            LayoutNativeAdWrapperSmallBinding binding_layoutNativeAd = LayoutNativeAdWrapperSmallBinding.bind(layoutNativeAd);

            // btnOK is looked up only after the ad container is wrapped. A missing btnOK still
            // reports its own id, but an ad container that is not a FrameLayout fails before btnOK
            // is checked.
            id = R.id.btnOK;
            TextView btnOK = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            return new ActivitySuccessBinding((LinearLayout) rootView,
                                              toolbarSuccess,
                                              lblTips,
                                              binding_layoutNativeAd,
                                              btnOK);
        }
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
