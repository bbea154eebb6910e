/*
 * Immutable value holding a from and a to Endpoint and a Count, compared and hashed by all three
 * fields, with nulls allowed. A null to marks the range as unbounded.
 */
package util.range;

import bounds.Count;
import bounds.Endpoint;

final class Range {

    private final Endpoint from, to;
    private final Count value;

    Range(Endpoint from, Endpoint to, Count value, boolean unused) {
        this.from = from;
        this.to = to;
        this.value = value;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null is never equal to a non-null.
     */
    private static boolean objectsEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * A null field contributes 0 to the combined hash.
     */
    private static int hashOf(Object a) {
        if (a == null) {
            return 0;
        } else {
            return a.hashCode();
        }
    }

    Count getValue() {
        return value;
    }

    Endpoint getFrom() {
        return from;
    }

    Endpoint getTo() {
        return to;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Range)) return false;
        Range another = (Range) object;
        return objectsEqual(from, another.from)
                && objectsEqual(to, another.to)
                && objectsEqual(value, another.value);
    }

    public boolean isUnbounded(){
        return to == null;
    }

    @Override
    public int hashCode() {
        // XOR of the three field hashes, so equal ranges hash alike; swapping from and to yields
        // the same hash.
        return hashOf(from) ^ hashOf(to) ^ hashOf(value);
    }

    @Override
    public String toString() {
        // Prints the count's getValue result rather than the Count itself, for example "[ a , b :
        // 3 ]", and prints "null" when there is no count.
        return "[ " + from + " , " + to + " : " + (value == null ? "null" : value.getValue()) + " ]";
    }
}
