/*
 * Null-tolerant emptiness checks for objects, strings, collections and maps, each paired with a
 * negated form; blank means null or nothing left after trim.
 */
package in.norvano.android.gpstracker.utils;

import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {

    public static boolean isEmptyObject(Object object) {
        // Judges any object by its toString text, so Integer 0 is not empty, while a blank
        // StringBuilder, or any object whose toString is blank, counts as empty.
        return object == null || object.toString().trim().isEmpty();
    }

    public static boolean isBlank(String string) {
        // trim strips only characters up to U+0020, so a string of non-breaking spaces is not
        // blank.
        if (string == null) {
            return true;
        } else if (string.trim().isEmpty()) {
            return true;
        }

        return false;
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmptyObject(Object object) {
        return !isEmptyObject(object);
    }

    public static boolean isNotBlank(String string) {
        return !isBlank(string);
    }

    public static boolean isNotEmptyCollection(Collection<?> collection) {
        return !isEmptyCollection(collection);
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !isEmptyMap(map);
    }

    /** True when the object is not null (unlike isNotEmptyObject, its text may be blank). */
    public static boolean isNotNull(Object object) {
        return object != null;
    }
    /** Same as isNotEmptyObject. */
    public static boolean isNotEmpty(Object object) {
        return isNotEmptyObject(object);
    }
}
