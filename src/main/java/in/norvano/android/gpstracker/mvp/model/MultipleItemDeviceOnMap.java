package in.norvano.android.gpstracker.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the map's device list; its item type picks the row layout and the object is what
 * the row shows, a Device for the device rows.
 */
public class MultipleItemDeviceOnMap implements MultiItemEntity {

    private int itemType;
    private Object object;

    public MultipleItemDeviceOnMap(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getObject() {
        return object;
    }
}
