/*
 * Decodes Base64 text with Android's default flags and reads the bytes as UTF-8; malformed input
 * makes Base64.decode throw IllegalArgumentException.
 */
package in.norvano.android.gpstracker.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Decoder {
    public static String decodeBase64(String coded) {
        final byte[] valueDecoded = android.util.Base64.decode(coded, Base64.DEFAULT);
        String result = new String(valueDecoded, StandardCharsets.UTF_8);
        return result;
    }
}
