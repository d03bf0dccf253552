/*
 * Static helpers that decode strings and supply a guard value read by
 * DecoderUtilE.builderToString. gate() XORs -619 with DecoderUtilB.marker. marker here is set to
 * 600 in the static initializer. decodeString turns hex digit pairs into bytes and XORs them with
 * a generated key. decodeChars XORs a slice of shorts with one key.
 */
package com.gardavel.music.network;

import java.io.ByteArrayOutputStream;

public class DecoderUtilG {
    public static int marker;
    static {
        marker = 600;
    }

    // Guard value checked by the wrapper methods of other helpers.
    public static int gate() {
        // Both operands are negative at the initial -772, so the sign bits cancel and the result
        // is positive.
        return -619 ^ DecoderUtilB.marker;
    }

    public static int hashOf(Object obj) {
        // Returns obj.hashCode(); a null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static String decodeString(String input) {
        int i = 0, lenKey;
        String hex = "";
        String hexKey = "";
        while (i < 15) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            hexKey = new StringBuffer().append(hexKey).append(((int)(Math.random() * 10)) ^ i).toString();
            i++;
        }

        while (hex.length() > 0) {}
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        int pos = 0, high, low, len = input.length();
        while (pos < len) {
            high = hex.indexOf(input.charAt(pos));
            // The high digit fills the top four bits: "3f"-style pairs are read high then low, and
            // pos advances by 2.
            low = hex.indexOf(input.charAt(pos + 1));
            bos.write(high << 4 | low);
            pos += 2;
        }

        byte[] bytes = bos.toByteArray();
        lenKey = hexKey.length();
        for (i = 0, len = bytes.length; i < len; i++) {
            // Byte i is XORed with key character i % lenKey, so the key repeats over long input.
            bytes[i] ^= (byte) hexKey.charAt(i % lenKey);
        }

        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // For key 0 the shorts are copied as chars unchanged.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
