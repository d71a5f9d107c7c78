package com.se.apps.ui.main

import android.view.LayoutInflater
import com.battery.fullchargealarm.R
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.databinding.ActivityOpenAdOverlayBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.base.BaseFragment
import com.se.apps.ui.base.BasePresenterImp
import com.se.apps.ui.batteryinfo.BatteryInfoActivity
import com.se.apps.ui.deviceinfo.DeviceInfoActivity
import com.se.apps.ui.language.LanguageAdapter
import com.se.apps.ui.openadoverlay.OpenAdOverlayActivity
import com.se.apps.ui.removeads.RemoveAdsActivity
import com.se.apps.ui.removeads.RemoveAdsPresenterImp
import com.se.apps.ui.settings.SettingsActivity
import com.se.apps.util.extension.postAppEvent
import com.se.apps.widget.MyProgressDialog

// Shared initializers and actions; kind selects which one runs on self.
class IndexedSupplier(private val kind: Int, private val self: Any) : (() -> Any?){
    /**
     * kind must match the runtime type of self, or the cast throws ClassCastException. Any kind
     * above 0xa falls to the SettingsActivity branch.
     */
    override fun invoke(): Any? = when(kind) {
        0x0 -> {
            val myself = self as AlarmRepeatAdapter
            LayoutInflater.from(myself.context)
        }

        0x1 -> {
            val myself = self as RingtoneAdapter
            LayoutInflater.from(myself.context)
        }

        // Kinds 2 and 3 return self unchanged, only cast.
        0x2 -> {
            val myself = self as BaseActivity<*, *, *>
            myself
        }

        0x3 -> {
            val myself = self as BaseFragment<*, *, *>
            myself
        }

        0x4 -> {
            val myself = self as BasePresenterImp<*>
            // This is a full-screen, no-title dialog built from the presenter's context.
            MyProgressDialog(
                myself.context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            )
        }

        // Kinds 5, 6, 8, 9 and the default run an action and return Unit rather than a value. This
        // one posts the back event before finishing.
        0x5 -> {
            val myself = self as BatteryInfoActivity
            myself.postAppEvent("back_advance_settings")
            myself.finish()
        }

        0x6 -> {
            val myself = self as DeviceInfoActivity
            myself.finish()
        }

        0x7 -> {
            val myself = self as LanguageAdapter
            LayoutInflater.from(myself.context)
        }

        0x8 -> {
            val myself = self as ActivityOpenAdOverlayBinding
            myself.layoutOverlay.setBackgroundResource(R.color.white)
        }

        0x9 -> {
            val myself = self as RemoveAdsActivity
            myself.finish()
        }

        0xa -> {
            val myself = self as RemoveAdsPresenterImp
            IapInteractor(myself.ctx)
        }

        else-> {
            val myself = self as SettingsActivity
            myself.finish()
        }
    }
}
