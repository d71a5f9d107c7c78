/*
 * Reads the launch event from the intent extras. For an app-open event, it asks the shared ads
 * manager to show an open ad. It passes callbacks that either make the root background transparent
 * or finish the activity. For any other or missing event, the activity finishes at once without
 * touching the ads manager.
 */
package com.se.apps.ui.openadoverlay

import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivityOpenAdOverlayBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.base.BaseView
import com.se.apps.util.MyApplication

class OpenAdOverlayActivity : BaseActivity<OpenAdOverlayView, OpenAdOverlayPresenterImp, ActivityOpenAdOverlayBinding>(),
    OpenAdOverlayView {

    private var event: String? = null

    override fun inflateBinding() = ActivityOpenAdOverlayBinding.inflate(layoutInflater)

    override fun createPresenter() = OpenAdOverlayPresenterImp(this)

    override fun createView(): OpenAdOverlayView = this

    override fun initViews() {
        // The event stays null when there are no extras or no param_event key, which leads to the
        // finish branch below.
        intent?.extras?.let { args ->
            if (args.containsKey("param_event")) {
                event = args.getString("param_event")
            }
        }
        binding.let {
            if (event == "app_open") {
                val adsManager = MyApplication.getInstance().adsManager
                adsManager.showOpenAd(activity,
                    {
                        it.root.setBackgroundResource(R.color.transparent)
                    },
                    {
                        finish()
                    }
                ) {
                    // Lets the ad show through the overlay
                    it.root.setBackgroundResource(R.color.transparent)
                }
            } else {
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
