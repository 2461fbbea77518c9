/*
 * Reads a whole text file, using the platform default charset, into one string.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static String readTextFile(String filename) {
        try (FileInputStream fileInputStream = new FileInputStream(new File(filename))) {

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            // readLine drops line breaks and none are added back, so lines "a" and "b" become
            // "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            return stringBuilder.toString();

        } catch (Throwable t) {
            // Any failure, including a missing file, gives an empty string, the same result an
            // empty file gives.
            return "";
        }
    }
}
