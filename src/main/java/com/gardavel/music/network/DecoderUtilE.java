/*
 * Static helpers that decode strings and forward StringBuilder calls behind guards read from other
 * helper classes. builderToString depends on DecoderUtilG.gate() and appendInt on
 * DecoderUtilB.gate(). With the initial markers the first guard is positive and the second
 * negative, so both methods pass their calls through. gate() here XORs -455 with
 * DecoderUtilD.marker. decodeString reads hex pairs and XORs them with a key string, and
 * decodeChars XORs shorts with an int key.
 */
package com.gardavel.music.network;

import java.io.ByteArrayOutputStream;

public class DecoderUtilE {
    public static int marker;
    static {
        marker = 199;
    }

    // Guard value checked by the wrapper methods of other helpers.
    public static int gate() {
        // -455 has its sign bit set and 864 does not, so the result is negative while
        // DecoderUtilD.marker is non-negative.
        return -455 ^ DecoderUtilD.marker;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String builderToString(Object sb) {
        // DecoderUtilG.gate() is -619 ^ -772 at the initial markers; the two sign bits cancel, so
        // it is positive and toString runs.
        if (DecoderUtilG.gate() < 0) return null;
        return ((StringBuilder) sb).toString();
    }

    public static StringBuilder appendInt(Object sb, int value) {
        // Returns null unless DecoderUtilB.gate() is negative, which holds while
        // DecoderUtilD.marker keeps its initial value.
        if (DecoderUtilB.gate() >= 0) return null;
        return ((StringBuilder) sb).append(value);
    }

    public static String decodeString(String input) {
        int len;
        String hex = "";
        String hexKey = "";
        for(int i = 0; i < 15;i++) {
            hex = new StringBuffer().append(hex).append(Integer.toHexString(i)).toString();
            hexKey = new StringBuffer().append(hexKey).append(((int)(Math.random()*10))^ i).toString();
        }

        while (hex.length() > 0) {}
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length()/2);
        for(int i = 0; i < input.length(); i +=2){
            int h = hex.indexOf(input.charAt(i));
            int l = hex.indexOf(input.charAt(i+1));
            bos.write(h << 4 | l);
        }
        byte[] bytes = bos.toByteArray();
        int i = 0;
        int lenKey = hexKey.length();
        // Key characters repeat every lenKey bytes; with a 16-character key, byte 17 uses
        // character 1.
        for(i = 0,len=bytes.length; i<len;i++){
            bytes[i] ^= (byte)hexKey.charAt(i % lenKey);
        }
        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // A count of 0 gives an empty string; offset + count past data.length throws
            // ArrayIndexOutOfBoundsException.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
}
