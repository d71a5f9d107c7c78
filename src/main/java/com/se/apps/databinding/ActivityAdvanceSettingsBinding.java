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
 * The one-letter fields keep the names the advanced settings classes read; the root is a
 * {@link LinearLayout} holding the toolbar, one section per setting type and the save button.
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
    public final Slider y;

    /** Label of the minimum threshold. */
    public final TextView lblThresholdMin;

    /** Minimum threshold slider, 5 to 50. */
    public final Slider z;

    /** Section for type {@code alert_ringtone}. */
    public final LinearLayout layoutRingtone;

    /** Ringtone list. */
    public final RecyclerView rclRingtone;

    /** Opens the system ringtone picker. */
    public final TextView btnAddRingtone;

    /** Preview play / pause button. */
    public final ImageView f;

    /** Ringtone volume slider, 0 to 100 percent. */
    public final Slider B;

    /** Shows the volume slider's value. */
    public final TextView lblSliderValue;

    /** Section for type {@code alert_flash}. */
    public final LinearLayout layoutFlash;

    /** Flash rhythm switch; checked is rhythm (type 0). */
    public final SwitchMaterial u;

    /** Flash test button. */
    public final TextView c;

    /** Section for type {@code alert_vibration}. */
    public final LinearLayout layoutVibration;

    /** Vibration rhythm switch; checked is rhythm (type 0). */
    public final SwitchMaterial v;

    /** Vibration test button. */
    public final TextView d;

    /** Section for type {@code disturb_duration}. */
    public final LinearLayout layoutTime;

    /** Label of the active hours. */
    public final TextView p;

    /** Active hours range slider, 0 to 24. */
    public final RangeSlider A;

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
                                          Slider y,
                                          TextView lblThresholdMin,
                                          Slider z,
                                          LinearLayout layoutRingtone,
                                          RecyclerView rclRingtone,
                                          TextView btnAddRingtone,
                                          ImageView f,
                                          Slider B,
                                          TextView lblSliderValue,
                                          LinearLayout layoutFlash,
                                          SwitchMaterial u,
                                          TextView c,
                                          LinearLayout layoutVibration,
                                          SwitchMaterial v,
                                          TextView d,
                                          LinearLayout layoutTime,
                                          TextView p,
                                          RangeSlider A,
                                          LinearLayout layoutRepeat,
                                          RecyclerView rclRepeat,
                                          TextView btnSave) {
        this.root = root;
        this.toolbarAdvance = toolbarAdvance;
        this.layoutLevel = layoutLevel;
        this.lblThresholdMax = lblThresholdMax;
        this.y = y;
        this.lblThresholdMin = lblThresholdMin;
        this.z = z;
        this.layoutRingtone = layoutRingtone;
        this.rclRingtone = rclRingtone;
        this.btnAddRingtone = btnAddRingtone;
        this.f = f;
        this.B = B;
        this.lblSliderValue = lblSliderValue;
        this.layoutFlash = layoutFlash;
        this.u = u;
        this.c = c;
        this.layoutVibration = layoutVibration;
        this.v = v;
        this.d = d;
        this.layoutTime = layoutTime;
        this.p = p;
        this.A = A;
        this.layoutRepeat = layoutRepeat;
        this.rclRepeat = rclRepeat;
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
        missingId: {
            id = R.id.toolbar_advance;
            Toolbar toolbarAdvance = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarAdvance == null) break missingId;

            id = R.id.layout_level;
            LinearLayout layoutLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) break missingId;

            id = R.id.lbl_threshold_max;
            TextView lblThresholdMax = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblThresholdMax == null) break missingId;

            id = R.id.skb_threshold_max;
            Slider y = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (y == null) break missingId;

            id = R.id.lbl_threshold_min;
            TextView lblThresholdMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblThresholdMin == null) break missingId;

            id = R.id.skb_threshold_min;
            Slider z = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (z == null) break missingId;

            id = R.id.layout_ringtone;
            LinearLayout layoutRingtone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRingtone == null) break missingId;

            id = R.id.rcl_ringtone;
            RecyclerView rclRingtone = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rclRingtone == null) break missingId;

            id = R.id.btn_add_ringtone;
            TextView btnAddRingtone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAddRingtone == null) break missingId;

            id = R.id.img_play;
            ImageView f = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (f == null) break missingId;

            id = R.id.skb_volume;
            Slider B = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (B == null) break missingId;

            id = R.id.lbl_slider_value;
            TextView lblSliderValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblSliderValue == null) break missingId;

            id = R.id.layout_flash;
            LinearLayout layoutFlash = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFlash == null) break missingId;

            id = R.id.swt_flash_rhythm;
            SwitchMaterial u = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (u == null) break missingId;

            id = R.id.btn_test_flash;
            TextView c = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (c == null) break missingId;

            id = R.id.layout_vibration;
            LinearLayout layoutVibration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutVibration == null) break missingId;

            id = R.id.swt_vibration_rhythm;
            SwitchMaterial v = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (v == null) break missingId;

            id = R.id.btn_test_vibration;
            TextView d = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d == null) break missingId;

            id = R.id.layout_time;
            LinearLayout layoutTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) break missingId;

            id = R.id.lbl_time;
            TextView p = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (p == null) break missingId;

            id = R.id.skb_time;
            RangeSlider A = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
            if (A == null) break missingId;

            id = R.id.layout_repeat;
            LinearLayout layoutRepeat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRepeat == null) break missingId;

            id = R.id.rcl_repeat;
            RecyclerView rclRepeat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rclRepeat == null) break missingId;

            id = R.id.btn_save;
            TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) break missingId;

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityAdvanceSettingsBinding((LinearLayout) rootView, toolbarAdvance,
                    layoutLevel, lblThresholdMax, y, lblThresholdMin, z,
                    layoutRingtone, rclRingtone, btnAddRingtone, f, B, lblSliderValue,
                    layoutFlash, u, c, layoutVibration, v, d,
                    layoutTime, p, A, layoutRepeat, rclRepeat, btnSave);
        }

        // One or more views are missing from the layout file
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
