/*
 * Runnable that reports a finished work id to each ExecutionListener in the processor's list. It
 * always passes false for needsReschedule, because the constructor fixes E.
 */
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;

import java.util.ArrayList;
import java.util.Iterator;

public final class a_2 implements Runnable {
    public final Processor C;
    public final WorkGenerationalId D;
    public final boolean E;

    public a_2(Processor processor, WorkGenerationalId workGenerationalId) {
        this.C = processor;
        this.D = workGenerationalId;
        this.E = false;
    }

    @Override
    public final void run() {
        Processor processor = this.C;
        WorkGenerationalId workGenerationalId = this.D;
        boolean needsReschedule = this.E;
        // Iterating under processor.k keeps the listener list stable during the loop, as long as
        // other code changes it only under the same lock.
        synchronized (processor.k) {
            Iterator it = ((ArrayList) processor.j).iterator();
            while (it.hasNext()) {
                ((ExecutionListener) it.next()).b(workGenerationalId, needsReschedule);
            }
        }
    }
}
