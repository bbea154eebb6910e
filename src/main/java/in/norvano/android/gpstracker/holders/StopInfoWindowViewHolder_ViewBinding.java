/*
 * Assigns the five text views of the stop info window to the holder by id and type. It keeps no
 * holder reference, so unbind clears nothing and can be called any number of times without error.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class StopInfoWindowViewHolder_ViewBinding implements Unbinder {
  public StopInfoWindowViewHolder_ViewBinding(StopInfoWindowViewHolder target, View source) {
    // A missing id makes its lookup throw, so binding fails before the holder sets any text.
    target.txtStopTime = Utils.findRequiredViewAsType(source, R.id.txtStopTime, "field 'txtStopTime'", TextView.class);
    target.txtStopAddress = Utils.findRequiredViewAsType(source, R.id.txtStopAddress, "field 'txtStopAddress'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtStopDuration = Utils.findRequiredViewAsType(source, R.id.txtStopDuration, "field 'txtStopDuration'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
  }

  /**
   * The holder keeps its views for its whole life, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
