/*
 * Presenter whose purchase interactor is built only on first access, from the context it was
 * given.
 */
package com.se.apps.ui.removeads

import android.content.Context
import com.se.apps.data.interactor.IapInteractor
import com.se.apps.ui.base.BasePresenterImp

class RemoveAdsPresenterImp(
    val ctx: Context
) : BasePresenterImp<RemoveAdsView>(ctx) {

    val iapInteractor by lazy {
        IapInteractor(ctx)
    }
}
