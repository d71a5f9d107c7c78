// Stand-in for Google Play services Tasks (play-services-tasks), which no registry here serves.
// Only what the app calls.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * The result of an asynchronous call of a stand-in (Firestore, Remote Config). Every such call
 * completes successfully before it returns, so a listener added to the task runs at once, and
 * failure listeners never run.
 */
public final class Task<TResult> {

    private final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // The real Task runs listeners on the main thread after the add returns; in this stub the
        // listener runs inside the add.
        listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
