/*
 * Presenter for the success screen that adds nothing to BasePresenterImp. SuccessActivity creates
 * it with itself as the Context.
 */
package com.se.apps.ui.success

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class SuccessPresenterImp(context: Context) : BasePresenterImp<SuccessView>(context) {
}
