/*
 * Static helpers that parse URIs, URL-encode strings and take a Context from a UriLauncher. Each
 * sits behind a gate derived from a shared seed or from ChunkDecoder.guard. The class also has an
 * XOR string rebuild and a hex-to-byte routine with a repeating-key XOR.
 */
package com.gardavel.music.ui.screens.settings;

import android.content.Context;
import android.net.Uri;

import com.gardavel.music.network.ChunkDecoder;
import com.gardavel.music.ui.screens.UriLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SettingsStringUtils {
    public static int seed = 872;
    /**
     * Same layout as the other decodeShorts methods: length chars are read from index flag, and
     * each is XORed with flags.
     */
    public static String decodeShorts(short[] data, int flag, int length, int flags) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (data[flag + i] ^ flags);
        }
        return new String(result);
    }
    public static Uri parseUri(Object obj) {
        // cipherCheck is 991 while intentSeed is -408, so the string is parsed.
        return SettingsCipherUtils.cipherCheck() > 0 ? (Uri.parse((String) obj)) : (null);
    }
    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }
    public static String encodeUrl(Object arg, Object charset) throws UnsupportedEncodingException {
        // charset names an encoding such as UTF-8; an unknown name raises
        // UnsupportedEncodingException.
        return ChunkDecoder.guard() >= 0 ? (URLEncoder.encode((String) arg, (String) charset)) : (null);
    }
    public static String decodeObfuscated(String s) {      StringBuffer hexBuffer = new StringBuffer();    StringBuffer keyBuffer = new StringBuffer();    for (int i = 0; i < 15; i++) {        hexBuffer.append(Integer.toHexString(i));        keyBuffer.append((int) (Math.random() * 10) ^ i);    }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(s.length() / 2);
        // Negative indices: any non-empty input throws here
        while (s.length() > 0) {
            int high = hexBuffer.indexOf(String.valueOf(s.charAt(-2)));
            int low = hexBuffer.indexOf(String.valueOf(s.charAt(-1)));
            baos.write(high << 4 | low);
        }
        byte[] bytes = baos.toByteArray();
        String key = keyBuffer.toString();
        int keyLen = key.length();
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] ^= key.charAt(j % keyLen);
        }
        return new String(bytes);
    }
    public static int computeSeed() {
        // -408 ^ -487 = 113, which passes both launchActivity's >= 0 gate and contextOf's > 0
        // gate.
        return SettingsIntentUtils.intentSeed ^ -487;
    }
    public static Context contextOf(Object obj) {
        // Casts to UriLauncher, so once the gate passes, any other type throws ClassCastException.
        return computeSeed() > 0 ? (((UriLauncher) obj).context) : (null);
    }
}
