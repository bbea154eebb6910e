package in.norvano.android.gpstracker.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l6.f_2;
import l6.v_2;

import n6.e_2;

import r6.a_2;
import r6.b_2;
import r6.c_2;

/**
 * Reads arbitrary JSON into Lists, Maps and scalars with its own number rule. Writing is left to
 * the stock adapter.
 */
public class ObjectJsonAdapter extends v_2<Object> {
    private final v_2<Object> delegate = new f_2().k(Object.class);

    @SuppressWarnings("unchecked")
    @Override
    public Object b(a_2 reader) throws IOException {
        b_2 nextToken = reader.p0();
        switch (nextToken) {

            case BEGIN_ARRAY: {
                final List<Object> ret = new ArrayList<>();
                reader.h();
                while (reader.I()) {
                    ret.add(b(reader));
                }
                reader.C();
                return ret;
            }
            case BEGIN_OBJECT: {
                final Map<String, Object> mapValue = new e_2<>();
                reader.l();

                while (reader.I()) {
                    mapValue.put(reader.b0(), b(reader));
                }

                reader.D();
                return mapValue;
            }
            case STRING:
                return reader.k0();
            case NUMBER:
                final String raw = reader.k0();
                // Only a decimal point picks Double. An exponent form such as "1e5" has none and
                // reaches Long.parseLong, which throws NumberFormatException, and so does an
                // integer too large for a long.
                if (raw.indexOf('.') != -1) {
                    return Double.parseDouble(raw);
                }
                return Long.parseLong(raw);
            case BOOLEAN:
                return reader.S();
            case NULL:
                reader.d0();
                return null;
        }
        // Reached for any token with no case, such as END_DOCUMENT or a NAME read out of place.
        throw new IllegalStateException();

    }

    @SuppressWarnings("unchecked")
    @Override
    public void d(c_2 writer, Object value) throws IOException {
        delegate.d(writer, value);
    }
}
