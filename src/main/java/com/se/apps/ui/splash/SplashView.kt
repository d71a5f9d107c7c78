/*
 * Marks the splash screen as a view its presenter can drive.
 */
package com.se.apps.ui.splash

import com.se.apps.ui.base.BaseView

interface SplashView : BaseView
