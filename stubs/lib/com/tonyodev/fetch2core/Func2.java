/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Func2), written from the app's calls.
 */
package com.tonyodev.fetch2core;

/**
 * Callback that receives a result that may be null, e.g. a download that Fetch does not know.
 */
public interface Func2<R> {

    void call(R result);
}
