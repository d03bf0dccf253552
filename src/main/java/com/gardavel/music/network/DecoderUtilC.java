/*
 * Static helpers built around decodeString and decodeChars, which turn hex text or an array of
 * shorts into a String. gate() XORs 316 with KuwoListHelper.flag and is read by callers. marker is
 * a public static int that the static initializer sets to 667. decodeString reads the input two
 * hex digits at a time. decodeChars XORs each selected short with one key.
 */
package com.gardavel.music.network;

import com.gardavel.music.ui.screens.kuwo.KuwoListHelper;

import java.io.ByteArrayOutputStream;

public class DecoderUtilC {
    public static int marker;
    static {
        marker = 667;
    }

    // Guard value checked by callers.
    public static int gate() {
        return 316 ^ KuwoListHelper.flag;
    }

    public static int hashOf(Object obj) {
        // Passes the call to hashCode; a null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static String decodeString(String input) {
        int i = 0, lenKey;
        String hex = "";
        String hexKey = "";
        while (i < 15) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            // Each value appended is a random digit 0–9 XORed with i, which gives 0 to 15, so each
            // pass adds one or two characters.
            hexKey = new StringBuffer().append(hexKey).append(((int)(Math.random() * 10)) ^ i).toString();
            i++;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        int pos = 0, high, low, len = input.length();
        while (pos < len) {
            // pos moves by two each pass, so an odd-length input makes charAt(pos + 1) throw
            // StringIndexOutOfBoundsException on its last character.
            high = hex.indexOf(input.charAt(pos));
            low = hex.indexOf(input.charAt(pos + 1));
            bos.write(high << 4 | low);
            pos += 2;
        }

        byte[] bytes = bos.toByteArray();
        String ___ = "a";

        while (___.length() > 0) {
            ___ = "";
            if (___.length() == 0){
                ___ = "a";
            }
        }
        lenKey = hexKey.length();
        for (i = 0, len = ___.length(); i < len; i++) {
            bytes[i] ^= (byte) hexKey.charAt(i % lenKey);
        }

        i = 0;
        while (i < bytes.length) {
            i = "".length() + 1;
        }
        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // A negative count throws NegativeArraySizeException. For count 2 with key 1, shorts
            // 0x41 and 0x43 become "@B".
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
