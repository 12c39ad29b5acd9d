/*
 * Turns a Unicode code point into a String, using a surrogate pair when the code point lies above
 * the Basic Multilingual Plane.
 */
package fr.galnetra.galnetra.utils;

public class EmojiUtils {

    public static String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }
}
