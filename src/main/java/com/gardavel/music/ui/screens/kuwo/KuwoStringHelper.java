/*
 * Static helpers in the same style as KuwoListHelper. Each casts its arguments and does a list,
 * string or field operation only when a sign check on gate() or a guard value passes; otherwise it
 * returns null or false. gate() mixes a constant with DecoderUtilA.marker, so the branches taken
 * here and in KuwoListHelper follow that marker.
 */
package com.gardavel.music.ui.screens.kuwo;

import androidx.compose.runtime.MutableState;

import com.gardavel.music.network.DecoderUtilA;
import com.gardavel.music.network.TextDecoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Indirection helpers whose results depend on fixed counter checks.
public class KuwoStringHelper {
    public static int seed = 671;

    public static StringBuilder appendTo(Object target, Object value) {
        // Appends when gate() is zero or negative, so a gate() of exactly 0 still appends.
        if (gate() <= 0) {
            return ((StringBuilder) target).append((String) value);
        }
        return null;
    }

    public static boolean addToList(Object target, Object element) {
        // With KuwoListHelper.flag at its initial 665, guard() is 657, so the element is added
        // until flag changes.
        if (KuwoListHelper.guard() > 0) {
            return ((ArrayList) target).add(element);
        }
        return false;
    }

    public static String concatStrings(Object a, Object b) {
        if (TextDecoder.guard() > 0) {
            return ((String) a).concat((String) b);
        }
        return null;
    }

    public static int gate() {
        // 0xFFFFFC0A is -1014 as an int and has its sign bit set, so the result is negative
        // exactly when marker is non-negative. For example, marker 0 gives -1014, and a marker
        // equal to 0xFFFFFC0A gives 0.
        return (0xFFFFFC0A ^ DecoderUtilA.marker);
    }

    public static String unscrambleString(String encoded) {
        int i = 0;
        String hexDigits = "";
        String key = "";
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ digit).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int pos = 0; pos < encoded.length(); pos += 2) {
            byteArrayOutputStream.write(hexDigits.indexOf(encoded.charAt(pos)) << 4 | hexDigits.indexOf(encoded.charAt(pos + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String marker = "a";
        // marker is always reset to "a", so this loop does not end
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = key.length();
        for (int pos = 0; pos < length; pos++) {
            bytes[pos] ^= key.charAt(pos % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static Iterator iteratorOf(Object obj) {
        // Also accepts a guard value of 0, which happens only when KuwoListHelper.flag is 8.
        if (KuwoListHelper.guard() >= 0) {
            return ((List) obj).iterator();
        }
        return null;
    }

    public static MutableState getDataState(Object obj) {
        // The test is strictly negative, so a gate() of 0 returns null here even though appendTo
        // still appends.
        if (gate() < 0) {
            return ((ApiResponseHelper) obj).dataState;
        }
        return null;
    }

    public static String decode(short[] data, int offset, int length, int key) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buffer);
    }
}
