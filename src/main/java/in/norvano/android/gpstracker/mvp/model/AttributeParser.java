/*
 * Holds one configurable attribute: key, names, a value of type K, options of type T, min and max
 * ints, and data and value type tags. It only stores what the setters give it, and setValue checks
 * neither the bounds nor the options. toString returns the display name, so widgets that print
 * toString show that name.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.List;

@SuppressWarnings("unused")
public class AttributeParser<T, K> {
    private DATA_TYPE dataType;
    private String key;
    /**
     * Both bounds default to 0 until set, and nothing ties them to the value.
     */
    private int maxValue;
    private int minValue;
    private String name;
    private List<T> options;
    private String showName;
    private K value;
    private VALUE_TYPE valueType;

    public DATA_TYPE getDataType() {
        return dataType;
    }

    public String getKey() {
        return key;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    public List<T> getOptions() {
        return options;
    }

    public String getShowName() {
        return showName;
    }

    public K getValue() {
        return value;
    }

    public void setDataType(DATA_TYPE dataType) {
        this.dataType = dataType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public VALUE_TYPE getValueType() {
        return valueType;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<T> options) {
        this.options = options;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setValue(K value) {
        this.value = value;
    }

    public void setValueType(VALUE_TYPE valueType) {
        this.valueType = valueType;
    }

    @Override
    public String toString() {
        // Returns null until setShowName is called.
        return showName;
    }
}
