package in.norvano.android.gpstracker.network;

import java.lang.reflect.Type;

import l6.l_2;
import l6.q_2;
import l6.r_2;
import l6.s_2;

import oe.b_2;

import te.j_2;

public class DateTimeSerializer implements s_2<b_2> {
    @Override
    public l_2 a(b_2 dateTime, Type type, r_2 serializeContext) {
        te.b_2 dateFormatter = j_2.b();
        // A null dateTime is written as null rather than a string. Otherwise it uses the same
        // formatter as DateTimeDeserializer, so values round-trip.
        return dateTime == null ? null : new q_2(dateFormatter.h(dateTime));
    }
}
