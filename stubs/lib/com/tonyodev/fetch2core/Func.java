/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Func), written from the app's calls.
 */
package com.tonyodev.fetch2core;

/**
 * Callback that receives a non-null result, e.g. the Request that Fetch enqueued.
 */
public interface Func<R> {

    void call(R result);
}
