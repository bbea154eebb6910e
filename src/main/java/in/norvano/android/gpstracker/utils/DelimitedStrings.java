/*
 * Joins collections into one delimited string by appending each item plus the delimiter and then
 * cutting the final delimiter off. Two of the methods prefix each item as a key=value pair.
 */
package in.norvano.android.gpstracker.utils;

import java.util.List;
import java.util.Set;

public class DelimitedStrings {

    /**
     * Example: ids [3, 8] with "&" build "deviceId=3&deviceId=8&" and return
     * "deviceId=3&deviceId=8". With an empty list and a non-empty delimiter, the cut length goes
     * negative and substring throws.
     */
    public static String joinDeviceIds(List<Long> deviceIds, String delimiter) {
        StringBuilder _deviceIds = new StringBuilder();
        for (Long k : deviceIds) {
            _deviceIds.append("deviceId=" + k);
            _deviceIds.append(delimiter);
        }
        String idsStr = _deviceIds.toString();
        return idsStr.substring(0, idsStr.length() - delimiter.length());
    }

    public static String joinTypes(List<String> types, String delimiter) {
        StringBuilder _deviceIds = new StringBuilder();
        for (String k : types) {
            _deviceIds.append("type=" + k);
            _deviceIds.append(delimiter);
        }
        String idsStr = _deviceIds.toString();
        return idsStr.substring(0, idsStr.length() - delimiter.length());
    }

    /**
     * Blank items are kept. Null comes back only when the whole joined text is blank, as for an
     * empty list, or for blank items joined by a blank delimiter.
     */
    public static String joinNonEmpty(List<String> addresses, String delimiter) {
        StringBuilder addressBuilder = new StringBuilder();
        for (String address : addresses) {
            addressBuilder.append(address);
            addressBuilder.append(delimiter);
        }
        String _addressBuilder = addressBuilder.toString();
        if (EmptyUtils.isBlank(_addressBuilder)) {
            return null;
        }
        return _addressBuilder.substring(0, _addressBuilder.length() - delimiter.length());
    }

    /**
     * Items come out in the set's iteration order; an empty set with a non-empty delimiter throws,
     * as in joinDeviceIds.
     */
    public static String joinSet(Set<String> addresses, String delimiter) {
        StringBuilder addressBuilder = new StringBuilder();
        for (String address : addresses) {
            addressBuilder.append(address);
            addressBuilder.append(delimiter);
        }
        String _addressBuilder = addressBuilder.toString();
        return _addressBuilder.substring(0, _addressBuilder.length() - delimiter.length());
    }
}
