package in.norvano.android.gpstracker;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Base of the screens' view bindings: the base activity binds no views of its own, so each screen's
 * binding sets its fields after this, and unbinding forgets the target.
 */
public class ButterKnifeViewOperationsActivity_ViewBinding implements Unbinder {
  private GpsBaseActivity target;

  @UiThread
  public ButterKnifeViewOperationsActivity_ViewBinding(GpsBaseActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ButterKnifeViewOperationsActivity_ViewBinding(GpsBaseActivity target, Context context) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
