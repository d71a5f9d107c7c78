package com.se.apps.ui.base

/**
 * Base of the presenters, typed by the view they serve.
 */
abstract class BasePresenter<T : BaseView>
