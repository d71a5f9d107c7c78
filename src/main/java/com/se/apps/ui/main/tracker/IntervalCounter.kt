package com.se.apps.ui.main.tracker

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an increasing counter starting at 0.
 */
suspend fun FlowCollector<Long>.emitIntervalCounts() {
    var counter = 0L
    // Never returns on its own, so the collector must cancel it.
    while (true) {
        emit(counter)
        counter++
    }
}
