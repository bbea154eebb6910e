package in.norvano.android.gpstracker.network;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l6.j_2;
import l6.k_2;
import l6.l_2;
import l6.p_2;
import l6.q_2;

import n6.e_2;

public class CustomMapObjectDeserializer implements k_2<Map<String,Object>> {
    @Override
    public Map<String,Object> a(l_2 jsonNode, Type type, j_2 deserializeContext) throws p_2 {
        // The cast holds only when the root node is an object. For an array root a List is
        // returned and the cast fails at the caller's assignment.
        return (Map<String, Object>) convertElement(jsonNode);
    }
    /**
     * Recursively turns a parsed tree into plain Lists, Maps, Strings, Booleans, Longs and
     * Doubles. Any node that matches no branch maps to null.
     */
    public Object convertElement(l_2 node) {
        if (node.e()) {
            List<Object> list = new ArrayList<>();
            for (l_2 o : node.a()) {
                list.add(convertElement(o));
            }
            return list;

        } else if (node.g()) {

            Map<String, Object> map = new e_2<>();
            for (Map.Entry<String, l_2> pair : node.b().j()) {
                map.put(pair.getKey(), convertElement(pair.getValue()));
            }
            return map;

        } else if (node.h()) {
            q_2 value = node.c();
            if (value.n()) {
                return value.i();
            } else if (value.q()) {
                return value.d();
            }else if (value.p()) {
                Number number = value.m();
                // whole numbers become Long, everything else Double
                if (Math.ceil(number.doubleValue()) == number.longValue()) {
                    return number.longValue();
                }
                return number.doubleValue();
            }
        }

        return null;

    }

}
