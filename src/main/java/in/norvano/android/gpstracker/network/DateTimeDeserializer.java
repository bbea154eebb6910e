package in.norvano.android.gpstracker.network;

import java.lang.reflect.Type;

import l6.j_2;
import l6.k_2;
import l6.l_2;
import l6.p_2;

import oe.b_2;

public class DateTimeDeserializer implements k_2<b_2> {
    @Override
    public b_2 a(l_2 jsonNode, Type type, j_2 deserializeContext) throws p_2 {
        // Missing or unparseable values become null instead of failing the whole deserialization.
        if(jsonNode == null) {
            return null;
        }else{
            String value = jsonNode.d();
            if(value != null){
                try {
                    return te.j_2.b().e(value);
                }catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
            return null;
        }
    }
}
