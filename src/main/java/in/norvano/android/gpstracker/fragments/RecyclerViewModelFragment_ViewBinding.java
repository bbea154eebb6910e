/*
 * Fills the four ButterKnife fields of RecyclerViewModelFragment from an inflated view. Each id is
 * looked up, checked against the expected view class, and assigned directly to the fragment's
 * package-private field. The quoted field name is used in the error raised when a required view is
 * missing or has another type, which makes a mismatch between the layout and the fragment easy to
 * trace.
 */
package in.norvano.android.gpstracker.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class RecyclerViewModelFragment_ViewBinding implements Unbinder {

    public RecyclerViewModelFragment_ViewBinding(RecyclerViewModelFragment fragment, View view) {
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.heading = Utils.findRequiredViewAsType(view, R.id.heading, "field 'heading'", TextView.class);
        fragment.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        fragment.action_up_btn = Utils.findRequiredViewAsType(view, R.id.action_up_btn, "field 'action_up_btn'", ImageButton.class);
    }

  @Override
  public void unbind() {
  }
}
