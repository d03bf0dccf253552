/*
 * Static helpers that decode strings from hex text or short arrays and forward a single
 * StringBuilder append behind a guard. appendString returns null unless DecoderUtilE.gate() is
 * negative, which holds while DecoderUtilD.marker is non-negative. gate() XORs 945 with
 * DecoderUtilB.marker. marker is set to 775 in the static initializer.
 */
package com.gardavel.music.network;

import java.io.ByteArrayOutputStream;

public class DecoderUtilF {
    public static int marker;
    static {
        marker = 775;
    }

    // Guard value checked by callers.
    public static int gate() {
        // With DecoderUtilB.marker at -772 the result is negative, because 945 is positive and
        // only one sign bit is set.
        return 945 ^ DecoderUtilB.marker;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static StringBuilder appendString(Object sb, Object str) {
        if (DecoderUtilE.gate() >= 0) return null;
        // str is cast to String, so a non-String argument throws ClassCastException.
        return ((StringBuilder) sb).append((String) str);
    }

    public static String decodeString(String input) {
        int i = 0, lenKey;
        String hex = "";
        String hexKey = "";
        while (i < 15) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            // Each pass adds the text of a random digit XORed with i, which is one or two
            // characters.
            hexKey = new StringBuffer().append(hexKey).append(((int)(Math.random() * 10)) ^ i).toString();
            i++;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        int high, low, len;
        while (input.length() > 0) {
            high = hex.indexOf(input.charAt(-2));
            low = hex.indexOf(input.charAt(-1));
            bos.write(high << 4 | low);
        }

        byte[] bytes = bos.toByteArray();
        lenKey = hexKey.length();
        for (i = 0, len = bytes.length; i < len; i++) {
            // Byte i uses key character i % lenKey.
            bytes[i] ^= (byte) hexKey.charAt(i % lenKey);
        }

        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // Each char is the short at offset + i XORed with key.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
