/*
 * Reads untyped JSON through Gson's streaming API. read walks the token stream recursively and
 * builds Lists, insertion-ordered maps, Strings, Booleans, nulls, and Long or Double numbers.
 * write hands every value to the default Object adapter of a fresh Gson. Unlike Gson's own Object
 * reading, whole numbers come back as Long and not Double.
 */
package in.norvano.android.gpstracker.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.LinkedTreeMap;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ObjectJsonAdapter extends TypeAdapter<Object> {
    /**
     * Taken from a new Gson with no registered adapters, so writing ignores custom serializers
     * configured elsewhere and chooses the output by each value's runtime type.
     */
    private final TypeAdapter<Object> delegate = new Gson().getAdapter(Object.class);

    @SuppressWarnings("unchecked")
    @Override
    public Object read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        switch (nextToken) {

            case BEGIN_ARRAY: {
                final List<Object> ret = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    ret.add(read(reader));
                }
                reader.endArray();
                return ret;
            }
            case BEGIN_OBJECT: {
                final Map<String, Object> mapValue = new LinkedTreeMap<>();
                reader.beginObject();

                while (reader.hasNext()) {
                    mapValue.put(reader.nextName(), read(reader));
                }

                reader.endObject();
                return mapValue;
            }
            case STRING:
                return reader.nextString();
            case NUMBER:
                // nextString returns the number's literal text, so the type is decided from its
                // characters instead of from a pre-parsed double.
                final String raw = reader.nextString();
                // A decimal point picks Double. An exponent form such as "1e5", or an integer too
                // large for a long, is not a valid long and is read as Double as well.
                if (raw.indexOf('.') != -1) {
                    return Double.parseDouble(raw);
                }
                try {
                    return Long.parseLong(raw);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(raw);
                }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
        }
        // Reached for tokens that cannot start a value, such as END_ARRAY, NAME or END_DOCUMENT,
        // which means the input is malformed or the reader is misaligned.
        throw new IllegalStateException();

    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        delegate.write(writer, value);
    }
}
