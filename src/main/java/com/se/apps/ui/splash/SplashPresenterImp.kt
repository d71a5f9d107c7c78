/*
 * Lazily builds the remote-config and billing interactors from the context and exposes the two
 * fetches SplashActivity starts in onCreate. Each fetch runs only while a view is attached.
 */
package com.se.apps.ui.splash

import android.app.Activity
import android.content.Context
import com.se.apps.data.interactor.FirebaseRemoteInteractor
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.ui.base.BasePresenterImp
import com.se.apps.util.MyApplication

class SplashPresenterImp(private val ctx: Context) : BasePresenterImp<SplashView>(ctx) {

    val firebaseInteractor: FirebaseRemoteInteractor by lazy {
        FirebaseRemoteInteractor(ctx)
    }

    val iapInteractor: IapInteractor by lazy {
        IapInteractor(ctx)
    }

    fun fetchRemoteConfig(activity: Activity, callback: () -> Unit) {
        view?.apply {
            firebaseInteractor.fetchRemoteConfig(activity, callback)
        }
    }

    fun fetchIap(activity: Activity) {
        view?.apply {
            val appSettings = MyApplication.getInstance().appSettings
            // The billing query is skipped when ads are already allowed or VIP status was checked
            // before.
            if (appSettings.isAdsAllowed || appSettings.didCheckVipStatus) return
            iapInteractor.fetchBillingState(activity)
        }
    }
}
