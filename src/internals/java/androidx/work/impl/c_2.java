/*
 * Runnable with four untyped slots whose meaning depends on mode C. Mode 0 calls e with the work
 * id's a string on every scheduler in a list, then calls Schedulers.b with the configuration,
 * database and list. Any other mode looks up the transport backend for an event's context and
 * hands the backend's result for the event to the scheduler's e component. It reports the outcome
 * to the callback: null on success, or an exception when the backend is missing or a step throws.
 */
package androidx.work.impl;

import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public final class c_2 implements Runnable {
    public final int C;
    public final Object D;
    public final Object E;
    public final Object F;
    public final Object G;

    /**
     * Arguments must match the mode. For 0 they are a List of Scheduler, a WorkGenerationalId, a
     * Configuration and a WorkDatabase; otherwise a DefaultScheduler, TransportContext,
     * TransportScheduleCallback and EventInternal. Wrong types fail with ClassCastException only
     * when run is called.
     */
    public c_2(Object first, Object second, Object third, Object fourth, int i) {
        this.C = i;
        this.D = first;
        this.E = second;
        this.F = third;
        this.G = fourth;
    }

    @Override
    public final void run() {
        Object first = this.D;
        Object fourth = this.G;
        Object third = this.F;
        Object second = this.E;
        switch (this.C) {
            case 0:
                String str = Schedulers.a;
                List list = (List) first;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((Scheduler) it.next()).e(((WorkGenerationalId) second).a);
                }
                // Schedulers.b runs after every scheduler in the list has been called.
                Schedulers.b((Configuration) third, (WorkDatabase) fourth, list);
                return;
            default:
                TransportContext transportContext = (TransportContext) second;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) third;
                EventInternal eventInternal = (EventInternal) fourth;
                Logger logger = DefaultScheduler.f;
                DefaultScheduler defaultScheduler = (DefaultScheduler) first;
                defaultScheduler.getClass();
                Logger schedulerLogger = DefaultScheduler.f;
                try {
                    // The backend is looked up by the context's b value through the scheduler's c
                    // registry.
                    TransportBackend backend = defaultScheduler.c.a(transportContext.b());
                    // A missing backend is reported as IllegalArgumentException through the
                    // callback, not thrown, so run returns normally.
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.b() + "' is not registered";
                        schedulerLogger.warning(message);
                        transportScheduleCallback.k(new IllegalArgumentException(message));
                        return;
                    } else {
                        defaultScheduler.e.e(new com.google.firebase.crashlytics.internal.concurrency.a_2(defaultScheduler, transportContext, backend.b(eventInternal), 3));
                        // Null tells the callback that the event was handed on without error.
                        transportScheduleCallback.k(null);
                        return;
                    }
                } catch (Exception e) {
                    schedulerLogger.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.k(e);
                    return;
                }
        }
    }
}
