/*
 * Reads a Long or a Boolean as a Boolean: 0L gives false, 5L gives true.
 */
package in.norvano.android.gpstracker.utils;

public class BooleanConverter {
    @SuppressWarnings("unchecked")
    public static <T> Boolean asBoolean(T object) {
        if(object instanceof Long) return ((Long) object != 0);
        return (Boolean) object;
    }
}
