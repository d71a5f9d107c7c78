/*
 * Shows a one-time snapshot of the device battery: the charge percentage with a progress bar and a
 * time estimate, the full capacity, health, temperature, technology and voltage. The base activity
 * gets the view binding, the presenter and the view from the three factory overrides. initViews
 * then sets up the toolbar, the navigation bar and the ads once. onResume rereads the last battery
 * broadcast each time the screen comes back, so the values refresh on return but not while the
 * screen stays open.
 */
package com.se.apps.ui.batteryinfo

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.viewbinding.ViewBinding
import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivityBatteryInfoBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.base.BasePresenterImp
import com.se.apps.ui.base.BaseView
import com.se.apps.util.MyApplication
import com.se.apps.util.NumberUtil
import com.se.apps.util.extension.setBatteryProgressColor
import com.se.apps.util.extension.estimateTimeLeft

class BatteryInfoActivity :
    BaseActivity<BatteryInfoView, BatteryInfoPresenterImp, ActivityBatteryInfoBinding>(),
    BatteryInfoView {
    override fun inflateBinding(): ActivityBatteryInfoBinding {
        return ActivityBatteryInfoBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BatteryInfoPresenterImp {
        return BatteryInfoPresenterImp(this)
    }

    /**
     * The activity serves as its own view, and the presenter gets the same activity as its
     * context.
     */
    override fun createView(): BatteryInfoView {
        return this
    }

    override fun initViews() {
        binding.apply {
            setupToolbar(
                toolbarBatteryInfo,
                R.string.battery_status,
                R.color.colorPrimary,
                onNavigate = { onBackPressedDispatcher.onBackPressed() }
            )
            // The navigation bars are hidden only when the app setting asks for it; otherwise they
            // stay as the system shows them.
            if (MyApplication.getInstance().appSettings.isNavBarHidden) hideNavigationBars()

            // ---- Banner
            MyApplication.getInstance().adsManager.showBannerAdaptive(
                activity,
                layoutAdBannerBatteryInfo.root,
                MyApplication.getInstance().adsConfig.bannerBatteryInfoId,
                MyApplication.getInstance().adsConfig.bannerBatteryInfoEnabled
            )

            MyApplication.getInstance().adsManager.showBackAd(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // Passing a null receiver only returns the sticky battery broadcast and registers
            // nothing, so there is nothing to unregister; if no broadcast is available the method
            // returns and the labels keep their previous text.
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val intent =
                registerReceiver(null, intentFilter) ?: return

            // ---- Battery percentage
            val level = intent.getIntExtra(
                BatteryManager.EXTRA_LEVEL, -1
            )
            val scale = intent.getIntExtra(
                BatteryManager.EXTRA_SCALE, -1
            )
            // The level is scaled to 0–100, so level 45 with scale 50 gives 90; a zero scale gives
            // 0, which shows as N/A below.
            val percent = if (scale != 0) (level * 100f / scale).toInt() else 0
            val percentFormat = getString(R.string.value_percent)
            val percentText =
                if (percent > ZERO) String.format(percentFormat, percent.toString())
                else
                    String.format(percentFormat, "N/A")
            lblPercent.text = percentText
            estimateTimeLeft(lblTimeLeft, percent)
            setBatteryProgressColor(pbPercentage, percent)
            // On API 24 and later the bar jumps straight to the value without animating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pbPercentage.setProgress(percent, false)
            } else {
                pbPercentage.progress = percent
            }

            // ---- Battery capacity
            val batteryManager =
                getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            val chargeCounter =
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
            val chargePercent =
                batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
            // Charge counter (µAh) per percent of charge, scaled to the full capacity in mAh
            val fullCapacityMah =
                if (chargePercent != 0) (chargeCounter?.div(chargePercent) ?: 0) / 10 else 0
            // For example, a charge counter of 2,500,000 µAh at 50% gives 50,000 per percent, and
            // dividing by 10 gives 5,000 mAh; a missing battery service, a zero capacity
            // percentage or a non-positive result shows N/A.
            lblCapacity.text = if (fullCapacityMah > 0) {
                val capacityInfoFormat = getString(R.string._mah)
                String.format(
                    capacityInfoFormat,
                    NumberUtil.formatNumber(fullCapacityMah)
                )
            } else
                String.format(getString(R.string._mah), "N/A")

            // ---- Battery health
            val health = when (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
                // Any health code not listed here, including the -1 used when the extra is absent,
                // shows as unknown.
                BatteryManager.BATTERY_HEALTH_GOOD -> R.string.good
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.overheat
                BatteryManager.BATTERY_HEALTH_DEAD -> R.string.dead
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.over_voltage
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> R.string.unspecified_failure
                BatteryManager.BATTERY_HEALTH_COLD -> R.string.cold
                else -> R.string.unknown
            }
            lblHealth.text = getString(health)

            // ---- Battery temperature
            val celsius = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1).div(10f)
            val fahrenheit = celsius * 1.8f + 32

            lblTemperature.text =
                String.format(
                    getString(R.string._degree),
                    NumberUtil.formatNumber(celsius),
                    NumberUtil.formatNumber(fahrenheit)
                )

            // ---- Battery technology
            lblTechnology.text = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)

            // ---- Battery voltage
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
            // The voltage extra is formatted as the raw integer the broadcast gives (millivolts),
            // and 0 when it is absent.
            lblVoltage.text =
                String.format(
                    getString(R.string._voltage), NumberUtil.formatNumber(voltage)
                )
        }
    }

    companion object {
        /**
         * A percentage must be above this value to be shown; anything else displays N/A.
         */
        const val ZERO = 0
    }
}
