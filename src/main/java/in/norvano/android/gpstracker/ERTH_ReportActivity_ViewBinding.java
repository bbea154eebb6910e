/*
 * Binds the report screen's views into the fields of an ERTH_ReportActivity and wires its click
 * targets, after the superclass constructor receives the target and the source view's context.
 * Each lookup goes through ButterKnife's Utils, which throws when a required id is absent or the
 * view has the wrong type, naming the field in the message. Four views (view, download,
 * eventFilter and email) share one handler, target.onViewClicked, which receives the clicked view
 * so it can tell them apart.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ERTH_ReportActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_ReportActivity_ViewBinding(final ERTH_ReportActivity target, View source) {
    super(target, source.getContext());

    // Views are looked up under source, so the layout holding these ids must already be inflated
    // there, or construction fails at the first missing one.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.eventsChipCloud = Utils.findRequiredViewAsType(source, R.id.eventsChipCloud, "field 'eventsChipCloud'", ChipCloud.class);
    target.eventsSelectionChipCloud = Utils.findRequiredViewAsType(source, R.id.eventsSelectionChipCloud, "field 'eventsSelectionChipCloud'", ChipCloud.class);
    target.reportMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.reportMaterialSpinner, "field 'reportMaterialSpinner'", MaterialSpinner.class);
    target.timeMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.timeMaterialSpinner, "field 'timeMaterialSpinner'", MaterialSpinner.class);
    target.events_filter_sheet = Utils.findRequiredViewAsType(source, R.id.events_filter_sheet, "field 'events_filter_sheet'", NestedScrollView.class);
    // One local is reused for each clickable view: it is looked up once, cast into its field, then
    // given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = Utils.castView(view, R.id.view, "field 'view'", Button.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled in the same main-thread pass, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.eventFilter, "field 'eventFilter' and method 'onViewClicked'");
    target.eventFilter = Utils.castView(view, R.id.eventFilter, "field 'eventFilter'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the listener is bound here; the email view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
}
