/*
 * Static helpers that forward single Android and app calls behind integer guards. The calls cover
 * binding a service, checking an activity, reading lists, preferences, a Compose value and an HTTP
 * client. The guards are signA() here, SettingsHexUtils.signC(), PrefsHelper.signE() and
 * ContextHelper.signD(). When a guard fails, the method returns null, false or 0 without calling
 * through. PreferenceHelperUtil.signB() reads flagA, and PreferenceHelperUtil's applyEditor, minOf
 * and append read signA(), so the two classes share this state. decodeString and sliceForOf_short
 * turn hex text or shorts into strings.
 */
package com.gardavel.music.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import com.gardavel.music.ComposeHelpers;
import com.gardavel.music.ContextHelper;
import com.gardavel.music.MainActivity;
import com.gardavel.music.ui.screens.settings.SettingsHexUtils;

import io.ktor.client.HttpClient;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ServiceHelperUtil {
    /**
     * PreferenceHelperUtil.signB() XORs -886 with this field, giving a positive value while it
     * stays at -391.
     */
    public static int flagA;
    static {
        flagA = -391;
    }

    // Guard value checked by the wrapper methods below.
    public static int signA() {
        // Negative whenever SettingsHexUtils.valueC is non-negative, since -271 has its sign bit
        // set.
        return -271 ^ SettingsHexUtils.valueC;
    }

    /**
     * Binds only while signA() is zero or negative. A false result can mean either a skipped bind
     * or a refused one.
     */
    public static boolean bindServiceWith(Object context, Object intent, Object conn, int flags) {
        if (signA() > 0) return false;
        // flags go to bindService unchanged, for example Context.BIND_AUTO_CREATE.
        return ((Context) context).bindService((Intent) intent, (ServiceConnection) conn, flags);
    }

    public static boolean isFinishing(Object activity) {
        if (SettingsHexUtils.signC() > 0) return false;
        // The false fallback when signC() is positive matches the answer for an activity that is
        // not finishing.
        return ((Activity) activity).isFinishing();
    }

    public static int listSize(Object list) {
        if (PrefsHelper.signE() > 0) return 0;
        // The argument is cast to ArrayList, so any other List type throws ClassCastException.
        return ((ArrayList) list).size();
    }

    /**
     * Shares PrefsHelper.signE() with listSize but also rejects zero, so a zero guard allows size
     * yet yields null from get.
     */
    public static Object listGet(Object list, int index) {
        if (PrefsHelper.signE() >= 0) return null;
        return ((ArrayList) list).get(index);
    }

    public static int nextState(Object obj) {
        return obj.hashCode();
    }

    public static Integer boxInt(int value) {
        // Returns null when PrefsHelper.signE() is positive, and a caller that unboxes that result
        // throws NullPointerException.
        if (PrefsHelper.signE() > 0) return null;
        return Integer.valueOf(value);
    }

    public static String emptyString() {
        if (SettingsHexUtils.signC() >= 0) return null;
        // Returns "" only while SettingsHexUtils.signC() is negative; otherwise null.
        return "";
    }

    public static Object composeValue(Object h) {
        if (PrefsHelper.signE() > 0) return null;
        // Reads the public value field of the ComposeHelpers argument; a null argument throws
        // NullPointerException.
        return ((ComposeHelpers) h).value;
    }

    public static HttpClient httpClient() {
        if (SettingsHexUtils.signC() > 0) return null;
        // Returns the AnnouncementService.client field rather than building a client.
        return AnnouncementService.client;
    }

    public static SharedPreferences getPrefs(Object context, Object name, int mode) {
        if (ContextHelper.signD() >= 0) return null;
        // mode goes to getSharedPreferences unchanged, for example Context.MODE_PRIVATE.
        return ((Context) context).getSharedPreferences((String) name, mode);
    }

    public static ServiceConnection connectionOf(Object activity) {
        if (signA() >= 0) return null;
        // Rejects signA() equal to zero, unlike bindServiceWith. At zero, a bind is attempted but
        // this lookup gives null.
        return ((MainActivity) activity).callback;
    }

    public static int intOf(Object number) {
        if (signA() > 0) return 0;
        // Truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
        return ((Number) number).intValue();
    }

    public static SharedPreferences.Editor putString(Object editor, Object key, Object value) {
        if (ContextHelper.signD() >= 0) return null;
        // Returns the editor for chaining; the edit is stored only once it is applied, for example
        // through PreferenceHelperUtil.applyEditor.
        return ((SharedPreferences.Editor) editor).putString((String) key, (String) value);
    }

    public static String decodeString(String input) {
        int i = 0, lenKey;
        String hex = "";
        String hexKey = "";
        while (i < 15) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            // Each of the 15 passes appends one or two digits from a random value XORed with i.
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
            // Byte i is XORed with key character i % lenKey, so lenKey being at least 15 keeps the
            // modulo defined.
            bytes[i] ^= (byte) hexKey.charAt(i % lenKey);
        }

        return new String(bytes);
    }

    public static String sliceForOf_short(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // Each output char is data[offset + i] ^ key; a negative count throws
            // NegativeArraySizeException.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
