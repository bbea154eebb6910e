package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.millitrack.earthinfotech.gpstracker.R;

import g1.c_2;

public class ERTH_DeviceShowActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    public ERTH_DeviceShowActivity_ViewBinding(ERTH_DeviceShowActivity target, View source) {
        super(target, source.getContext());

        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtName = c_2.d(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtContact = c_2.d(source, R.id.txtContact, "field 'txtContact'", TextView.class);
        target.txtDeviceContact = c_2.d(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", TextView.class);
        target.txtDeviceModel = c_2.d(source, R.id.txtDeviceModel, "field 'txtDeviceModel'", TextView.class);
        target.btnDelete = c_2.d(source, R.id.btnDelete, "field 'btnDelete'", CardView.class);
        target.btnEdit = c_2.d(source, R.id.btnEdit, "field 'btnEdit'", CardView.class);
        target.txtZoom = c_2.d(source, R.id.txtZoom, "field 'txtZoom'", TextView.class);
        target.txtIMEI = c_2.d(source, R.id.txtIMEI, "field 'txtIMEI'", TextView.class);
        target.txtVehicleCategory = c_2.d(source, R.id.txtVehicleCategory, "field 'txtVehicleCategory'", TextView.class);
        target.onlineToggle = c_2.d(source, R.id.onlineToggle, "field 'onlineToggle'", ImageView.class);
        target.lastPingTime = c_2.d(source, R.id.lastPingTime, "field 'lastPingTime'", TextView.class);
        target.userProperties = c_2.d(source, R.id.userProperties, "field 'userProperties'", LinearLayout.class);
        target.txtExpiration = c_2.d(source, R.id.txtExpiration, "field 'txtExpiration'", TextView.class);
        target.txtPreExpiration = c_2.d(source, R.id.txtPreExpiration, "field 'txtPreExpiration'", TextView.class);
        target.txtCreation = c_2.d(source, R.id.txtCreation, "field 'txtCreation'", TextView.class);
    }
}
