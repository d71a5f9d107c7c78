/*
 * Collects the 34 views of the main screen, two of them nested bindings for ad includes, behind
 * one object. inflate builds the tree with no parent and passes it to bind, which looks each view
 * up by ID in a fixed order, binds the two includes through their own binding classes and hands
 * everything, with the root, to the 35-argument constructor. Any absent ID aborts binding with a
 * NullPointerException that names it, so the layout and this class must agree on every ID and
 * type. The instance keeps references only; screen state lives in the views.
 */
package com.se.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.battery.fullchargealarm.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding class for the main screen layout ({@code activity_main}).
 */
public final class ActivityMainBinding implements ViewBinding {

    /** Root view of the layout. */
    public final LinearLayout root;

    /** Action bar of the screen. */
    public final Toolbar toolbarMain;

    /** Battery level area; a tap opens the battery details. */
    public final FrameLayout layoutBatteryInfo;

    /** Battery level ring. */
    public final CircularProgressIndicator pbPercentage;

    /** Battery level in percent. */
    public final TextView lblPercent;

    /** Estimated time left. */
    public final TextView lblTimeLeft;

    /** Link to the battery status. */
    public final TextView lblBatteryStatus;

    /** Link to the device info. */
    public final TextView lblDeviceInfo;

    /** Shown while the alarm is off; a tap turns it on. */
    public final LottieAnimationView ltOff;

    /** Shown while the alarm is on; a tap turns it off. */
    public final LottieAnimationView ltOn;

    /** Tap hint, hidden until the first enable. */
    public final LottieAnimationView ltClick;

    /** Alarm state text. */
    public final TextView lblState;

    /** Full battery alarm switch. */
    public final MaterialCheckBox ckbBatteryMax;

    /** Opens the full battery settings. */
    public final ImageView imgSettingsBatteryMax;

    /** Low battery alarm switch. */
    public final MaterialCheckBox ckbBatteryMin;

    /** Opens the low battery settings. */
    public final ImageView imgSettingsBatteryMin;

    /** Ringtone alert switch. */
    public final MaterialCheckBox ckbAlertTypeRingtone;

    /** Name of the chosen ringtone. */
    public final TextView lblRingtone;

    /** Ringtone volume. */
    public final TextView lblVolume;

    /** Opens the ringtone dialog. */
    public final ImageView imgSettingsAlertTypeRingtone;

    /** Flash alert switch, hidden without a camera flash. */
    public final MaterialCheckBox ckbAlertTypeFlash;

    /** Flash type, hidden without a camera flash. */
    public final TextView lblFlash;

    /** Opens the flash settings, hidden without a camera flash. */
    public final ImageView imgSettingsAlertTypeFlash;

    /** Vibration alert switch, hidden without a vibrator. */
    public final MaterialCheckBox ckbAlertTypeVibration;

    /** Vibration type, hidden without a vibrator. */
    public final TextView lblVibration;

    /** Opens the vibration settings, hidden without a vibrator. */
    public final ImageView imgSettingsAlertTypeVibration;

    /** Snooze activation label. */
    public final TextView lblActivateSnooze;

    /** Alarm repeat interval. */
    public final TextView lblRepeat;

    /** Opens the repeat settings. */
    public final ImageView imgSettingsRepeat;

    /** Alarm time period. */
    public final TextView lblTime;

    /** Opens the time settings. */
    public final ImageView imgSettingsTime;

    /** Upgrade link, hidden for upgraded users. */
    public final TextView lblUpgradePro;

    /** More apps link. */
    public final TextView lblMoreApps;

    /** Included native ad container. */
    public final LayoutNativeAdWrapperSmallBinding layoutNativeAd;

    /** Included adaptive banner. */
    public final LayoutAdBannerAdaptiveBinding layoutAdBanner;

    /**
     * Constructor for binding fields; every reference is stored as given.
     */
    public ActivityMainBinding(LinearLayout root,
                               Toolbar toolbarMain,
                               FrameLayout layoutBatteryInfo,
                               CircularProgressIndicator pbPercentage,
                               TextView lblPercent,
                               TextView lblTimeLeft,
                               TextView lblBatteryStatus,
                               TextView lblDeviceInfo,
                               LottieAnimationView ltOff,
                               LottieAnimationView ltOn,
                               LottieAnimationView ltClick,
                               TextView lblState,
                               MaterialCheckBox ckbBatteryMax,
                               ImageView imgSettingsBatteryMax,
                               MaterialCheckBox ckbBatteryMin,
                               ImageView imgSettingsBatteryMin,
                               MaterialCheckBox ckbAlertTypeRingtone,
                               TextView lblRingtone,
                               TextView lblVolume,
                               ImageView imgSettingsAlertTypeRingtone,
                               MaterialCheckBox ckbAlertTypeFlash,
                               TextView lblFlash,
                               ImageView imgSettingsAlertTypeFlash,
                               MaterialCheckBox ckbAlertTypeVibration,
                               TextView lblVibration,
                               ImageView imgSettingsAlertTypeVibration,
                               TextView lblActivateSnooze,
                               TextView lblRepeat,
                               ImageView imgSettingsRepeat,
                               TextView lblTime,
                               ImageView imgSettingsTime,
                               TextView lblUpgradePro,
                               TextView lblMoreApps,
                               LayoutNativeAdWrapperSmallBinding layoutNativeAd,
                               LayoutAdBannerAdaptiveBinding layoutAdBanner) {
        // Many neighbouring parameters share a type, such as runs of TextView, ImageView and
        // MaterialCheckBox. Swapping two of them in a call still compiles but silently binds the
        // wrong view to a field, so the constructor, the call in bind and the field list must keep
        // the same order.
        this.root = root;
        this.toolbarMain = toolbarMain;
        this.layoutBatteryInfo = layoutBatteryInfo;
        this.pbPercentage = pbPercentage;
        this.lblPercent = lblPercent;
        // lblTimeLeft and lblBatteryStatus are adjacent TextViews, which makes them an easy pair
        // to swap unnoticed.
        this.lblTimeLeft = lblTimeLeft;
        this.lblBatteryStatus = lblBatteryStatus;
        this.lblDeviceInfo = lblDeviceInfo;
        this.ltOff = ltOff;
        this.ltOn = ltOn;
        this.ltClick = ltClick;
        this.lblState = lblState;
        this.ckbBatteryMax = ckbBatteryMax;
        this.imgSettingsBatteryMax = imgSettingsBatteryMax;
        this.ckbBatteryMin = ckbBatteryMin;
        this.imgSettingsBatteryMin = imgSettingsBatteryMin;
        this.ckbAlertTypeRingtone = ckbAlertTypeRingtone;
        this.lblRingtone = lblRingtone;
        this.lblVolume = lblVolume;
        this.imgSettingsAlertTypeRingtone = imgSettingsAlertTypeRingtone;
        this.ckbAlertTypeFlash = ckbAlertTypeFlash;
        this.lblFlash = lblFlash;
        this.imgSettingsAlertTypeFlash = imgSettingsAlertTypeFlash;
        this.ckbAlertTypeVibration = ckbAlertTypeVibration;
        this.lblVibration = lblVibration;
        this.imgSettingsAlertTypeVibration = imgSettingsAlertTypeVibration;
        this.lblActivateSnooze = lblActivateSnooze;
        this.lblRepeat = lblRepeat;
        this.imgSettingsRepeat = imgSettingsRepeat;
        this.lblTime = lblTime;
        this.imgSettingsTime = imgSettingsTime;
        this.lblUpgradePro = lblUpgradePro;
        this.lblMoreApps = lblMoreApps;
        this.layoutNativeAd = layoutNativeAd;
        this.layoutAdBanner = layoutAdBanner;
    }

    /**
     * Inflates {@code activity_main} without a parent and binds it.
     *
     * @param inflater The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The tree is inflated detached, with no parent to apply its root layout_ attributes; the
        // caller attaches getRoot(), typically through setContentView.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        return bind(rootView);
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityMainBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        // Every lookup below follows the same three steps: set id, look the view up, break on
        // null. Adding a view means adding one such step and a constructor argument. Leaving out
        // the id assignment would make the error name the previous view instead of the absent one.
        missingId: {
            id = R.id.toolbarMain;
            // findChildViewById searches all descendants of rootView, so IDs nested inside
            // containers such as layoutBatteryInfo are found wherever they sit below the root.
            Toolbar toolbarMain = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }

            id = R.id.layoutBatteryInfo;
            // The layout must declare a FrameLayout or a subclass here; changing the XML type also
            // requires changing this cast and the field, or bind throws ClassCastException.
            FrameLayout layoutBatteryInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBatteryInfo == null) {
                break missingId;
            }

            id = R.id.pbPercentage;
            // The view must be the Material CircularProgressIndicator or a subclass of it; another
            // progress widget at this ID fails the cast.
            CircularProgressIndicator pbPercentage = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (pbPercentage == null) {
                break missingId;
            }

            id = R.id.lblPercent;
            // lblPercent and lblTimeLeft are plain TextView casts, so any TextView subclass in the
            // layout is accepted.
            TextView lblPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblPercent == null) {
                break missingId;
            }

            id = R.id.lblTimeLeft;
            TextView lblTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTimeLeft == null) {
                break missingId;
            }

            id = R.id.lblBatteryStatus;
            TextView lblBatteryStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblBatteryStatus == null) {
                break missingId;
            }

            id = R.id.lblDeviceInfo;
            TextView lblDeviceInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblDeviceInfo == null) {
                break missingId;
            }

            id = R.id.ltOff;
            // ltOff and ltOn are shown for opposite alarm states, yet both must exist in the
            // layout. Lookup by ID ignores visibility, so hidden views still bind.
            LottieAnimationView ltOff = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ltOff == null) {
                break missingId;
            }

            id = R.id.ltOn;
            LottieAnimationView ltOn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ltOn == null) {
                break missingId;
            }

            id = R.id.ltClick;
            // ltClick stays hidden until the first enable, but it is still required here like any
            // visible view.
            LottieAnimationView ltClick = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ltClick == null) {
                break missingId;
            }

            id = R.id.lblState;
            TextView lblState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblState == null) {
                break missingId;
            }

            id = R.id.ckbBatteryMax;
            // The cast takes MaterialCheckBox, so a plain CheckBox at this ID throws
            // ClassCastException even though it looks the same on screen.
            MaterialCheckBox ckbBatteryMax = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ckbBatteryMax == null) {
                break missingId;
            }

            id = R.id.imgSettingsBatteryMax;
            // ImageView casts accept subclasses such as ImageButton, so the settings icons may use
            // either.
            ImageView imgSettingsBatteryMax = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsBatteryMax == null) {
                break missingId;
            }

            id = R.id.ckbBatteryMin;
            MaterialCheckBox ckbBatteryMin = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ckbBatteryMin == null) {
                break missingId;
            }

            id = R.id.imgSettingsBatteryMin;
            ImageView imgSettingsBatteryMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsBatteryMin == null) {
                break missingId;
            }

            id = R.id.ckbAlertTypeRingtone;
            MaterialCheckBox ckbAlertTypeRingtone = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ckbAlertTypeRingtone == null) {
                break missingId;
            }

            id = R.id.lblRingtone;
            // lblRingtone and lblVolume sit between the ringtone switch and its settings icon;
            // their lookup order follows the constructor's order, which is what keeps the argument
            // list aligned.
            TextView lblRingtone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblRingtone == null) {
                break missingId;
            }

            id = R.id.lblVolume;
            TextView lblVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVolume == null) {
                break missingId;
            }

            id = R.id.imgSettingsAlertTypeRingtone;
            ImageView imgSettingsAlertTypeRingtone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsAlertTypeRingtone == null) {
                break missingId;
            }

            id = R.id.ckbAlertTypeFlash;
            // The flash row's three views are hidden on devices without a camera flash, but hiding
            // does not remove them, so they must still be in the layout or bind fails on every
            // device.
            MaterialCheckBox ckbAlertTypeFlash = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ckbAlertTypeFlash == null) {
                break missingId;
            }

            id = R.id.lblFlash;
            TextView lblFlash = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblFlash == null) {
                break missingId;
            }

            id = R.id.imgSettingsAlertTypeFlash;
            ImageView imgSettingsAlertTypeFlash = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsAlertTypeFlash == null) {
                break missingId;
            }

            id = R.id.ckbAlertTypeVibration;
            // The same holds for the vibration row on devices without a vibrator: its three views
            // are hidden at runtime, never left out of the layout.
            MaterialCheckBox ckbAlertTypeVibration = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (ckbAlertTypeVibration == null) {
                break missingId;
            }

            id = R.id.lblVibration;
            TextView lblVibration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVibration == null) {
                break missingId;
            }

            id = R.id.imgSettingsAlertTypeVibration;
            ImageView imgSettingsAlertTypeVibration = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsAlertTypeVibration == null) {
                break missingId;
            }

            id = R.id.lblActivateSnooze;
            TextView lblActivateSnooze = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblActivateSnooze == null) {
                break missingId;
            }

            id = R.id.lblRepeat;
            // lblRepeat and lblTime are TextViews, each paired with an ImageView settings icon
            // looked up right after it.
            TextView lblRepeat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblRepeat == null) {
                break missingId;
            }

            id = R.id.imgSettingsRepeat;
            ImageView imgSettingsRepeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsRepeat == null) {
                break missingId;
            }

            id = R.id.lblTime;
            TextView lblTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTime == null) {
                break missingId;
            }

            id = R.id.imgSettingsTime;
            ImageView imgSettingsTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSettingsTime == null) {
                break missingId;
            }

            id = R.id.lblUpgradePro;
            // lblUpgradePro is hidden for upgraded users but, like every other hidden view here,
            // must exist for bind to succeed.
            TextView lblUpgradePro = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblUpgradePro == null) {
                break missingId;
            }

            id = R.id.lblMoreApps;
            // This is the last direct view; the two lookups after it are includes handled by
            // nested bindings.
            TextView lblMoreApps = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblMoreApps == null) {
                break missingId;
            }

            id = R.id.layoutNativeAd;
            // The include is looked up as a plain View with no cast, because the nested binding
            // decides what type its own root must be.
            View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutNativeAd == null) {
                break missingId;
            }
            // The nested bind runs before layoutAdBanner is checked, so anything it throws comes
            // before that check.
            LayoutNativeAdWrapperSmallBinding binding_layoutNativeAd = LayoutNativeAdWrapperSmallBinding.bind(layoutNativeAd);

            id = R.id.layoutAdBanner;
            // layoutAdBanner is the final lookup; an ID absent here is only reported after all 33
            // earlier lookups have succeeded.
            View layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdBanner == null) {
                break missingId;
            }
            LayoutAdBannerAdaptiveBinding binding_layoutAdBanner = LayoutAdBannerAdaptiveBinding.bind(layoutAdBanner);

            // The cast to LinearLayout is the only check on the root itself and throws
            // ClassCastException for any other root type.
            return new ActivityMainBinding((LinearLayout) rootView,
                                           toolbarMain,
                                           layoutBatteryInfo,
                                           pbPercentage,
                                           lblPercent,
                                           lblTimeLeft,
                                           lblBatteryStatus,
                                           lblDeviceInfo,
                                           ltOff,
                                           ltOn,
                                           ltClick,
                                           lblState,
                                           ckbBatteryMax,
                                           imgSettingsBatteryMax,
                                           ckbBatteryMin,
                                           imgSettingsBatteryMin,
                                           ckbAlertTypeRingtone,
                                           lblRingtone,
                                           lblVolume,
                                           imgSettingsAlertTypeRingtone,
                                           ckbAlertTypeFlash,
                                           lblFlash,
                                           imgSettingsAlertTypeFlash,
                                           ckbAlertTypeVibration,
                                           lblVibration,
                                           imgSettingsAlertTypeVibration,
                                           lblActivateSnooze,
                                           lblRepeat,
                                           imgSettingsRepeat,
                                           lblTime,
                                           imgSettingsTime,
                                           lblUpgradePro,
                                           lblMoreApps,
                                           binding_layoutNativeAd,
                                           binding_layoutAdBanner);
        }
        // Example: the first 33 lookups succeed but layoutAdBanner is absent, so id is
        // R.id.layoutAdBanner and the message ends with a name of the form
        // package:id/layoutAdBanner. getResourceName throws Resources.NotFoundException if the ID
        // has no resource entry.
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
        // The interface type is View; callers that need LinearLayout methods can read the root
        // field directly.
        return root;
    }
}
