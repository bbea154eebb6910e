/*
 * Assigns the toolbar and container fields of the target activity from the views in source with
 * ids R.id.toolbar and R.id.container, passing Utils.findRequiredViewAsType each field's
 * description and expected class.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_GroupSelectActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding
{
    public ERTH_GroupSelectActivity_ViewBinding(ERTH_GroupSelectActivity target, View source)
    {
        super(target, source.getContext());
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    }
}
