// Stand-in for Google Play services Tasks (play-services-tasks), which no registry here serves.
// Only what the app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
