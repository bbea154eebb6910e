/*
 * Binds the chart screen's toolbar, line chart and two MaterialSpinners from an inflated view into
 * fields of ERTH_DeviceChartActivity. It uses ButterKnife's Utils.findRequiredViewAsType, which
 * throws, naming the field, when an id is missing or the view has the wrong type.
 */
package in.norvano.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_DeviceChartActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_DeviceChartActivity_ViewBinding(ERTH_DeviceChartActivity target, View source) {
    // The superclass gets only the source's context and runs before any field is assigned.
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.timeMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.timeMaterialSpinner, "field 'timeMaterialSpinner'", MaterialSpinner.class);
    target.selectObjectMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.selectObjectMaterialSpinner, "field 'selectObjectMaterialSpinner'", MaterialSpinner.class);
  }
}
