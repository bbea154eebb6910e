/*
 * Stand-in for AndroidX view binding's runtime interface (androidx.databinding:viewbinding,
 * androidx.viewbinding.ViewBinding), which no registry here serves; written from its callers, the
 * generated binding classes inside PowerMenu 2.2.4.
 */
package androidx.viewbinding;

import android.view.View;

/**
 * A class that holds the views of one inflated layout, found by their ids.
 */
public interface ViewBinding {

    /**
     * The outermost view of the bound layout.
     */
    View getRoot();
}
