package com.se.apps.ui.main

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class MainPresenterImp(context: Context) : BasePresenterImp<MainView>(context) {

    val context2: Context = context
    /**
     * Both values are created on first read by MainPresenterSupplier, with kinds 0 and 1.
     */
    val firstLazy by lazy(MainPresenterSupplier(this, 0))

    val secondLazy by lazy(MainPresenterSupplier(this, 1))
}
