/*
 * Binds a dialog with a range bar, a header and a button. It gives the range bar a formatter that
 * appends "x" to every value it shows, so a value of 3 reads "3x".
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;
import com.millitrack.earthinfotech.gpstracker.R;

public class DialogRangeBarViewHolder {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.dialogHeader)
    TextView dialogHeader;
    @BindView(R.id.rangeBar)
    RangeBar rangeBar;

    public DialogRangeBarViewHolder(View view) {
        ButterKnife.bind(this, view);
        rangeBar.setFormatter(DialogRangeBarViewHolder::addSuffix);
    }

    /**
     * Static, so it can serve as a method reference without capturing the holder.
     */
    private static String addSuffix(String string) {
        return string + "x";
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public RangeBar getRangeBar() {
        return rangeBar;
    }
}
