/*
 * Looks up the seven annotated views of a group tree row by id and type and stores them on the
 * holder. unbind nulls them all, and a second unbind throws because the stored holder is already
 * null.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class GroupTreeRootItemHolder_ViewBinding implements Unbinder {
  public GroupTreeRootItemHolder_ViewBinding(GroupTreeRootItemHolder target, View source) {
    // Each lookup throws if the id is absent or the view has another type, so the inflated layout
    // must hold every one of these ids.
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.attributeMenu = Utils.findRequiredViewAsType(source, R.id.attribute_menu, "field 'attributeMenu'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // picture_wrapper must be a LinearLayout in the layout for this cast to pass.
    target.pictureWrapper = Utils.findRequiredViewAsType(source, R.id.picture_wrapper, "field 'pictureWrapper'", LinearLayout.class);
    this.target = target;
  }

  private GroupTreeRootItemHolder target;

  @Override
  public void unbind() {
    // Copies to a local so the field can be cleared first. That marks the binding spent before the
    // view fields are nulled.
    GroupTreeRootItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.arrowView = null;
    target.txtName = null;
    target.add = null;
    target.attributeMenu = null;
    target.edit = null;
    target.icon = null;
    target.pictureWrapper = null;
  }
}
