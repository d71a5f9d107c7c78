// Stand-in for Google Play services Tasks (play-services-tasks), which no registry here serves.
// Only what the app calls.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    /** A task that has completed successfully with result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
