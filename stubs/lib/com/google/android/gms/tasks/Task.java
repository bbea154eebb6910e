/*
 * Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), written
 * from the app's calls: the result of work that finishes later.
 */
package com.google.android.gms.tasks;

/**
 * Made and finished by a TaskCompletionSource.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * The result of a successful task; throws IllegalStateException while the task runs, and
     * wraps the failure in a RuntimeExecutionException when it failed.
     */
    public abstract TResult getResult();

    /**
     * The failure, or null while running or after success.
     */
    public abstract Exception getException();

    /**
     * The listener is called on the main looper once the task is complete, straight after the
     * current work when it already is.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
