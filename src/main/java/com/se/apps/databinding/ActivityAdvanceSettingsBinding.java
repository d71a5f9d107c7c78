/*
 * Holds typed references to every view of the advanced settings screen and builds them from an
 * inflated layout. inflate inflates activity_advance_settings and passes the root to bind. bind
 * looks up each child by id and stops at the first one not found, throwing an exception that names
 * it. When every view is found, bind passes them all to the constructor, which only stores them,
 * and getRoot hands back the LinearLayout root.
 */
package com.se.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.battery.fullchargealarm.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding class for the advanced settings layout ({@code activity_advance_settings}).
 *
 * <p>
 * The root is a {@link LinearLayout} holding the toolbar, one section per setting type and the
 * save button.
 * </p>
 */
public final class ActivityAdvanceSettingsBinding implements ViewBinding {

    /** Root view of the advanced settings layout. */
    public final LinearLayout root;

    /** Toolbar used as the support action bar. */
    public final Toolbar toolbarAdvance;

    /** Section for type {@code level}. */
    public final LinearLayout layoutLevel;

    /** Label of the maximum threshold. */
    public final TextView lblThresholdMax;

    /** Maximum threshold slider, 50 to 100. */
    public final Slider skbThresholdMax;

    /** Label of the minimum threshold. */
    public final TextView lblThresholdMin;

    /** Minimum threshold slider, 5 to 50. */
    public final Slider skbThresholdMin;

    /** Section for type {@code alert_ringtone}. */
    public final LinearLayout layoutRingtone;

    /** Ringtone list. */
    public final RecyclerView rclRingtone;

    /** Opens the system ringtone picker. */
    public final TextView btnAddRingtone;

    /** Preview play / pause button. */
    public final ImageView imgPlay;

    /** Ringtone volume slider, 0 to 100 percent. */
    public final Slider skbVolume;

    /** Shows the volume slider's value. */
    public final TextView lblSliderValue;

    /** Section for type {@code alert_flash}. */
    public final LinearLayout layoutFlash;

    /** Flash rhythm switch; checked is rhythm (type 0). */
    public final SwitchMaterial swtFlashRhythm;

    /** Flash test button. */
    public final TextView btnTestFlash;

    /** Section for type {@code alert_vibration}. */
    public final LinearLayout layoutVibration;

    /** Vibration rhythm switch; checked is rhythm (type 0). */
    public final SwitchMaterial swtVibrationRhythm;

    /** Vibration test button. */
    public final TextView btnTestVibration;

    /** Section for type {@code disturb_duration}. */
    public final LinearLayout layoutTime;

    /** Label of the active hours. */
    public final TextView lblTime;

    /** Active hours range slider, 0 to 24. */
    public final RangeSlider skbTime;

    /** Section for type {@code disturb_repeat}. */
    public final LinearLayout layoutRepeat;

    /** Repeat interval list. */
    public final RecyclerView rclRepeat;

    /** Saves the shown setting and closes. */
    public final TextView btnSave;

    /**
     * Constructor to initialize all views, in layout order after the root.
     */
    public ActivityAdvanceSettingsBinding(LinearLayout root,
                                          Toolbar toolbarAdvance,
                                          LinearLayout layoutLevel,
                                          TextView lblThresholdMax,
                                          Slider skbThresholdMax,
                                          TextView lblThresholdMin,
                                          Slider skbThresholdMin,
                                          LinearLayout layoutRingtone,
                                          RecyclerView rclRingtone,
                                          TextView btnAddRingtone,
                                          ImageView imgPlay,
                                          Slider skbVolume,
                                          TextView lblSliderValue,
                                          LinearLayout layoutFlash,
                                          SwitchMaterial swtFlashRhythm,
                                          TextView btnTestFlash,
                                          LinearLayout layoutVibration,
                                          SwitchMaterial swtVibrationRhythm,
                                          TextView btnTestVibration,
                                          LinearLayout layoutTime,
                                          TextView lblTime,
                                          RangeSlider skbTime,
                                          LinearLayout layoutRepeat,
                                          RecyclerView rclRepeat,
                                          TextView btnSave) {
        // Plain assignment with no checks: through bind every argument is non-null, while a direct
        // call stores nulls as given.
        this.root = root;
        // The toolbar is stored as it is; nothing here makes it the action bar.
        this.toolbarAdvance = toolbarAdvance;
        this.layoutLevel = layoutLevel;
        this.lblThresholdMax = lblThresholdMax;
        this.skbThresholdMax = skbThresholdMax;
        this.lblThresholdMin = lblThresholdMin;
        this.skbThresholdMin = skbThresholdMin;
        this.layoutRingtone = layoutRingtone;
        this.rclRingtone = rclRingtone;
        this.btnAddRingtone = btnAddRingtone;
        // imgPlay is the only ImageView field; the other controls are TextViews, sliders or
        // switches.
        this.imgPlay = imgPlay;
        this.skbVolume = skbVolume;
        this.lblSliderValue = lblSliderValue;
        this.layoutFlash = layoutFlash;
        this.swtFlashRhythm = swtFlashRhythm;
        this.btnTestFlash = btnTestFlash;
        this.layoutVibration = layoutVibration;
        this.swtVibrationRhythm = swtVibrationRhythm;
        this.btnTestVibration = btnTestVibration;
        this.layoutTime = layoutTime;
        this.lblTime = lblTime;
        // skbTime is the only RangeSlider field, holding two values where the other sliders hold
        // one.
        this.skbTime = skbTime;
        this.layoutRepeat = layoutRepeat;
        this.rclRepeat = rclRepeat;
        // btnSave is set last, matching its last place in the parameter list and in bind's
        // lookups.
        this.btnSave = btnSave;
    }

    /**
     * Inflates the layout without a parent and binds it.
     *
     * @param inflater  The inflater to use.
     *
     * @return The bound instance.
     */
    public static ActivityAdvanceSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML are not applied, and false
        // keeps the view detached; whoever shows it attaches it.
        return bind(inflater.inflate(R.layout.activity_advance_settings, null, false));
    }

    /**
     * Binds the given root view to its binding class.
     *
     * @param rootView  The root view of the layout.
     *
     * @return The bound instance.
     */
    public static ActivityAdvanceSettingsBinding bind(View rootView) {
        // Lookups run in order and id is updated before each one, so the exception below names the
        // first view that is missing.
        int id;
        // Each failed check leaves this labelled block with break and skips the return, so control
        // reaches the throw only when id holds the missing view's id.
        missingId: {
            id = R.id.toolbar_advance;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself, so an id placed on the root is reported as missing.
            Toolbar toolbarAdvance = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            // A view that is absent and an id misspelled in the XML both lead here, and the
            // message cannot tell the two apart.
            if (toolbarAdvance == null) break missingId;

            id = R.id.layout_level;
            LinearLayout layoutLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) break missingId;

            id = R.id.lbl_threshold_max;
            // Labels and sliders are found separately; nothing here links a label to its slider or
            // sets any text.
            TextView lblThresholdMax = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblThresholdMax == null) break missingId;

            id = R.id.skb_threshold_max;
            // The cast is checked only at runtime: a view with this id but of another class throws
            // ClassCastException here, not the missing-view exception.
            Slider skbThresholdMax = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (skbThresholdMax == null) break missingId;

            id = R.id.lbl_threshold_min;
            TextView lblThresholdMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblThresholdMin == null) break missingId;

            id = R.id.skb_threshold_min;
            // Its 5 to 50 range holds AppSettingsModel's default batteryThresholdMin of 20.
            Slider skbThresholdMin = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (skbThresholdMin == null) break missingId;

            id = R.id.layout_ringtone;
            // bind changes no visibility, so which section shows is decided by the code holding
            // the binding.
            LinearLayout layoutRingtone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRingtone == null) break missingId;

            id = R.id.rcl_ringtone;
            // The RecyclerView is bound bare, with no adapter or layout manager attached here.
            RecyclerView rclRingtone = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rclRingtone == null) break missingId;

            id = R.id.btn_add_ringtone;
            TextView btnAddRingtone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAddRingtone == null) break missingId;

            id = R.id.img_play;
            ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) break missingId;

            id = R.id.skb_volume;
            // Its 0 to 100 percent span matches AppSettingsModel.ringtoneVolume, which defaults to
            // 80.
            Slider skbVolume = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (skbVolume == null) break missingId;

            id = R.id.lbl_slider_value;
            // This label gets no text here; it keeps the layout's text until updated.
            TextView lblSliderValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblSliderValue == null) break missingId;

            id = R.id.layout_flash;
            LinearLayout layoutFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFlash == null) break missingId;

            id = R.id.swt_flash_rhythm;
            // Checked means rhythm, which AppSettingsModel stores as batteryFlashType 0; any other
            // value means continuous.
            SwitchMaterial swtFlashRhythm = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (swtFlashRhythm == null) break missingId;

            id = R.id.btn_test_flash;
            TextView btnTestFlash = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTestFlash == null) break missingId;

            id = R.id.layout_vibration;
            LinearLayout layoutVibration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutVibration == null) break missingId;

            id = R.id.swt_vibration_rhythm;
            // The same mapping holds for vibration, stored in batteryVibrationType.
            SwitchMaterial swtVibrationRhythm = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (swtVibrationRhythm == null) break missingId;

            id = R.id.btn_test_vibration;
            // The test buttons are bound like any other TextView; what a test does is set up by
            // the code holding the binding.
            TextView btnTestVibration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTestVibration == null) break missingId;

            id = R.id.layout_time;
            LinearLayout layoutTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) break missingId;

            id = R.id.lbl_time;
            TextView lblTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTime == null) break missingId;

            id = R.id.skb_time;
            // Its 0 to 24 span matches the defaults of batteryAlertTimeFrom and
            // batteryAlertTimeTo.
            RangeSlider skbTime = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (skbTime == null) break missingId;

            id = R.id.layout_repeat;
            LinearLayout layoutRepeat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeat == null) break missingId;

            id = R.id.rcl_repeat;
            RecyclerView rclRepeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rclRepeat == null) break missingId;

            id = R.id.btn_save;
            // btn_save is looked up last, so it is reported only when every other view was found.
            TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) break missingId;

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityAdvanceSettingsBinding((LinearLayout) rootView, toolbarAdvance,
                    layoutLevel, lblThresholdMax, skbThresholdMax, lblThresholdMin, skbThresholdMin,
                    layoutRingtone, rclRingtone, btnAddRingtone, imgPlay, skbVolume, lblSliderValue,
                    layoutFlash, swtFlashRhythm, btnTestFlash, layoutVibration, swtVibrationRhythm, btnTestVibration,
                    layoutTime, lblTime, skbTime, layoutRepeat, rclRepeat, btnSave);
        }

        // One or more views are missing from the layout file
        String resourceName = rootView.getResources().getResourceName(id);
        // getResourceName gives the full name in the form package:id/entry, for example one ending
        // in id/btn_save when the save button is absent, and the exception carries it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root {@link LinearLayout}.
     */
    @Override
    public final View getRoot() {
        // Returns the stored field, the same LinearLayout object that was passed to bind.
        return root;
    }
}
