/*
 * Background work that starts RestarterService.
 */
package com.se.apps.ui.main.tracker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class RestarterWorker(private val ctx: Context, parameters: WorkerParameters) : CoroutineWorker(ctx, parameters) {
    override suspend fun doWork(): Result {
        // A failure to start is only printed, so the work always reports success and WorkManager
        // does not retry it.
        try {
            RestarterService.start(ctx)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }
}
