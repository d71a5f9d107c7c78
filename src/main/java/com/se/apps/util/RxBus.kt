/*
 * Shares one PublishSubject of AppEventModel across the process; a subscriber gets only events
 * posted after it subscribes, and none are replayed.
 */
package com.se.apps.util

import com.se.apps.data.model.AppEventModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide bus of app events. publisher, subject and instance are one subject.
 */
object RxBus {
    val publisher: PublishSubject<AppEventModel> = PublishSubject.create()
    val subject get() = publisher
    val instance get() = publisher

    fun listen(): Observable<AppEventModel> = publisher
}
