/*
 * Stores the selectable row's checkbox, arrow, icon and name views on the holder by id and type,
 * and nulls them on unbind. The held holder reference is dropped first, so a second unbind throws.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class SelectGroupHolder_ViewBinding implements Unbinder {
  public SelectGroupHolder_ViewBinding(SelectGroupHolder target, View source) {
    // node_selector must be a CheckBox in the layout, or this lookup throws.
    target.nodeSelector = Utils.findRequiredViewAsType(source, R.id.node_selector, "field 'nodeSelector'", CheckBox.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.node_value, "field 'tvValue'", TextView.class);
    this.target = target;
  }

  private SelectGroupHolder target;

  @Override
  public void unbind() {
    SelectGroupHolder target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.nodeSelector = null;
    target.arrowView = null;
    target.icon = null;
    target.tvValue = null;
  }
}
