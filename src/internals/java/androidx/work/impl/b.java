/*
 * ExecutionListener that, on each completion callback, queues a mode-0 c_2 task on the stored
 * executor. The task carries the scheduler list, work id, configuration and database; the
 * needsReschedule flag is ignored.
 */
package androidx.work.impl;

import androidx.work.Configuration;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class b implements ExecutionListener {
    public final Executor C;
    public final List D;
    public final Configuration E;
    public final WorkDatabase F;

    public b(SerialExecutor serialExecutor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.C = serialExecutor;
        this.D = list;
        this.E = configuration;
        this.F = workDatabase;
    }

    @Override
    public final void b(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        String str = Schedulers.a;
        // The follow-up work is handed to the executor instead of running on the thread that
        // reported completion.
        this.C.execute(new c_2(this.D, workGenerationalId, this.E, this.F, 0));
    }
}
