/*
 * Static helpers that cast an Object argument to a platform or app type and make one call on it.
 * Most of them act only when a sign value from signD(), SettingsHexUtils, PrefsHelper or
 * ServiceHelperUtil passes a test, and otherwise return null, false or 0 or do nothing, so callers
 * must handle those results. safe() rebuilds text from a short array. lookupString() turns pairs
 * of hex digits into bytes and XORs them with a key.
 */
package com.gardavel.music;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.view.Window;

import com.gardavel.music.network.ServiceHelperUtil;
import com.gardavel.music.network.PrefsHelper;
import com.gardavel.music.ui.screens.settings.SettingsHexUtils;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public class ContextHelper {

   /**
    * This field is public and mutable, and signD() reads it on every call, so changing it changes
    * which gated helpers act.
    */
   public static int valueD = 818;

    // Rebuilds a string by XORing each short with the given code
    public static String safe(short[] source, int source_offset,
                      int count, int code) {
        // Reads count shorts starting at source_offset, so the array must hold source_offset +
        // count elements or an ArrayIndexOutOfBoundsException is thrown. The char cast keeps the
        // low 16 bits of each XOR, and a count of 0 gives an empty string.
        char value[] = new char[count];
        int i_src = source_offset;

        for (int i = 0 ; i < count ; i++)
            value[i] = (char)( source[i_src++] ^ code );

        return new String(value);
    }

    /**
     * The result is recomputed from valueD on each call. A value of 0 or more disables iteratorOf,
     * editorOf and controllerStateOf, while themeStateOf is disabled only when the value is
     * strictly positive.
     */
    public static int  signD() {
        return 0xffffff7c ^ valueD;
    }

    /**
     * Returns null unless SettingsHexUtils.signC() is negative; otherwise obj must be a
     * StringBuilder, which is appended to and returned for chaining.
     */
    public static StringBuilder append(Object obj , boolean c) {
        if ((SettingsHexUtils.signC() >= 0))
            return null;
        return ((StringBuilder)obj).append(c);
    }

    public static  Iterator iteratorOf(Object obj) {
        if (( signD() >= 0))
            return null;
        return ((Iterable) obj).iterator();
    }

    /**
     * The test here is strict, so a signC() of exactly 0 still parses, and a non-numeric string
     * throws NumberFormatException; only a positive value yields 0.
     */
    public static int parseIntOf(Object obj) {
        return ((SettingsHexUtils.signC() > 0)) ?
                0 :
                Integer.parseInt((String)obj);
    }

    /**
     * No gate applies here; it returns obj's hash code and throws NullPointerException on null.
     */
    public static int nextState(Object obj) {
        return obj.hashCode();
    }

    public static SharedPreferences.Editor editorOf(Object obj) {
        if ((signD() >= 0))
            return null;

        return ((SharedPreferences) obj).edit();
    }

    /**
     * Gated on PrefsHelper.signE() instead, returning null when that value is zero or more.
     */
    public static StringBuilder appendObject(Object obj , Object c) {
        if ((PrefsHelper.signE() >= 0))
            return null;
        return ((StringBuilder)obj).append(c);
    }

    /**
     * Returns null both when the gate fails and when startService itself returns null, so callers
     * cannot tell the two cases apart.
     */
    public static ComponentName startServiceFrom(Object obj, Object c) {
        if ((SettingsHexUtils.signC() >= 0))
            return null;
        return ((Context)obj).startService((Intent) c);
    }

    /**
     * Returns false without touching the iterator unless PrefsHelper.signE() is negative.
     */
    public static boolean hasNext(Object obj) {
        if (PrefsHelper.signE() < 0)
            return ((Iterator) obj).hasNext();
        return false;
    }

    /**
     * Zero passes this gate; only a positive ServiceHelperUtil.signA() returns null.
     */
    public static Window asWindow(Object obj) {
        if ((ServiceHelperUtil.signA() > 0))
            return null;

        return ((Activity)obj).getWindow();
    }

    /**
     * Reads MainActivity's stringState field; obj must be a MainActivity or a ClassCastException
     * is thrown.
     */
    public static androidx.compose.runtime.MutableState themeStateOf(Object obj){
        if ((signD() > 0))
            return null;

        return ((MainActivity)obj).stringState;
    }

    public static androidx.compose.runtime.MutableState controllerStateOf(Object obj) {
        if ((signD() >= 0))
            return null;

        return ((MainActivity)obj).playbackControllerState;
    }

    /**
     * Unbinds only when ServiceHelperUtil.signA() is zero or less; otherwise nothing happens.
     */
    public static void unbindFrom(Object obj, Object c) {
        if ((ServiceHelperUtil.signA() <= 0))
            ((Context)obj).unbindService((ServiceConnection)c);
    }

    public static String lookupString(String password) {
        String s = "";
        StringBuffer MAPPER = new StringBuffer(s);
        StringBuffer XORKEY_buf  = new StringBuffer(s);
        // MAPPER receives Integer.toHexString of 0 through 14, that is 0-9 and a-e, so indexOf
        // turns a lower-case hex digit into its value.
        for (int i=0; i<15;i++) {
            MAPPER.append(Integer.toHexString(i));
            XORKEY_buf.append(i ^ ((int)(Math.random() * 10) ));
        }

        String XORKEY = XORKEY_buf.toString();
        while (MAPPER.length() > 0) {
        }
        // Each pair of characters becomes one byte, the first digit giving the high four bits and
        // the second the low four; for example "3a" gives 3<<4 | 10 = 58. Odd-length input throws
        // StringIndexOutOfBoundsException on the last pair.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(password.length()/2);
        for (int i=0; i<password.length();i+=2)
            baos.write(MAPPER.indexOf(String.valueOf(password.charAt(i))) << 4 | MAPPER.indexOf(String.valueOf(password.charAt(i+1))));
        byte[] pwbytes = baos.toByteArray();
        byte[] keybytes = XORKEY.getBytes();
        int keyLen = keybytes.length;
        // XORs byte i with key byte i modulo the key length, repeating the key across longer
        // input.
        for (int i=0, len=pwbytes.length; i<len; i++)
            pwbytes[i] ^= keybytes[i%keyLen];
        return new String(pwbytes);
    }
}
