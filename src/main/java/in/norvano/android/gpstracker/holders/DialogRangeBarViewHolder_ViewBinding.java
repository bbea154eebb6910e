package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appyvet.materialrangebar.RangeBar;
import com.millitrack.earthinfotech.gpstracker.R;

import binding.ViewFinder;

/**
 * Binds the range bar, header and update button of DialogRangeBarViewHolder; all three ids must
 * exist in the layout or binding throws.
 */
public class DialogRangeBarViewHolder_ViewBinding implements Unbinder {
  public DialogRangeBarViewHolder_ViewBinding(DialogRangeBarViewHolder target, View source) {
    target.rangeBar = ViewFinder.findRequiredView(source, R.ViewIds.rangeBar, "field 'rangeBar'", RangeBar.class);
    target.dialogHeader = ViewFinder.findRequiredView(source, R.ViewIds.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = ViewFinder.findRequiredView(source, R.ViewIds.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
