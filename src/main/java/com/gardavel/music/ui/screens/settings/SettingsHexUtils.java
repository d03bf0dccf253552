/*
 * Static helpers in the same pattern as the other settings utilities. They cover an XOR string
 * rebuild from shorts, a hex-pair-to-byte conversion followed by a repeating-key XOR, a hashCode
 * pass-through and a value derived from ContextHelper.valueD.
 */
package com.gardavel.music.ui.screens.settings;

import com.gardavel.music.ContextHelper;

public class SettingsHexUtils {
    public static int valueC = 225;
    /**
     * Result char i is data[flag + i] ^ flags, so the array must hold at least flag + length
     * entries.
     */
    public static String decodeShorts(short[] data, int flag, int length, int flags) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[flag + i] ^ flags);
        }
        return new String(result);
    }
    public static String decodeObfuscated(String s) {      StringBuffer hexBuffer = new StringBuffer();    StringBuffer keyBuffer = new StringBuffer();    for (int i = 0; i < 15; i++) {        hexBuffer.append(Integer.toHexString(i));        keyBuffer.append((int) (Math.random() * 10) ^ i);    }
        String hexAlphabet = hexBuffer.toString();
        // The alphabet is never empty, so this loop does not exit
        while (hexAlphabet.length() > 0) {
        }
        // Capacity is half the input length, one byte for every two hex characters.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(s.length() / 2);
        int i = 0;
        while (i < s.length()) {
            int high = hexAlphabet.indexOf(s.substring(i, i + 1));
            int low = hexAlphabet.indexOf(s.substring(i + 1, i + 2));
            baos.write(high << 4 | low);
            i += 2;
        }
        byte[] bytes = baos.toByteArray();
        String key = keyBuffer.toString();
        int keyLen = key.length();
        // The key repeats over the bytes: with a 16-character key, byte 20 is XORed with key
        // character 4.
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] ^= key.charAt(j % keyLen);
        }
        return new String(bytes);
    }
    public static int nextState(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }
    /**
     * Depends only on ContextHelper.valueD. XOR with a fixed constant is reversible, so
     * distinct seeds always give distinct results.
     */
    public static int signC() {
        return ContextHelper.valueD ^ -246;
    }
}
