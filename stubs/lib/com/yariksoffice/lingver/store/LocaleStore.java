/*
 * Stand-in for the Lingver library (com.yariksoffice.lingver.store.LocaleStore), written from the
 * app's calls.
 */
package com.yariksoffice.lingver.store;

import java.util.Locale;

/**
 * Keeps the locale the user chose.
 */
public interface LocaleStore {

    Locale getLocale();

    void persistLocale(Locale locale);
}
