/*
 * Static helpers that make one call, such as equals, Iterator.next, Context.stopService,
 * ArrayList.add, SharedPreferences.getString or a field read, only when a sign test on a shared
 * static int passes, returning null, false or 0 otherwise. Several tests use signE(), which XORs
 * ContextHelper.valueD with a fixed mask, and others use signD(), signA() or signC() from other
 * classes. sliceForOf_short rebuilds text by XORing a short slice with one key, and lookupString
 * turns hex pairs into bytes before a key pass.
 */
package com.gardavel.music.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.gardavel.music.ContextHelper;
import com.gardavel.music.ComposeHelpers;
import com.gardavel.music.ui.screens.settings.SettingsHexUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

// String deobfuscation engine
public class PrefsHelper {

    public static int valueE = 545;

    // XORs each char of the given slice with the key.
    public static String sliceForOf_short(short[] encryptedChars, int offset, int length, int key) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            // Same per-element XOR as the other slice decoders; out-of-range offset plus length
            // throws ArrayIndexOutOfBoundsException.
            decoded[i] = (char) (encryptedChars[offset + i] ^ key);
        }
        return new String(decoded);
    }

    public static int nextState(Object target) {
        return target.hashCode();
    }

    public static boolean equals(Object first, Object second) {
        // Returns false when signD() is zero or positive; otherwise first must be non-null for
        // equals to run.
        return ContextHelper.signD() < 0 ? first.equals(second) : false;
    }

    /**
     * Returns this fixed three-char string only while signE() <= 0, otherwise null.
     */
    public static String constantString() {
        return signE() <= 0 ? "\u06e8\u06e5\u06e3" : null;
    }

    public static String toStringOf(Object number) {
        // A non-Integer argument throws ClassCastException when signE() is zero or negative.
        return signE() <= 0 ? ((Integer) number).toString() : null;
    }

    public static int arityOf(Object target) {
        return ServiceHelperUtil.signA() < 0 ? ((ComposeHelpers) target).arity : 0;
    }

    public static Object nextOf(Object iterator) {
        return ContextHelper.signD() < 0 ? ((Iterator) iterator).next() : null;
    }

    public static boolean stopService(Object context, Object intent) {
        // Passes on the boolean from Context.stopService; false also covers a non-negative
        // signC().
        return SettingsHexUtils.signC() < 0 ? ((Context) context).stopService((Intent) intent) : false;
    }

    // Hex-decodes the input, then XORs it with a randomly generated key.
    public static String lookupString(String encoded) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
        // Each hex pair becomes one byte, e.g. "4a" gives 4 << 4 | 10 = 74; an odd-length input
        // throws StringIndexOutOfBoundsException at the final charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            stream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLength);
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static boolean addTo(Object list, Object element) {
        // Uses <= 0, unlike arityOf's < 0, so at signA() zero the element is added while arityOf
        // returns 0.
        return ServiceHelperUtil.signA() <= 0 ? ((ArrayList) list).add(element) : false;
    }

    public static Class classOf(Object target) {
        // Passes at signD() zero, where equals and nextOf, which use < 0, do not.
        return ContextHelper.signD() <= 0 ? target.getClass() : null;
    }

    public static String stringOf(Object builder) {
        return signE() < 0 ? ((StringBuilder) builder).toString() : null;
    }

    public static String prefString(Object prefs, Object key, Object defaultValue) {
        // getString returns defaultValue when the key is absent; both key and default must be
        // Strings or the cast throws.
        return ContextHelper.signD() < 0 ? ((SharedPreferences) prefs).getString((String) key, (String) defaultValue) : null;
    }

    // Guard value derived from ContextHelper.valueD.
    public static int signE() {
        // 0xfffffe1e has bit 31 set, so the sign is opposite to valueD's; valueD 0 gives -482,
        // which enables constantString, toStringOf and stringOf.
        return 0xfffffe1e ^ ContextHelper.valueD;
    }
}
