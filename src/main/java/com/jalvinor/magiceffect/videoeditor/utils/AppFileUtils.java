/*
 * Static helpers for the app's storage paths, screen size and network checks. The path getters
 * build a folder under external storage or the activity's cache directory, create it if missing,
 * and return its path with a trailing separator. Several also store the folder in a static field,
 * so those fields are set only after the matching getter has run. Timestamp-named .mp4 paths are
 * built on top of the saved and cache getters. The nested config class holds shared static
 * settings, connectivity checks, and a zip extractor that writes entries beside the archive after
 * checking that each one stays inside that folder.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AppFileUtils {

    /**
     * Set by getSavedPath to the external storage root; null until that method runs.
     */
    public static String externalStoragePath;
    /**
     * Written only by getExternalRootPathCached.
     */
    public static File rootFolder;

    /**
     * Set by getSavedPath; cacheFolder below is set by getCacheRootPath.
     */
    public static File savedFolder;
    public static File cacheFolder;

    public static int selectedIndex=0;

    /**
     * Written by ZipUtils.extractZip with the parent folder name of each entry it extracts, so
     * after a run it holds the name from the last one.
     */
    public static String parentFolderName;

    /**
     * Returns {width, height} in pixels, trying three display APIs in turn and keeping the first
     * that gives two non-zero values; the third result is returned even if it still holds a zero.
     */
    public static int[] getScreenSize(Context context) {

        int[] screenSize = new int[]{0, 0};

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        screenSize[0] = size.x;
        screenSize[1] = size.y;

        // Either dimension being zero counts as a failed read, so {1080, 0} moves on to the
        // metrics.
        if (!isValidSize(screenSize)) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            screenSize[0] = metrics.widthPixels;
            screenSize[1] = metrics.heightPixels;
        }

        if (!isValidSize(screenSize)) {
            screenSize[0] = display.getWidth();
            screenSize[1] = display.getHeight();
        }

        return screenSize;
    }

    private static boolean isValidSize(int[] sizes) {
        return sizes[0] != 0 && sizes[1] != 0;
    }

    /**
     * Builds the same path as getExternalRootPathCached but leaves rootFolder untouched.
     */
    public static String getExternalRootPath(Activity context) {
        String externalStoragePath = Environment.getExternalStorageDirectory().toString();
        String root_directory = context.getResources().getString(R.string.root_directory);
        String finalPath = (externalStoragePath + File.separator + root_directory);
        File file = new File(finalPath);
        if (!file.exists()) {
            file.mkdir();
        }

        // The trailing separator lets callers append a file name directly.
        return file.getAbsolutePath() + File.separator;
    }

    public static String getExternalRootPathCached(Activity context) {
        String externalStoragePath = Environment.getExternalStorageDirectory().toString();
        String root_directory = context.getResources().getString(R.string.root_directory);
        String finalPath = (externalStoragePath + File.separator + root_directory);

        rootFolder = new File(finalPath);
        if (!rootFolder.exists()) {
            rootFolder.mkdir();
        }

        return rootFolder.getAbsolutePath() + File.separator;
    }


    /**
     * Also records externalStoragePath and savedFolder as side effects; the folder name comes from
     * a separate string resource from the root folder's.
     */
    public static String getSavedPath(Activity context) {

        externalStoragePath = Environment.getExternalStorageDirectory().toString();
        String root_directory = context.getResources().getString(R.string.saved_directory);
        String finalPath = (externalStoragePath + File.separator + root_directory);
        savedFolder = new File(finalPath);
        if (!savedFolder.exists()) {
            savedFolder.mkdir();
        }
        return (savedFolder.getAbsolutePath() + File.separator);
    }


    public static String newSavedVideoPath(Activity context) {

        // The pattern uses a 12-hour hour (hh) plus the locale's AM/PM marker (a), so 3 AM and 3
        // PM give the same digits and differ only in that marker; two calls within the same second
        // return the same path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault());
        String file = simpleDateFormat.format(Calendar.getInstance().getTime());
        String filePath = AppFileUtils.getSavedPath(context) + file + ".mp4";

        return filePath;
    }

    public static String newCacheVideoPath(Activity context) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault());
        String filePath = AppFileUtils.getCacheRootPath(context) + simpleDateFormat.format(Calendar.getInstance().getTime()) + ".mp4";

        return filePath;
    }

    /**
     * Lives under the app's private cache directory rather than external storage, and also stores
     * the folder in cacheFolder.
     */
    public static String getCacheRootPath(Activity context) {
        String cacheRootPath = context.getCacheDir().getAbsolutePath();
        String root_directory = context.getResources().getString(R.string.root_directory);
        String finalPath = cacheRootPath + File.separator + root_directory;
        cacheFolder = new File(finalPath);
        if (!cacheFolder.exists()) {
            cacheFolder.mkdir();
        }
        return (cacheFolder.getAbsolutePath() + File.separator);
    }

    public static void copyFile(String inputPath, String outputPath) throws IOException {
        // An existing output file is truncated and overwritten. Both streams close on failure too.
        try (FileInputStream inputStream = new FileInputStream(inputPath);
             FileOutputStream outputStream = new FileOutputStream(outputPath)) {
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();

            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
    }


    /**
     * Asks the media scanner to index the file so media queries can find it; the URI is built from
     * the file's path.
     */
    public static void broadcastMediaScan(Activity context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Same pattern as the video path builders, without a folder or extension.
     */
    public static String getTimeStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault());
        return simpleDateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Decides only by file extension through the JDK's name-based type table; an unknown or
     * missing extension yields null and so false, and the file's contents are never read.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }


    /**
     * Mix of static shared settings and instance methods; the instance methods are reached through
     * the static instance.
     */
    public static class AppConfig {

        public static final AppConfig instance = new AppConfig();
        public static ArrayList<String> endpointUrls = new ArrayList<>();
        public static String previewVideoUrl;
        public static String dataFolderName = "MagicVideoData";
        public static String archiveUrl;
        public static String pendingPath = null;

        /**
         * Both this and isNetworkConnected return true whenever the system reports any active
         * network; that network's connection state is not consulted.
         */
        public static boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null;
        }

        public static boolean isNetworkConnected(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null;
        }

        /**
         * Returns true when a network is reported; otherwise shows a long toast only if toast is
         * true, then returns false.
         */
        public static boolean checkNetworkWithToast(Context context, boolean toast) {
            if (isNetworkConnected(context)) {
                return true;
            } else if (toast) {
                Toast.makeText(context, "Data/Wifi Not Available", Toast.LENGTH_LONG).show();
            }

            return false;
        }

        public final String getAppName() {
            return "Video Status Maker";
        }

        /**
         * mkdirs creates any missing parent folders too; the returned string ends with a
         * separator.
         */
        public final String getAppFolder() {
            String str = Environment.getExternalStorageDirectory().toString() + File.separator + getAppName() + File.separator;
            File file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
            }
            return str;
        }

        /**
         * Nested inside the app folder, so calling it also ensures that folder exists.
         */
        public final String getStatusFolder() {
            String str = getAppFolder() + ".AAVideo_Status_Maker" + File.separator;
            File file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
            }
            return str;
        }

        /**
         * Extracts into the zip's own parent folder, so sourceZipFile must have a parent path.
         * Returns true once every entry is read, or false on any IOException, including one from
         * the containment check, with earlier entries left on disk.
         */
        public boolean unzip(String sourceZipFile) {
            File zipFile = new File(sourceZipFile);
            String outputFolderPath = zipFile.getParentFile().getPath();
            try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(sourceZipFile)))) {
                ZipEntry ze;
                int count;
                byte[] buffer = new byte[1024];
                while ((ze = zis.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    // Entries whose resolved path leaves the output folder, such as ../x, are
                    // skipped silently.
                    if (!isWithin(new File(outputFolderPath), new File(outputFolderPath, fileName))) {
                        continue;
                    }
                    if (ze.isDirectory()) {
                        // Directory entries are created together with any missing parents.
                        File file = new File(outputFolderPath + "/" + fileName);
                        file.mkdirs();
                        Log.e("TAG", "isDirectory");
                    } else {
                        // A file entry's folder is not created here, so it must already exist,
                        // usually from an earlier directory entry; otherwise opening the stream
                        // throws and the method returns false.
                        try (FileOutputStream fos = new FileOutputStream(outputFolderPath + "/" + fileName)) {
                            // read returns -1 at the end of the current entry, not of the whole
                            // archive.
                            while ((count = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, count);
                            }
                        }
                        zis.closeEntry();
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Compares canonical paths, which resolve .. and symbolic links. The trailing separator on
         * the prefix stops a sibling with a longer name from matching: base /a/data accepts
         * /a/data/x but not /a/data2/x, and /a/data/../y resolves to /a/y and is rejected.
         */
        private static boolean isWithin(File dir, File file) throws IOException {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        }
    }


}
