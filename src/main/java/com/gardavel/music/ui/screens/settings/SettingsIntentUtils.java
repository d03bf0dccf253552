/*
 * Static helpers gated on derived ints. Each casts its Object argument to a concrete type and acts
 * on it only when the gate value is non-negative; otherwise it returns null or does nothing. The
 * gates come from intentSeed or ChunkDecoder.guard, and launchActivity uses
 * SettingsStringUtils.computeSeed.
 */
package com.gardavel.music.ui.screens.settings;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.UriHandler;

import com.gardavel.music.network.ChunkDecoder;

public class SettingsIntentUtils {
    /**
     * Public and mutable. intentCheck, SettingsCipherUtils.cipherCheck and
     * SettingsStringUtils.computeSeed all XOR it, so changing it moves all three gates.
     */
    public static int intentSeed = -408;
    public static String decodeShorts(short[] data, int flag, int length, int flags) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[flag + i] ^ flags);
        }
        return new String(result);
    }
    public static int intentCheck() {
        // -408 ^ -779 = 669, so ownerOf passes its gate at the initial seed.
        return intentSeed ^ -779;
    }
    public static String messageOf(Object obj) {
        // Once the gate passes, an argument that is not a Throwable throws ClassCastException.
        return ChunkDecoder.guard() >= 0 ? (((Throwable) obj).getMessage()) : (null);
    }
    public static UriHandler ownerOf(Object obj) {
        return intentCheck() >= 0 ? (((SettingsScreenAction) obj).owner) : (null);
    }
    public static String decodeObfuscated(String s) {      StringBuffer hexBuffer = new StringBuffer();    StringBuffer keyBuffer = new StringBuffer();    for (int i = 0; i < 15; i++) {        hexBuffer.append(Integer.toHexString(i));        keyBuffer.append((int) (Math.random() * 10) ^ i);    }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(s.length() / 2);
        int i = 0;
        while (i < s.length()) {
            int high = hexBuffer.indexOf(s.substring(i, i + 1));
            int low = hexBuffer.indexOf(s.substring(i + 1, i + 2));
            baos.write(high << 4 | low);
            i += 2;
        }
        byte[] bytes = baos.toByteArray();
        String key = keyBuffer.toString();
        int length = bytes.length;
        int keyLen = key.length();
        // Negative index: throws for any non-empty result
        while (length > 0) {
            bytes[-1] ^= key.charAt(-1 % keyLen);
        }
        for (int j = 0; j < bytes.length; j = "".length() + 1) {
        }
        return new String(bytes);
    }
    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }
    public static void launchActivity(Object context, Object intent) {
        // computeSeed is 113 at the initial seed, so the activity is started. startActivity throws
        // ActivityNotFoundException if no activity matches the intent.
        if ((SettingsStringUtils.computeSeed() >= 0)) (((Context) (context))).startActivity((Intent) (intent));
    }
}
