/*
 * Looks up the toolbar, list and add button by id in the source view and assigns them to the
 * activity's fields; findRequiredViewAsType fails when a view is missing or has another type.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_GeofenceCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public ERTH_GeofenceCollectionActivity_ViewBinding(ERTH_GeofenceCollectionActivity target, View source) {
        // The parent binding receives the target and the source view's context.
        super(target, source.getContext());

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buttonAdd = Utils.findRequiredViewAsType(source, R.id.buttonAdd, "field 'buttonAdd'", FloatingActionButton.class);
    }
}
