/*
 * Turns a Gson JSON tree into plain Java values: arrays become ArrayLists, objects become
 * insertion-ordered maps, strings and booleans stay as they are, and numbers become Long or
 * Double. deserialize hands the root to the recursive convertElement, which descends into every
 * array item and object member.
 */
package in.norvano.android.gpstracker.network;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import com.google.gson.internal.LinkedTreeMap;

public class CustomMapObjectDeserializer implements JsonDeserializer<Map<String,Object>> {
    @Override
    public Map<String,Object> deserialize(JsonElement jsonNode, Type type, JsonDeserializationContext deserializeContext) throws JsonParseException {
        // The root must be a JSON object; an array root yields a List and fails this Map cast.
        return (Map<String, Object>) convertElement(jsonNode);
    }
    public Object convertElement(JsonElement node) {
        if (node.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement o : node.getAsJsonArray()) {
                list.add(convertElement(o));
            }
            return list;

        } else if (node.isJsonObject()) {

            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, JsonElement> pair : node.getAsJsonObject().entrySet()) {
                map.put(pair.getKey(), convertElement(pair.getValue()));
            }
            return map;

        } else if (node.isJsonPrimitive()) {
            JsonPrimitive value = node.getAsJsonPrimitive();
            if (value.isBoolean()) {
                return value.getAsBoolean();
            } else if (value.isString()) {
                return value.getAsString();
            }else if (value.isNumber()) {
                Number number = value.getAsNumber();
                // whole numbers become Long, everything else Double
                if (number.doubleValue() == number.longValue()) {
                    return number.longValue();
                }
                return number.doubleValue();
            }
        }

        // JSON null ends here, giving a null list item or a map entry with a null value.
        return null;

    }

}
