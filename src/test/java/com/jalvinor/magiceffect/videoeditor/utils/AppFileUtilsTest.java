/*
 * Checks that AppFileUtils' path getters return separator-terminated paths under external storage
 * or the cache and create those directories, and that `newSavedVideoPath` names an .mp4 directly
 * inside the saved folder. It also checks that `isVideoFile` goes by extension. Both
 * ZipUtils.extractZip and AppConfig.unzip must extract normal entries and directories but skip an
 * entry that climbs out with "../". The `zip` helper writes each file entry's own name as its
 * content, so reading a file back shows which entry landed there.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pathsLieInTheirFoldersAndVideosGoByExtension() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String external = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // Each getter both returns the path and leaves the directory in place, which the following
        // `isDirectory` checks rely on.
        String root = AppFileUtils.getExternalRootPath(activity);
        assertEquals(external + activity.getString(R.string.root_directory) + File.separator, root);
        assertTrue(new File(root).isDirectory());
        String saved = AppFileUtils.getSavedPath(activity);
        assertEquals(external + activity.getString(R.string.saved_directory) + File.separator, saved);
        assertTrue(new File(saved).isDirectory());
        String video = AppFileUtils.newSavedVideoPath(activity);
        assertTrue(video.startsWith(saved) && video.endsWith(".mp4"));
        // No separator after the saved prefix means the new video sits directly in the saved
        // folder, not in a subfolder.
        assertEquals(-1, video.substring(saved.length()).indexOf(File.separatorChar));
        String cache = AppFileUtils.getCacheRootPath(activity);
        assertTrue(cache.startsWith(activity.getCacheDir().getAbsolutePath() + File.separator));
        assertTrue(new File(cache).isDirectory());

        assertTrue(AppFileUtils.isVideoFile("/a/clip.mp4"));
        assertFalse(AppFileUtils.isVideoFile("/a/clip.jpg"));
        assertFalse(AppFileUtils.isVideoFile("/a/notes.txt"));
        // A path with no extension is not a video.
        assertFalse(AppFileUtils.isVideoFile("/a/clip"));
    }

    @Test
    public void unzippingSkipsEntriesOutsideTheFolder() throws Exception {
        // "../evil.txt" would resolve to the temporary root, outside "out"; "party/sub/" is a
        // directory entry with no data.
        File zip = zip(tmp.newFile("template.zip"), "../evil.txt", "party/sub/", "party/img_1.jpg");
        File out = tmp.newFolder("out");
        ZipUtils.extractZip(zip, out);
        assertEquals("party/img_1.jpg", read(new File(out, "party/img_1.jpg")));
        assertTrue(new File(out, "party/sub").isDirectory());
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // After extraction, `parentFolderName` holds "party", the top folder of the extracted
        // entries.
        assertEquals("party", AppFileUtils.parentFolderName);

        File downloads = tmp.newFolder("dl");
        File archive = zip(new File(downloads, "t.zip"), "../evil2.txt", "d/", "d/f.txt", "top.txt");
        // `unzip` extracts beside the archive, into its own folder "dl", and returns true; both
        // the nested and the top-level files must arrive there, and "../evil2.txt" must not reach
        // the temporary root.
        assertTrue(AppFileUtils.AppConfig.instance.unzip(archive.getPath()));
        assertEquals("d/f.txt", read(new File(downloads, "d/f.txt")));
        assertEquals("top.txt", read(new File(downloads, "top.txt")));
        assertFalse(new File(tmp.getRoot(), "evil2.txt").exists());
    }

    // Each file entry holds its own name.
    private static File zip(File file, String... names) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Names ending in "/" become directory entries, so no bytes are written for them.
                if (!name.endsWith("/")) {
                    out.write(name.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
