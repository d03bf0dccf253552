/*
 * Static helpers that rebuild text from numeric data and pass single calls through sign tests on
 * integers held in other classes: hash codes, class lookups, field reads and string concatenation.
 * decode XORs a slice of a short array with one key, while decodeChunks turns hex pairs into bytes
 * and XORs them with a digit key built at call time. The guard methods read shared public static
 * ints, so changing SettingsCipherUtils.seed changes which branch classOf and idOf take.
 */
package com.gardavel.music.network;

import com.gardavel.music.ui.screens.UriLauncher;
import com.gardavel.music.ui.screens.settings.SettingsIntentUtils;
import com.gardavel.music.ui.screens.settings.SettingsCipherUtils;
import com.gardavel.music.ui.screens.settings.SettingsScreenAction;

import java.io.ByteArrayOutputStream;

// String deobfuscation engine
public class ChunkDecoder {
    public static int seedOffset = 569;

    // XORs each char of the given slice with the key.
    public static String decode(short[] encryptedChars, int offset, int length, int key) {
        // Each output char is the low 16 bits of encryptedChars[offset + i] ^ key, e.g. 0x43 with
        // key 0x02 gives 0x41, 'A'; an offset plus length past the array end throws
        // ArrayIndexOutOfBoundsException.
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (encryptedChars[offset + i] ^ key);
        }
        return new String(decoded);
    }

    public static int hashCode(Object target) {
        return target.hashCode();
    }

    public static Class classOf(Object target) {
        // Returns null while guard() is negative; otherwise target must be non-null or getClass
        // throws NullPointerException.
        return guard() >= 0 ? target.getClass() : null;
    }

    // Guard value derived from SettingsCipherUtils.seed.
    public static int guard() {
        // 0x2e2 flips only bits 1, 5, 6, 7 and 9, never bit 31, so the result is negative exactly
        // when the seed is.
        return 0x2e2 ^ SettingsCipherUtils.seed;
    }

    public static int indexOf(Object action) {
        // Returns 0 when cipherCheck() is negative; otherwise a non-SettingsScreenAction argument
        // throws ClassCastException.
        return SettingsCipherUtils.cipherCheck() >= 0 ? ((SettingsScreenAction) action).index : 0;
    }

    public static String concat(Object first, Object second) {
        return SettingsIntentUtils.intentCheck() >= 0 ? ((String) first).concat((String) second) : null;
    }

    public static int idOf(Object launcher) {
        return guard() >= 0 ? ((UriLauncher) launcher).id : 0;
    }

    // Hex-decodes the input, then XORs it with a randomly generated key.
    public static String decodeChunks(String encoded) {
        int index = 0;
        String hexDigits = "";
        String key = "";
        // Fifteen passes build hexDigits as lowercase "0123456789abcde" and append to key one
        // random 0..9 digit XORed with i, written as decimal text, so the key length varies per
        // call.
        for (int i = 0; i < 15; i++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
        }
        // The capacity is half the input length, one byte per two hex characters.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            stream.write(hexDigits.indexOf(encoded.charAt(-2)) << 4 | hexDigits.indexOf(encoded.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (; index < length; index++) {
            // The key repeats over inputs longer than itself because of the modulo.
            bytes[index] ^= key.charAt(index % keyLength);
        }
        // new String(bytes) decodes using the platform default charset.
        return new String(bytes);
    }
}
