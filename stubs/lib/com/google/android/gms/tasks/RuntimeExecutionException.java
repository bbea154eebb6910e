/*
 * Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), written
 * from the app's calls: thrown by getResult of a failed task.
 */
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
