/*
 * Screen for buying ad removal: it shows the stored price and starts the purchase through the
 * presenter's in-app purchase interactor. It closes with a thanks toast when a remove_ad event
 * arrives on the app-wide event bus. Bus events reach onAppEvent through a subscription held by
 * the presenter's disposables. On destroy, the billing connection is ended before the base class
 * tears down.
 */
package com.se.apps.ui.removeads

import com.battery.fullchargealarm.R
import com.se.apps.data.model.AppEventModel
import com.se.apps.databinding.ActivityRemoveAdsBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.base.BaseView
import com.se.apps.util.MyApplication
import com.se.apps.util.RxBus
import com.se.apps.util.extension.addTo
import com.se.apps.util.extension.doNothing
import com.se.apps.util.extension.ioToMainThread
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.showToast

class RemoveAdsActivity : BaseActivity<RemoveAdsView, RemoveAdsPresenterImp, ActivityRemoveAdsBinding>(),
    RemoveAdsView {

    override fun inflateBinding() = ActivityRemoveAdsBinding.inflate(layoutInflater)

    override fun createPresenter() = RemoveAdsPresenterImp(this)

    override fun createView(): RemoveAdsView = this

    override fun initViews() {
        binding.let {
            setupToolbar(
                it.toolbarRemoveAds,
                navIcon = R.drawable.ic_close_white,
                onNavigate = ::finish
            )
            hideNavigationBars()
            // With no stored formatted price, the label keeps the text set in its layout.
            MyApplication.getInstance().appSettings.skuFormattedPrice?.let { price ->
                it.lblPrice.setText(price)
            }

            // Forward app events from the bus to the presenter's view
            // With no attached view nothing subscribes; the subscription is added to the
            // presenter's composite disposable.
            presenter.view?.let { view ->
                RxBus.listen().ioToMainThread()
                    .subscribe({ event -> view.onAppEvent(event) }, { error -> error.printStackTrace() })
                    .addTo(presenter.disposables)
            }

            it.btnRemoveAds.setOnSafeClickListener {
                presenter.iapInteractor.purchase(this)
            }
        }
    }

    override fun onAppEvent(model: AppEventModel) {
        // Events with any other name are ignored and the screen stays open.
        if (model.eventName == "remove_ad") {
            showToast(R.string.thanks_for_purchasing, false)
            finish()
        }
    }

    override fun onDestroy() {
        val iapInteractor = presenter.iapInteractor
        // Reading the lazy interactor here creates it if the buy button was never tapped, just so
        // its connection can be ended.
        iapInteractor.billingClient.endConnection()
        iapInteractor.context.doNothing()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
