/*
 * Fills a stop's info window in the constructor. After binding, it writes the header, the stop
 * address and the stop time formatted in the data's time zone. The duration and start lines are
 * shown only when they have data. Labels come from resources with ": " added in code.
 */
package in.norvano.android.gpstracker.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.StopInfoWindowData;
import in.norvano.android.gpstracker.utils.ReportFormats;

public class StopInfoWindowViewHolder {

  @BindView(R.id.txtStopTime)
  TextView txtStopTime;
  @BindView(R.id.txtStopAddress)
  TextView txtStopAddress;
  @BindView(R.id.txtStartTime)
  TextView txtStartTime;
  @BindView(R.id.txtStopDuration)
  TextView txtStopDuration;
  @BindView(R.id.dialogHeader)
  TextView dialogHeader;

  public StopInfoWindowViewHolder(Context context, View view, StopInfoWindowData infoWindowData)
  {
    // Binding comes first; every setText below needs these fields filled.
    ButterKnife.bind(this,view);
    dialogHeader.setText(infoWindowData.getHeader());

    // The stop position is read without a check, so it must be non-null, unlike the start
    // position.
    txtStopAddress.setText(infoWindowData.getStopPosition().getAddress());
    txtStopTime.setText(context.getResources().getText(R.string.erth_stop)+": "+
        ReportFormats.formatTimeInZone(infoWindowData.getTimeZone(), infoWindowData.getStopPosition().getFixTime()));

    // A zero difference hides the duration line instead of showing an empty duration; GONE also
    // removes its space.
    if (infoWindowData.getTimeDifference() != 0) {
      txtStopDuration.setVisibility(View.VISIBLE);
      txtStopDuration.setText(context.getResources().getText(R.string.erth_duration)+": "+
          ReportFormats.formatDuration(infoWindowData.getTimeDifference()));
    } else {
      txtStopDuration.setVisibility(View.GONE);
    }

    // With no start position there is no fix time to format, so the start line is hidden.
    if (infoWindowData.getStartPosition() != null) {
      txtStartTime.setVisibility(View.VISIBLE);
      txtStartTime.setText(context.getResources().getText(R.string.erth_start)+": "+
          ReportFormats.formatTimeInZone(infoWindowData.getTimeZone(),
              infoWindowData.getStartPosition().getFixTime()));
    } else {
      txtStartTime.setVisibility(View.GONE);
    }
  }
}
