/*
 * Holds three shared static strings so the code that writes each key and the code that reads it
 * use the same text.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

public class IntentKeys {
    public static String imageArrayKey = "imageArray";
    public static String selectingOneImageKey = "SelectingOneImage";
    public static String savedFilePathKey = "saved_file_path";

}
