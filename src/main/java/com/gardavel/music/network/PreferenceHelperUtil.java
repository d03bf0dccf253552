/*
 * Static helpers that forward single calls to SharedPreferences editors, Context, StringBuilder
 * and Math, each behind an integer guard from another helper class. Two string decoders sit
 * alongside them. Every guarded method returns a fixed fallback when its guard fails: null, false,
 * 0, or nothing at all for applyEditor. A fallback can look like a real result, such as false from
 * toBool or 0 from minOf. The guards are ServiceHelperUtil.signA(), SettingsHexUtils.signC() and
 * ContextHelper.signD(), and the comparison used differs from method to method. valueB is a public
 * static int set to 372 at class load.
 */
package com.gardavel.music.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardavel.music.ContextHelper;
import com.gardavel.music.ui.screens.settings.SettingsHexUtils;

import java.io.ByteArrayOutputStream;

public class PreferenceHelperUtil {
    public static int valueB;
    static {
        valueB = 372;
    }

    // Guard value checked by callers.
    public static int signB() {
        // -886 ^ -391 with ServiceHelperUtil.flagA at its initial value: the two sign bits cancel
        // and the values differ, so the result is positive.
        return -886 ^ ServiceHelperUtil.flagA;
    }

    public static int nextState(Object obj) {
        // Returns obj.hashCode() with no other state change; a null argument throws
        // NullPointerException.
        return obj.hashCode();
    }

    /**
     * Returns silently when ServiceHelperUtil.signA() is non-negative, leaving the edits unsaved.
     * Otherwise apply writes asynchronously.
     */
    public static void applyEditor(Object editor) {
        if (ServiceHelperUtil.signA() >= 0) return;
        ((SharedPreferences.Editor) editor).apply();
    }

    public static Boolean defaultBoolean() {
        // Returns Boolean.TRUE when signC() is zero or negative, and null when it is positive.
        if (SettingsHexUtils.signC() > 0) return null;
        return Boolean.TRUE;
    }

    /**
     * Returns null unless SettingsHexUtils.signC() is negative, while defaultBoolean also accepts zero.
     */
    public static Boolean fallbackBoolean() {
        if (SettingsHexUtils.signC() >= 0) return null;
        return Boolean.FALSE;
    }

    public static boolean toBool(Object boxed) {
        // Passes through only when ContextHelper.signD() is negative. A null boxed value then
        // throws NullPointerException on unboxing, and a non-Boolean value throws
        // ClassCastException.
        if (ContextHelper.signD() >= 0) return false;
        return ((Boolean) boxed).booleanValue();
    }

    public static int minOf(int a, int b) {
        // For example, minOf(3, 5) gives 3 when signA() is negative and 0 otherwise, so a 0 result
        // does not show which case ran.
        if (ServiceHelperUtil.signA() >= 0) return 0;
        return Math.min(a, b);
    }

    public static StringBuilder append(Object sb, Object str) {
        // Accepts signA() equal to zero, unlike minOf and applyEditor, so at zero an append runs
        // while those two skip their work.
        if (ServiceHelperUtil.signA() > 0) return null;
        return ((StringBuilder) sb).append((String) str);
    }

    public static String getString(Object context, int resId) {
        if (SettingsHexUtils.signC() >= 0) return null;
        // Runs only when SettingsHexUtils.signC() is negative; resId must name a string resource,
        // or Context.getString throws.
        return ((Context) context).getString(resId);
    }

    public static String lookupString(String input) {
        int i = 0, lenKey;
        String hex = "";
        String hexKey = "";
        while (i < 15) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            // Each pass appends one or two digits, so the key has at least 15 characters.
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
            // Each byte is XORed with key character i % lenKey; a zero-length byte array skips the
            // loop and yields an empty string.
            bytes[i] ^= (byte) hexKey.charAt(i % lenKey);
        }

        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // For count 1, offset 2 and key 3, the result is the single char data[2] ^ 3.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
