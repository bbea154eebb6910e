/*
 * Writes a Joda DateTime as a JSON string in the same ISO date-time format that
 * DateTimeDeserializer reads, so values round-trip; a null DateTime gives a null element.
 */
package in.norvano.android.gpstracker.network;

import java.lang.reflect.Type;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

import org.joda.time.format.ISODateTimeFormat;

public class DateTimeSerializer implements JsonSerializer<DateTime> {
    @Override
    public JsonElement serialize(DateTime dateTime, Type type, JsonSerializationContext serializeContext) {
        org.joda.time.format.DateTimeFormatter dateFormatter = ISODateTimeFormat.dateTime();
        return dateTime == null ? null : new JsonPrimitive(dateFormatter.print(dateTime));
    }
}
