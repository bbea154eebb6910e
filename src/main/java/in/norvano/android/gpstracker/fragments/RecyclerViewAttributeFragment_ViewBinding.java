/*
 * Looks up the recycler view and the heading by id in the inflated view, checks that each has the
 * expected class, and assigns it directly to the fragment's package-private field. The quoted
 * field name is used in the error raised when a view is missing or has the wrong type.
 */
package in.norvano.android.gpstracker.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class RecyclerViewAttributeFragment_ViewBinding implements Unbinder {

    public RecyclerViewAttributeFragment_ViewBinding(RecyclerViewAttributeFragment fragment, View view) {
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.heading = Utils.findRequiredViewAsType(view, R.id.heading, "field 'heading'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
