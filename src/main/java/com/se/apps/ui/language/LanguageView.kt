/*
 * Marks the language screen as a view its presenter can drive.
 */
package com.se.apps.ui.language

import com.se.apps.ui.base.BaseView

interface LanguageView : BaseView
