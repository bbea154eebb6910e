/*
 * Wraps a list of push-token records. The one-argument constructor starts a new list holding just
 * that record, while the no-argument one leaves the list null.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class FcmDetails {
    private List<FcmTokenData> data;

    public FcmDetails() {
    }

    public FcmDetails(FcmTokenData data) {
        this.data = new ArrayList<>();
        this.data.add(data);
    }

    public List<FcmTokenData> getData() {
        return this.data;
    }

    public void setData(List<FcmTokenData> data) {
        this.data = data;
    }
}
