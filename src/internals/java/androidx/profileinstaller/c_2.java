/*
 * Runnable whose mode C picks one of two steps. Mode 0 schedules a mode-1 copy on a new
 * single-thread pool, and any other mode calls ProfileInstaller.b with the stored context, an
 * executor built with argument 1, the static diagnostics callback and false.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class c_2 implements Runnable {
    public final int C;
    public final Context D;

    public c_2(Context context, int i) {
        this.C = i;
        this.D = context;
    }

    @Override
    public final void run() {
        switch (this.C) {
            case 0:
                // Core size 0, at most one thread and an unbounded queue mean the task always runs
                // on a separate worker thread rather than on the thread that ran mode 0.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new c_2(this.D, 1));
                return;
            default:
                androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(1);
                Context context = this.D;
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(context, executor, diagnosticsCallback, false);
                return;
        }
    }
}
