/*
 * View contract for the success screen that declares nothing beyond BaseView. SuccessActivity
 * implements it.
 */
package com.se.apps.ui.success

import com.se.apps.ui.base.BaseView

interface SuccessView : BaseView
