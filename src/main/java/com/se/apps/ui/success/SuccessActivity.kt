/*
 * Shows a confirmation screen with a close toolbar, an OK button and a native ad. While the system
 * still applies battery optimization to the hard-coded package, it also shows a tip whose tapped
 * phrase opens the system request to exempt that package. BaseActivity receives the view binding,
 * a presenter and this activity as the view, and initViews builds the UI from that binding. The
 * system screen's result comes back through batteryOptimizationLauncher. The native ad is loaded
 * under alarmEnabledKey in initViews and destroyed under the same key in onDestroy, so both places
 * must keep using one key.
 */
package com.se.apps.ui.success

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.success.actions.SuccessActivityAction
import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivitySuccessBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.show

class SuccessActivity :
    BaseActivity<SuccessView, SuccessPresenterImp, ActivitySuccessBinding>(),
    SuccessView {

    companion object{
        const val requestCode= 0;

    }

    override fun inflateBinding(): ActivitySuccessBinding {
        return ActivitySuccessBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SuccessPresenterImp = SuccessPresenterImp(this)

    override fun createView(): SuccessView = this

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as AndroidX requires. The callback ignores the result code and runs
     * after any return from the settings screen.
     */
    val batteryOptimizationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        SuccessActivityAction(this, 1)()
    }

    override fun initViews() {


          with(binding) {
            // The close icon simply finishes the activity.
            setupToolbar( toolbarSuccess, null, null, R.drawable.ic_close_dark,
                { finish() }
            )
            if (MyApplication.getInstance().appSettings.isNavBarHidden) {
                hideNavigationBars()
            }
            // The tip appears only while the package is not yet exempt. Otherwise lblTips keeps
            // whatever visibility the layout gives it.
            if (!isBatteryOptimizationIgnored()) {
                with(lblTips){
                    show()
                    val linkText=getString(R.string.tap_here)
                    val desText =  getString(R.string.tips_desc)
                    // tips_desc is a format string whose placeholder receives the tap_here text.
                    // For example, "Please %s to allow alarms" with "tap here" gives "Please tap
                    // here to allow alarms".
                    val sequence =  String.format(desText,linkText)
                    val spanString =   SpannableString( sequence )

                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Checked again at tap time because the user may have granted the
                            // exemption after the screen was built.
                            if (  !isBatteryOptimizationIgnored()) {
                                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                // The package: data URI names the app that the exemption request
                                // is for.
                                intent.data = Uri.parse("package:com.battery.fullchargealarm")
                                batteryOptimizationLauncher.launch(intent)
                            }
                        }

                        // super keeps the default link styling, such as the underline, before bold
                        // text and the blue color are applied.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isFakeBoldText=true
                            ds.color = ContextCompat.getColor(this@SuccessActivity,R.color.blue)
                        }

                    }
                    // indexOf returns -1 when the formatted text lacks the link phrase. Clamping
                    // to 0 then starts the span at the beginning of the text.
                    var startIndex =sequence.indexOf(linkText,0);
                    if (startIndex<0) startIndex=0;
                    spanString.setSpan(
                        clickableSpan, startIndex, startIndex+linkText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text=spanString
                    // A ClickableSpan receives taps only with LinkMovementMethod set. The
                    // transparent highlight hides the press background.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT

                }

            }

            val  adsManager= MyApplication.getInstance().adsManager;
            // The ad goes into the small native layout inside the binding's layoutNativeAd
            // container. It is looked up by the same key that onDestroy releases.
            adsManager.loadNativeAd(
                activity,
                adsManager.getNativeAd(adsManager.alarmEnabledKey),
                MyApplication.getInstance().adsConfig.alarmEnabledNativeAdId,
                layoutNativeAd.layoutNativeAd,
                R.layout.layout_native_ad_language_small
            )
          
            // Tapping OK closes the screen.
            btnOK.setOnSafeClickListener { finish() }
        }
    }

    /**
     * Asks PowerManager about the fixed package name. True means the system exempts it from
     * battery optimization.
     */
    fun  isBatteryOptimizationIgnored(): Boolean {
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        return   pm.isIgnoringBatteryOptimizations("com.battery.fullchargealarm")
    }

 

    /**
     * Releases the native ad loaded in initViews under the same key, before the base class tears
     * down.
     */
    override fun onDestroy() {
        MyApplication.getInstance().apply {
            MyApplication.getInstance().adsManager.apply {
                destroyNativeAd(alarmEnabledKey)
            }
        }
        super.onDestroy()
    }
}
