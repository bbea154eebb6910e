/*
 * Static helpers that enable or disable a toolbar's done menu item and show or hide a view.
 */
package app.datetimepicker;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {

    private ViewUtilsKt() {}

    public static final void setDoneItemEnabled(Toolbar toolbar, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(toolbar, "v");
        MenuItem item = toolbar.getMenu().findItem(ResIds.dateTimeRangePickerDoneItem);
        // A toolbar whose menu lacks the done item makes this throw a null-pointer exception
        // instead of being ignored.
        if (item == null) {
            Intrinsics.throwNpe();
        }
        item.setEnabled(enabled);
    }

    public static final void setViewVisible(View view, boolean visible) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // GONE also gives up the view's layout space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
