/*
 * Holds two lists of views, each created empty; the getters return the lists themselves, so
 * callers fill them in place.
 */
package in.norvano.android.gpstracker.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewListPair {
    private List<View> firstViews = new ArrayList<>();
    private List<View> secondViews = new ArrayList<>();

    public List<View> getFirstViews() {
        return firstViews;
    }

    public List<View> getSecondViews() {
        return secondViews;
    }
}
