package com.se.apps.ui.base

/**
 * Marker of the views that presenters talk to.
 */
interface BaseView
