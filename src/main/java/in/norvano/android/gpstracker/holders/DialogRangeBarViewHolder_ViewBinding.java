/*
 * Fills the range bar, header and button fields of a DialogRangeBarViewHolder by id. Each lookup
 * throws if its view is missing or of another type.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appyvet.materialrangebar.RangeBar;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

/**
 * Keeps no reference to the holder, so unbind has no fields to clear, and repeated calls never
 * throw.
 */
public class DialogRangeBarViewHolder_ViewBinding implements Unbinder {
  public DialogRangeBarViewHolder_ViewBinding(DialogRangeBarViewHolder target, View source) {
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", RangeBar.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }

  /**
   * The holder keeps its views for its whole life, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
