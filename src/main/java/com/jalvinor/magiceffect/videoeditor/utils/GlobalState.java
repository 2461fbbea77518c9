/*
 * Three mutable static fields shared by any code in the process.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

public class GlobalState {
    public static int replacingIndex = 0;
    public static boolean replacingImage = false;
    public static String currentPath = "";

    public GlobalState() {
    }
}
