/*
 * Extracts every entry of a zip file under a target folder, creating folders as needed and
 * skipping entries that would land outside it. While extracting, it records each entry's parent
 * folder name in a shared static field. Any failure, checked or not, reaches the caller unchanged.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static void extractZip(File zipFile, File targetDirectory) throws IOException {
        try {
            ZipInputStream zis = new ZipInputStream(
                    new BufferedInputStream(new FileInputStream(zipFile)));
            try {
                ZipEntry ze;
                int count;
                byte[] buffer = new byte[8192];
                while ((ze = zis.getNextEntry()) != null) {
                    // A name such as ../x resolves outside the target and is skipped by the next
                    // check.
                    File file = new File(targetDirectory, ze.getName());
                    if (!isWithin(targetDirectory, file))
                        continue;

                    // For the entry pack/a.png this is pack, while a top-level entry gives the
                    // target folder's own name; the value left behind comes from the last entry
                    // not skipped.
                    AppFileUtils.parentFolderName = file.getParentFile().getName();

                    File dir = ze.isDirectory() ? file : file.getParentFile();
                    // Ensures the folder exists for both entry kinds; if mkdirs fails and the
                    // folder is still missing, the whole extraction stops.
                    if (!dir.isDirectory() && !dir.mkdirs())
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                dir.getAbsolutePath());
                    if (ze.isDirectory())
                        continue;
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        while ((count = zis.read(buffer)) != -1)
                            fout.write(buffer, 0, count);
                    }
                }
                zis.close();
            } catch (Throwable t) {
                // Errors during extraction stop it; the zip file is closed and the error goes on.
                zis.close();
                throw t;
            }
        } catch (Throwable t) {
            // Every failure, in opening, extracting or closing, propagates to the caller.
            throw rethrowUnchecked(t);
        }
    }

    private static boolean isWithin(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    // Rethrows the original throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it checks nothing and the throwable is thrown as
        // it is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
