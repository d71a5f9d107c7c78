/*
 * Presenter for MainView that adds two interactors and forwards purchase requests to the IAP
 * interactor. Each interactor is created on first read through MainInteractorFactory and cast to
 * its type.
 */
package com.se.apps.ui.main

import android.app.Activity
import android.content.Context
import com.se.apps.data.interactor.FirebaseRemoteInteractor
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.ui.base.BasePresenterImp

class MainPresenterImp(context: Context) : BasePresenterImp<MainView>(context) {

    val context2: Context = context
    /**
     * Both values are created on first read by MainInteractorFactory, with kinds 0 and 1.
     */
    val firebaseRemoteInteractor by lazy { MainInteractorFactory(this, 0)() as FirebaseRemoteInteractor }

    val iapInteractor by lazy { MainInteractorFactory(this, 1)() as IapInteractor }

    /**
     * Reads iapInteractor, so the first purchase call is what creates it.
     */
    fun purchase(activity: Activity) = iapInteractor.purchase(activity)
}
