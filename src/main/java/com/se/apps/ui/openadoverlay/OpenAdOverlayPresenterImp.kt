/*
 * Presenter for the open-ad overlay; adds nothing to the base presenter.
 */
package com.se.apps.ui.openadoverlay

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

class OpenAdOverlayPresenterImp(context: Context)
    : BasePresenterImp<OpenAdOverlayView>(context)
