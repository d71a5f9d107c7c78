/*
 * Marks the app-open ad overlay as a view a presenter drives.
 */
package com.se.apps.ui.openadoverlay

import com.se.apps.ui.base.BaseView

interface OpenAdOverlayView : BaseView
