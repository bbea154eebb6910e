package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import bindingutils.ViewFinder;

/**
 * Binds the selectable group row by id; a missing id fails at bind time.
 */
public class SelectGroupHolder_ViewBinding implements Unbinder {
  public SelectGroupHolder_ViewBinding(SelectGroupHolder target, View source) {
    target.nodeSelector = ViewFinder.findRequiredViewAsType(source, R.id.node_selector, "field 'nodeSelector'", CheckBox.class);
    target.arrowView = ViewFinder.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    // The icon id comes from the butterknife R class, the same as in the group row binding.
    target.icon = ViewFinder.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
    target.tvValue = ViewFinder.findRequiredViewAsType(source, R.id.node_value, "field 'tvValue'", TextView.class);
  }
}
