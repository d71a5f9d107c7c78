/*
 * Robolectric test of the chain that brings RestarterService back. Boot and package-replaced
 * broadcasts each enqueue periodic RestarterWorker work, a worker run starts the service,
 * destroying the service starts it again, and the pending restart alarm enqueues one more worker
 * when fired. setUp clears the companion's cached AlarmManager and PendingIntent by reflection and
 * installs a WorkManager on an in-memory database as the delegate; tearDown removes it again.
 * Workers run on WorkManager's own executor, so workersRun polls the work database while idling
 * the main looper.
 */
package com.se.apps.ui.main.tracker

import android.app.AlarmManager
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.se.apps.TestSupport
import com.se.apps.TestSupport.idle
import com.se.apps.TestSupport.settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Boot, package update and the restart alarm bring the alarm service back. */
@RunWith(RobolectricTestRunner::class)
class RestartChainTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.reset()
        // The companion keeps the first AlarmManager it used; in this JVM that may be an earlier
        // test's, so it starts from none as a new process does.
        for (name in listOf("alarmManager", "alarmPendingIntent")) {
            // The fields are static, so null is passed as the instance; the names must match the
            // companion's properties exactly or getDeclaredField throws NoSuchFieldException.
            RestarterService::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // The manifest's androidx-startup provider does not run under Robolectric: a WorkManager
        // on an in-memory database stands in for it, as androidx.work.testing would set it up.
        val configuration = Configuration.Builder().build()
        // The final true asks for an in-memory database; getInstance returns this delegate until
        // tearDown clears it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
    }

    /** Runs the main looper until each enqueued RestarterWorker has run once (at most 10 s). */
    private fun workersRun(count: Int) {
        // Raw WorkSpecs carry periodCount, which the loop below uses to tell that a periodic
        // worker has run.
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        val deadline = System.currentTimeMillis() + 10_000
        // WorkManager tags each request with its worker's class name, so this finds every
        // RestarterWorker work, enqueued by any broadcast.
        fun ran() = WorkManager.getInstance(app).getWorkInfosByTag(RestarterWorker::class.java.name).get()
            .map { specs.getWorkSpec(it.id.toString())!! }
        // Idling between polls lets main-thread steps that follow a worker, such as starting the
        // service, be carried out.
        while (ran().count { it.periodCount > 0 } < count && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        // Exactly count works must exist, so each broadcast has made its own work; each must have
        // run and repeat every 30 minutes.
        assertEquals(count, ran().size)
        ran().forEach {
            assertTrue(it.periodCount > 0)
            assertEquals(TimeUnit.MINUTES.toMillis(30), it.intervalDuration)
        }
    }

    @Test
    fun bootUpdateAndRestartAlarmEnqueueTheWorkerThatStartsTheService() {
        settings.isBatteryAlertEnabled = true
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        idle()
        workersRun(3)
        assertTrue(RestarterService.started)
        // nextStartedService hands out the oldest recorded service start that has not been read
        // yet.
        assertEquals(RestarterService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // The system destroys the service: the direct receiver starts it again at once ...
        Robolectric.buildService(RestarterService::class.java).create().startCommand(0, 1).destroy()
        idle()
        assertTrue(RestarterService.started)
        assertEquals(RestarterService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // ... and the restart alarm, when it goes off, enqueues one more worker.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The first alarm due, which must be a broadcast aimed at RestarterReceiver.
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(RestarterReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // fireAlarm sends the PendingIntent now instead of waiting for its trigger time.
        alarms.fireAlarm(alarm)
        idle()
        // Four works in all: the alarm added one to the three from the broadcasts.
        workersRun(4)
    }
}
