/*
 * Gives threads a float they can update atomically by keeping its raw bit pattern in an
 * AtomicInteger. Every write turns the float into bits with floatToIntBits, and every read turns
 * the bits back. The Number conversions all derive from get.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicFloat extends Number
{
    private AtomicInteger bits;

    public AtomicFloat()
    {
        this(0f);
    }

    public AtomicFloat(float initialValue)
    {
        bits = new AtomicInteger(Float.floatToIntBits(initialValue));
    }

    public final boolean compareAndSet(float expect, float update)
    {
        // Compares bit patterns, not float values. 0.0f and -0.0f do not match, while any NaN
        // matches because floatToIntBits maps all NaNs to one pattern.
        return bits.compareAndSet
                (
                        Float.floatToIntBits(expect),
                        Float.floatToIntBits(update)
                );
    }

    public double doubleValue()
    {
        return (double) floatValue();
    }

    public float floatValue()
    {
        return get();
    }

    public final float get()
    {
        return Float.intBitsToFloat(bits.get());
    }

    public final float getAndSet(float newValue)
    {
        return Float.intBitsToFloat
                (
                        bits.getAndSet(Float.floatToIntBits(newValue))
                );
    }

    public int intValue()
    {
        // The cast truncates toward zero, so 2.9f gives 2 and -2.9f gives -2; NaN gives 0.
        return (int) get();
    }

    public long longValue()
    {
        return (long) get();
    }

    public final void set(float newValue)
    {
        bits.set(Float.floatToIntBits(newValue));
    }

    public final boolean weakCompareAndSet(float expect, float update)
    {
        // Weak compare-and-set may fail even when the value matches, so callers retry in a loop.
        return bits.weakCompareAndSet
                (
                        Float.floatToIntBits(expect),
                        Float.floatToIntBits(update)
                );
    }

}
