/*
 * Callbacks for a reset of attribute parsers and for each single parser that is added or removed.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.AttributeParser;

public interface AttributeParseListener {
    void onReset();

    void onAttributeAdded(AttributeParser attributeParser);

    void onAttributeRemoved(AttributeParser attributeParser);
}
