/*
 * Static helpers that read an ApiResponseHelper's three MutableState fields and request key,
 * resume it through invokeSuspend, and pass String, StringBuilder and Iterator calls through, each
 * behind a sign test that returns null, false or 0 on failure. guard() derives its value from
 * PrefsHelper.valueE, while other methods test gate() or guard() of other helper classes, or
 * PrefsHelper.signE(). As a result, one object can be readable through one accessor and not
 * through another. decodeCharStream XORs a short slice with one key, and decodeHex converts hex
 * pairs to bytes before XORing them with a key made at call time.
 */
package com.gardavel.music.network;

import androidx.compose.runtime.MutableState;

import com.gardavel.music.ui.screens.kuwo.ApiResponseHelper;
import com.gardavel.music.ui.screens.kuwo.KuwoStringHelper;
import com.gardavel.music.ui.screens.kuwo.KuwoListHelper;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

// String deobfuscation engine
public class TextDecoder {
    public static int seed = 464;

    /**
     * XORs each char of the given slice with the key.
     */
    public static String decodeCharStream(short[] encryptedChars, int offset, int length, int keyOffset) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            // E.g. element 0x43 with keyOffset 0x02 yields 0x41, 'A'; keyOffset is used as the XOR
            // key itself, not as an index.
            decoded[i] = (char) (encryptedChars[offset + i] ^ keyOffset);
        }
        return new String(decoded);
    }

    public static MutableState stateOf(Object target) {
        // Needs a non-negative guard(), which holds while PrefsHelper.valueE keeps its initial
        // 545.
        return guard() >= 0 ? ((ApiResponseHelper) target).state : null;
    }

    // Hex-decodes the input, then XORs it with a randomly generated key.
    public static String decodeHex(String encoded) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            // hexDigits becomes "0123456789abcde" and key gains one random 0..9 digit XOR i per
            // pass, as decimal text.
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
        }
        while (hexDigits.length() > 0) {}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Two hex characters form one byte, high nibble first, e.g. "4a" gives 74.
            stream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }
        byte[] rawBytes = stream.toByteArray();
        int bLen = rawBytes.length;
        int kLen = key.length();
        for (; index < bLen; index++) {
            // The key repeats through the modulo when the data is longer than the key.
            rawBytes[index] ^= key.charAt(index % kLen);
        }
        return new String(rawBytes);
    }

    /**
     * This forwards only when KuwoStringHelper.gate() is negative, the opposite sign test to
     * stateOf. When the guard fails it returns null without resuming.
     */
    public static Object invokeSuspendOf(Object target, Object result) {
        return KuwoStringHelper.gate() < 0 ? ((ApiResponseHelper) target).invokeSuspend(result) : null;
    }

    public static MutableState pageStateOf(Object target) {
        // Uses <= 0, so gate() zero passes here but not in invokeSuspendOf, refreshStateOf or
        // toString.
        return KuwoStringHelper.gate() <= 0 ? ((ApiResponseHelper) target).pageState : null;
    }

    // Guard value derived from SeedHolder.seed.
    public static int guard() {
        // 0x240 leaves bit 31 clear, so the sign follows valueE; 545 is 0x221, giving 0x240 ^
        // 0x221 = 0x61 = 97.
        return 0x240 ^ PrefsHelper.valueE;
    }

    public static Class classOf(Object target) {
        // Because signE() has the opposite sign to ContextHelper.valueD, this passes only while
        // valueD is non-negative.
        return PrefsHelper.signE() < 0 ? target.getClass() : null;
    }

    public static String toString(Object builder) {
        return KuwoStringHelper.gate() < 0 ? ((StringBuilder) builder).toString() : null;
    }

    public static Object next(Object iterator) {
        // Requires a strictly positive guard(), unlike requestKeyOf's >= 0; a null result here
        // cannot be told apart from a null element.
        return guard() > 0 ? ((Iterator) iterator).next() : null;
    }

    public static int hashCode(Object target) {
        return target.hashCode();
    }

    public static String requestKeyOf(Object target) {
        return guard() >= 0 ? ((ApiResponseHelper) target).requestKey : null;
    }

    public static MutableState refreshStateOf(Object target) {
        return KuwoStringHelper.gate() < 0 ? ((ApiResponseHelper) target).refreshState : null;
    }

    public static int lengthOf(Object text) {
        // Returns 0 when gate() is positive, so a non-empty string then reads as empty.
        return KuwoStringHelper.gate() <= 0 ? ((String) text).length() : 0;
    }

    public static boolean hasNext(Object iterator) {
        // A false result when guard() is zero or negative ends any hasNext-driven loop at once.
        return KuwoListHelper.guard() > 0 ? ((Iterator) iterator).hasNext() : false;
    }
}
