/*
 * Parses a JSON string in Joda's full ISO date-time format into a DateTime for Gson, turning a
 * missing node or an unparseable string into null instead of an error.
 */
package in.norvano.android.gpstracker.network;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.joda.time.DateTime;

public class DateTimeDeserializer implements JsonDeserializer<DateTime> {
    @Override
    public DateTime deserialize(JsonElement jsonNode, Type type, JsonDeserializationContext deserializeContext) throws JsonParseException {
        if(jsonNode == null) {
            return null;
        }else{
            String value = jsonNode.getAsString();
            if(value != null){
                try {
                    return org.joda.time.format.ISODateTimeFormat.dateTime().parseDateTime(value);
                }catch (Exception e)
                {
                    // A rejected string is only printed to standard output, so a bad date surfaces
                    // as a null field, not a failed parse.
                    System.out.println(e.getMessage());
                }
            }
            return null;
        }
    }
}
