/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library
 * (com.chad.library.adapter.base.listener.SimpleClickListener), written from the app's calls: the
 * app only reads its log tag.
 */
package com.chad.library.adapter.base.listener;

/**
 * Click listener base of the adapter library; here only its log tag is used.
 */
public abstract class SimpleClickListener {

    public static String TAG = "SimpleClickListener";
}
