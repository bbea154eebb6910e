/*
 * Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), written
 * from the app's calls: told when a task has finished, successfully or not.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
