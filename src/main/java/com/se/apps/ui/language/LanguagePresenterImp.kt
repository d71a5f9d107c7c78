package com.se.apps.ui.language

import android.content.Context
import com.se.apps.ui.base.BasePresenterImp

/**
 * Adds nothing to BasePresenterImp; the activity passes itself as context.
 */
class LanguagePresenterImp
/**
 * Instantiates a new Language presenter imp.
 *
 * @param context the context
 */
    (context: Context) : BasePresenterImp<LanguageView>(context)
