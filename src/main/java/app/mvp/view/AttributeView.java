/*
 * Callbacks that push Attribute lists to a view, one per presentation: plain list, values, types
 * and filter.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Attribute;

import java.util.List;

public interface AttributeView extends BaseView{
    void showAttributes(List<Attribute> data);
    void showAttributeValues(List<Attribute> data);
    void showAttributeTypes(List<Attribute> data);
    void showAttributeFilter(List<Attribute> data);
}
