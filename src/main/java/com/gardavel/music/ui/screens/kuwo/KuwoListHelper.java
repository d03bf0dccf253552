/*
 * Static helpers that cast an Object and use it only when a sign check on some gate or guard value
 * passes. Otherwise they return a fixed fallback such as 0, null or an empty string. The results
 * therefore follow values held outside this class and the mutable flag field.
 */
package com.gardavel.music.ui.screens.kuwo;

import androidx.compose.runtime.MutableState;

import com.gardavel.music.network.DecoderUtilA;

import java.io.ByteArrayOutputStream;
import java.util.List;

// Indirection helpers whose results depend on fixed counter checks.
public class KuwoListHelper {
    /**
     * Public and mutable. guard() reads it on every call, so changing it changes the guard checks
     * in KuwoStringHelper.
     */
    public static int flag = 665;

    public static String emptyOrNull() {
        // Returns the empty string only when KuwoStringHelper.gate() is negative; zero or positive
        // gives null.
        if (KuwoStringHelper.gate() < 0) {
            return "";
        }
        return null;
    }

    public static int listSize(Object obj) {
        // A 0 result can mean an empty list or a failed gate check. obj must be a List, or the
        // cast throws.
        if (KuwoStringHelper.gate() < 0) {
            return ((List) obj).size();
        }
        return 0;
    }

    /**
     * 0 comes back both for the first enum constant and when DecoderUtilA.gate() is not negative,
     * so a 0 result is ambiguous.
     */
    public static int ordinalOf(Object obj) {
        if (DecoderUtilA.gate() < 0) {
            return ((Enum) obj).ordinal();
        }
        return 0;
    }

    /**
     * Throws NullPointerException for null; there is no gate check here.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int toInt(Object obj) {
        // Unlike listSize, this also accepts a gate value of exactly 0.
        if (KuwoStringHelper.gate() <= 0) {
            return ((Integer) obj).intValue();
        }
        return 0;
    }

    public static int guard() {
        // With flag at 665 this gives 665 ^ 8 = 657, because bit 3 of 665 is set. The result is
        // non-negative for any non-negative flag and is 0 only when flag is 8.
        return (8 ^ flag);
    }

    public static MutableState getLoadingState(Object obj) {
        // obj must be an ApiResponseHelper; the method returns null when DecoderUtilA.gate() is
        // positive.
        if (DecoderUtilA.gate() <= 0) {
            return ((ApiResponseHelper) obj).loadingState;
        }
        return null;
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
        int length = bytes.length;
        int keyLength = key.length();
        for (int pos = 0; pos < length; pos++) {
            bytes[pos] ^= key.charAt(pos % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    /**
     * Each output char is data[offset + i] XOR key, cut to 16 bits; for example, 0x48 with key 1
     * gives 0x49. If offset + length runs past the array, it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] data, int offset, int length, int key) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buffer);
    }
}
