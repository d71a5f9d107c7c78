/*
 * A single function object that, depending on an integer kind, either builds a value from the
 * object passed as self or performs an action on it. Kinds 0, 1 and 7 return a LayoutInflater for
 * an adapter's context and serve those adapters' lazy inflaters. Kinds 2 and 3 return self cast to
 * a base activity or fragment, 4 builds a fullscreen MyProgressDialog, and 10 builds an
 * IapInteractor. The other kinds finish an activity or set an overlay background and return Unit.
 * self must have the type that its kind expects, otherwise the cast throws ClassCastException, and
 * any kind above 10 treats self as a SettingsActivity.
 */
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
    override fun invoke(): Any? = when(kind) {
        0x0 -> {
            val adapter = self as AlarmRepeatAdapter
            LayoutInflater.from(adapter.context)
        }

        0x1 -> {
            val adapter = self as RingtoneAdapter
            LayoutInflater.from(adapter.context)
        }

        // Returns self unchanged; the cast only checks its type.
        0x2 -> {
            self as BaseActivity<*, *, *>
        }

        0x3 -> {
            self as BaseFragment<*, *, *>
        }

        0x4 -> {
            val presenter = self as BasePresenterImp<*>
            // Uses the presenter's context with a fullscreen, no-title theme.
            MyProgressDialog(
                presenter.context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            )
        }

        0x5 -> {
            val activity = self as BatteryInfoActivity
            // Posts the event before finishing, so it is sent while the activity is still alive.
            activity.postAppEvent("back_advance_settings")
            activity.finish()
        }

        0x6 -> {
            val activity = self as DeviceInfoActivity
            activity.finish()
        }

        0x7 -> {
            val adapter = self as LanguageAdapter
            LayoutInflater.from(adapter.context)
        }

        0x8 -> {
            val binding = self as ActivityOpenAdOverlayBinding
            // Returns Unit; it only changes the overlay's background to white.
            binding.layoutOverlay.setBackgroundResource(R.color.white)
        }

        0x9 -> {
            val activity = self as RemoveAdsActivity
            activity.finish()
        }

        0xa -> {
            val presenter = self as RemoveAdsPresenterImp
            IapInteractor(presenter.ctx)
        }

        else-> {
            val activity = self as SettingsActivity
            activity.finish()
        }
    }
}
