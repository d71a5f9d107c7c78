/*
 * Gives typed access to the settings screen's views: the toolbar, the row buttons, the version
 * label, the marker and divider views, and an included adaptive banner. inflate creates the tree
 * with no parent and hands it to bind. bind fetches fourteen views by id, wraps the last one, the
 * banner, with LayoutAdBannerAdaptiveBinding.bind, and only then builds the instance, so every
 * view it stores was actually found. Any missing id ends the lookups and raises a
 * NullPointerException naming that id. getRoot returns the LinearLayout root that bind received.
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
 * Binding class for the settings screen layout ({@code activity_settings}).
 */
public final class ActivitySettingsBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarSettings;

    /** Change language row. */
    public final TextView btnChangeLanguage;

    /** Rate app row. */
    public final TextView btnRateApp;

    /** Share app row. */
    public final TextView btnShareApp;

    /** Check for updates row. */
    public final TextView btnCheckUpdate;

    /** New-version marker, hidden by default. */
    public final View vwNewVersion;

    /** Feedback row. */
    public final TextView btnFeedback;

    /** Terms and policy row. */
    public final TextView btnTerms;

    /** Divider above the privacy row, hidden by default. */
    public final View vwBarPrivacyConsent;

    /** Privacy settings row, hidden by default. */
    public final TextView btnPrivacyConsent;

    /** Divider above the revoke row, hidden by default. */
    public final View vwBarRevokeConsent;

    /** Revoke consent row, hidden by default. */
    public final TextView btnRevokeConsent;

    /** App version. */
    public final TextView lblVersion;

    /** Included adaptive banner. */
    public final LayoutAdBannerAdaptiveBinding layoutAdBanner;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivitySettingsBinding(LinearLayout root,
                                   Toolbar toolbarSettings,
                                   TextView btnChangeLanguage,
                                   TextView btnRateApp,
                                   TextView btnShareApp,
                                   TextView btnCheckUpdate,
                                   View vwNewVersion,
                                   TextView btnFeedback,
                                   TextView btnTerms,
                                   View vwBarPrivacyConsent,
                                   TextView btnPrivacyConsent,
                                   View vwBarRevokeConsent,
                                   TextView btnRevokeConsent,
                                   TextView lblVersion,
                                   LayoutAdBannerAdaptiveBinding layoutAdBanner) {
        // Nothing here checks for null or for views coming from one tree; bind is the path that
        // ensures both, because it finds every view under the same rootView.
        this.root = root;
        this.toolbarSettings = toolbarSettings;
        this.btnChangeLanguage = btnChangeLanguage;
        this.btnRateApp = btnRateApp;
        this.btnShareApp = btnShareApp;
        this.btnCheckUpdate = btnCheckUpdate;
        this.vwNewVersion = vwNewVersion;
        this.btnFeedback = btnFeedback;
        this.btnTerms = btnTerms;
        this.vwBarPrivacyConsent = vwBarPrivacyConsent;
        this.btnPrivacyConsent = btnPrivacyConsent;
        this.vwBarRevokeConsent = vwBarRevokeConsent;
        this.btnRevokeConsent = btnRevokeConsent;
        this.lblVersion = lblVersion;
        this.layoutAdBanner = layoutAdBanner;
    }

    /**
     * Inflates {@code activity_settings} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // Same parentless inflation as the other screens; the root's layout_ attributes apply only
        // once the view is attached to a container.
        View rootView = inflater.inflate(R.layout.activity_settings, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivitySettingsBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        missingId: {
            id = R.id.toolbarSettings;
            // Each lookup searches rootView's tree by id, and a null result means the id is not in
            // that tree.
            Toolbar toolbarSettings = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarSettings == null) {
                break missingId;
            }

            id = R.id.btnChangeLanguage;
            // When the id exists but belongs to a widget that is not a TextView, this cast fails
            // with a ClassCastException instead of the missing-view message.
            TextView btnChangeLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnChangeLanguage == null) {
                break missingId;
            }

            id = R.id.btnRateApp;
            TextView btnRateApp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRateApp == null) {
                break missingId;
            }

            id = R.id.btnShareApp;
            TextView btnShareApp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnShareApp == null) {
                break missingId;
            }

            id = R.id.btnCheckUpdate;
            TextView btnCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCheckUpdate == null) {
                break missingId;
            }

            id = R.id.vwNewVersion;
            // The new-version marker and the dividers are fetched as plain View with no cast, so
            // any widget type passes. Being hidden by default does not matter, since lookup by id
            // also finds invisible and gone views.
            View vwNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (vwNewVersion == null) {
                break missingId;
            }

            id = R.id.btnFeedback;
            TextView btnFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btnTerms;
            TextView btnTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }

            // The privacy and revoke rows and their dividers are required as well; a layout that
            // left them out would make bind throw rather than leave these fields null.
            id = R.id.vwBarPrivacyConsent;
            View vwBarPrivacyConsent = ViewBindings.findChildViewById(rootView, id);
            if (vwBarPrivacyConsent == null) {
                break missingId;
            }

            id = R.id.btnPrivacyConsent;
            TextView btnPrivacyConsent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyConsent == null) {
                break missingId;
            }

            id = R.id.vwBarRevokeConsent;
            View vwBarRevokeConsent = ViewBindings.findChildViewById(rootView, id);
            if (vwBarRevokeConsent == null) {
                break missingId;
            }

            id = R.id.btnRevokeConsent;
            TextView btnRevokeConsent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRevokeConsent == null) {
                break missingId;
            }

            id = R.id.lblVersion;
            TextView lblVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVersion == null) {
                break missingId;
            }

            id = R.id.layoutAdBanner;
            // The banner is an included layout: the view found under layoutAdBanner is that
            // layout's root, looked up as a plain View before it is wrapped.
            View layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdBanner == null) {
                break missingId;
            }
            // Wrapping happens before construction, so if LayoutAdBannerAdaptiveBinding.bind
            // throws, that exception leaves this method directly and does not pass through the
            // missingId handler below.
            LayoutAdBannerAdaptiveBinding binding_layoutAdBanner = LayoutAdBannerAdaptiveBinding.bind(layoutAdBanner);

            // The root cast requires activity_settings to have a LinearLayout at its top; the
            // banner field receives the nested binding, not the raw view.
            return new ActivitySettingsBinding((LinearLayout) rootView,
                                               toolbarSettings,
                                               btnChangeLanguage,
                                               btnRateApp,
                                               btnShareApp,
                                               btnCheckUpdate,
                                               vwNewVersion,
                                               btnFeedback,
                                               btnTerms,
                                               vwBarPrivacyConsent,
                                               btnPrivacyConsent,
                                               vwBarRevokeConsent,
                                               btnRevokeConsent,
                                               lblVersion,
                                               binding_layoutAdBanner);
        }
        // Only a failed lookup reaches here, with id still holding the identifier that was not
        // found; the message gives its resource name in package:id/name form.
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
        // Returns the field set at construction, which is the same object bind received.
        return root;
    }
}
