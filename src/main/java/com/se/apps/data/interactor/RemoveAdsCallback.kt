package com.se.apps.data.interactor

/** The name ActionDispatcher gives RemoveAdsAction. */
typealias RemoveAdsCallback = RemoveAdsAction
