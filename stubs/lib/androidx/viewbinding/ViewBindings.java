/*
 * Stand-in for AndroidX view binding's lookup helper (androidx.databinding:viewbinding,
 * androidx.viewbinding.ViewBindings), which no registry here serves; written from its callers,
 * the generated binding classes inside PowerMenu 2.2.4.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lookups that generated bindings make while binding an inflated layout.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first view with this id below rootView (rootView itself is not a candidate), or null
     * when rootView holds no children or none of them has the id.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
