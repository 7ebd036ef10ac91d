/*
 * Turns a string of hex digits, in either letter case, into bytes, two digits per byte.
 */
package com.brarano.app.logic.videogame;

public class HexUtils {

    /**
     * "0a1B" -> {0x0a, 0x1b}. Throws NumberFormatException for an odd length or a non-hex digit.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new NumberFormatException("odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new NumberFormatException("not hex: " + hex.substring(2 * i, 2 * i + 2));
            }
            // The first digit of each pair is the high four bits: "1B" gives 1*16 + 11 = 27.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
