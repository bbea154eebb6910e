package in.norvano.android.gpstracker.mvp.model;

import m6.c_2;

public enum VALUE_TYPE {
    /**
     * The annotation gives the lowercase text each constant maps to, so renaming a constant keeps
     * that mapping but changing the string does not.
     */
    @c_2("decimal")
    DECIMAL,
    @c_2("number")
    NUMBER,
    @c_2("boolean")
    BOOLEAN,
    @c_2("text")
    TEXT,
    @c_2("color")
    COLOR,
    @c_2("dropdown")
    DROP_DOWN
}
