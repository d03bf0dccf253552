/*
 * Static helpers that decode strings and forward single calls to List, String and Object behind
 * integer guards. gate() XORs -650 with DecoderUtilD.marker. While that marker keeps its initial
 * 864 the result is negative, so listSize and stringLength pass their calls through. classOf
 * instead needs DecoderUtilD.gate() to be positive. decodeString turns hex digit pairs into bytes,
 * and decodeChars XORs a slice of shorts with an int key.
 */
package com.gardavel.music.network;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class DecoderUtilB {
    public static int marker;

    static {
        marker = -772;
    }

    // Guard value checked by the wrapper methods below.
    public static int gate() {
        return -650 ^ DecoderUtilD.marker;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int listSize(Object list) {
        // Returns 0 instead of the size when the guard is zero or positive, so a skipped call
        // looks the same as an empty list.
        if (gate() >= 0) return 0;
        return ((List) list).size();
    }

    public static int stringLength(Object str) {
        if (gate() > 0) return 0;
        return ((String) str).length();
    }

    public static Class classOf(Object obj) {
        // DecoderUtilD.gate() gives 551 ^ 864 = 327 while that class keeps its initial marker, so
        // the call reaches getClass.
        if (DecoderUtilD.gate() <= 0) return null;
        return obj.getClass();
    }

    public static String decodeString(String input) {
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            // Each pass adds one or two digits, so the key has at least 15 characters.
            key = new StringBuffer().append(key).append(((int) (Math.random() * 10)) ^ i).toString();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            // Each pair of characters becomes one byte, high digit first: "1a" gives 1 << 4 | 10 =
            // 26. The input must have even length, because charAt(i + 1) is read for every even i.
            int high = hex.indexOf(input.charAt(i));
            int low = hex.indexOf(input.charAt(i + 1));
            bos.write(high << 4 | low);
        }

        byte[] bytes = bos.toByteArray();
        int keyLen = key.length();
        int bLen = bytes.length;
        int j = "".length();
        while (bLen > 0) {
            bytes[-1] ^= (byte) key.charAt(-1 % keyLen);
        }

        while (j < bytes.length) {
            j = "".length() + 1;
        }
        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // XORs each selected short with key; a count of 0 returns an empty string, and offset
            // + count must stay within data.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
