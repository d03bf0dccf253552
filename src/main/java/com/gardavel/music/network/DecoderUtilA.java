/*
 * Static helpers that turn encoded data into strings and forward single calls to StringBuilder and
 * Throwable behind integer guards. gate() XORs a constant with KuwoListHelper.flag. appendInt
 * returns null when gate() is positive, and messageOf returns null unless TextDecoder.guard() is
 * positive. decodeString turns hex digit pairs into bytes and XORs them with a key string.
 * decodeChars XORs a slice of shorts with one int key.
 */
package com.gardavel.music.network;

import com.gardavel.music.ui.screens.kuwo.KuwoListHelper;

import java.io.ByteArrayOutputStream;

public class DecoderUtilA {
    public static int marker;
    static {
        marker = 925;
    }

    // Guard value checked by the wrapper methods below.
    public static int gate() {
        return -471 ^ KuwoListHelper.flag;
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException here, since hashCode is called on it
        // directly.
        return obj.hashCode();
    }

    public static StringBuilder appendInt(Object sb, int value) {
        if (gate() > 0) return null;
        return ((StringBuilder) sb).append(value);
    }

    public static String messageOf(Object throwable) {
        if (TextDecoder.guard() <= 0) return null;
        return ((Throwable) throwable).getMessage();
    }

    public static String decodeString(String input) {
        int i = 0, lenKey;
        String hex = "";
        String hexKey = "";
        while (i < 15) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            // Each of the 15 passes appends the decimal text of a value from 0 to 15, so the key
            // has at least 15 characters and the modulo below never divides by zero.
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
            // Byte i is XORed with key character i mod key length, so with a 15-character key byte
            // 15 reuses character 0.
            bytes[i] ^= (byte) hexKey.charAt(i % lenKey);
        }

        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // Each short is XORed with key and cut to 16 bits; for example 0x41 ^ 0x01 gives 0x40,
            // '@'. offset + count must not pass data.length.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
