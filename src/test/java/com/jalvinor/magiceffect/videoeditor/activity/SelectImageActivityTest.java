/*
 * Tests SelectImageActivity's pick-and-crop flow with a fake media store and real crop runs.
 * prepareTemplate installs the first category 1 template and unpacks its archive. addImage writes
 * JPEGs and registers them as media rows. pick taps a grid cell, runs UCropActivity on the intent
 * the activity started, and feeds the result back. The tests check the selection count, album
 * spinner, done-button check, crop sizes and the paths handed to VideoCreatingActivity.
 * prepareTemplate also resets the static state these tests share, so each test calls it first.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SpinnerAdapter;

import com.google.gson.Gson;
import com.jalvinor.magiceffect.videoeditor.AppTestSupport;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.GlobalState;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffect.videoeditor.utils.ZipUtils;
import com.jalvinor.magiceffectsvideoeditor.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.TemplateAdapter;
import unnamed.VideoTemplate;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    /** The media store's images table, answering ImageFolderLoader's query with the rows given. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; tests fill the list
         * through addImage, and prepareTemplate clears it.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection and each row is added as given, so a row's
            // values must line up with that projection. MatrixCursor rejects a row of the wrong
            // length. Selection, arguments and sort order are ignored, so rows come back in
            // insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The first template of category 1, its archive unpacked into the app's root folder. */
    static File prepareTemplate() throws Exception {
        // Parses the stub list with Gson and keeps element 0 as the only template, with index 0
        // selected and replacingImage off.
        String json = new String(Files.readAllBytes(new File("stubs/contentserver/data/templates_1_1.json").toPath()));
        VideoTemplate template = new Gson().fromJson(json, VideoTemplate[].class)[0];
        TemplateAdapter.templates = new ArrayList<>(Arrays.asList(template));
        AppFileUtils.selectedIndex = 0;
        GlobalState.replacingImage = false;
        // The root folder's name comes from the root_directory string resource. Unpacking the
        // archive there yields party/python.json and the party image paths checked below.
        File root = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.root_directory));
        root.mkdirs();
        ZipUtils.extractZip(new File("stubs/contentserver/data/party.zip"), root);
        MediaProvider.rows.clear();
        // Registers the provider under the authority media, the one the platform media store's
        // content URIs use.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return root;
    }

    static String addImage(String bucket, String name, int w, int h, int color, long added) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), bucket + "/" + name);
        file.getParentFile().mkdirs();
        writeJpeg(file, w, h, color);
        // The order path, bucket, mime type, date added, two zero floats and size must match the
        // projection the query asks for. Since the provider ignores sorting, the first image added
        // is at grid position 0.
        MediaProvider.rows.add(new Object[]{file.getPath(), bucket, "image/jpeg", added, 0f, 0f, file.length()});
        return file.getPath();
    }

    static void writeJpeg(File file, int w, int h, int color) throws Exception {
        // A solid-colour ARGB bitmap saved as a JPEG at quality 95, so it decodes to exactly w by
        // h.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Idles 20 ms of main-looper time so pending adapter changes are laid out before the
        // lookup. The result is null if that position is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Runs the crop stand-in on the crop the app asked for; its result is for onActivityResult(69, OK, .). */
    static Intent crop(Activity activity) {
        // Takes the pending crop request off the queue, which must carry request code 69. The crop
        // activity built from that intent must set RESULT_OK during setup.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, started.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    String pick(SelectImageActivity activity, int position) {
        holder(activity.imageListView, position).itemView.performClick();
        Intent result = crop(activity);
        // Results are not routed back on their own here, so the crop result is passed in by hand.
        // Its output URI gives the path the cropped image was written to.
        activity.onActivityResult(69, Activity.RESULT_OK, result);
        return UCrop.getOutput(result).getPath();
    }

    static int[] size(String path) {
        // Decodes the bounds only, without pixels, to read the saved image's width and height.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void picksAndCropsTheTemplatesImages() throws Exception {
        File root = prepareTemplate();
        addImage("Camera", "red.jpg", 320, 240, Color.RED, 200);
        addImage("Holiday", "blue.jpg", 240, 320, Color.BLUE, 100);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        // The count reads 0 of 2 once the template's image slots have loaded.
        assertTrue(AppTestSupport.waitFor(() -> activity.selectedCountText.getText().toString().equals("Selected images : (0/2)"), 10));

        SpinnerAdapter albums = activity.albumSpinner.getAdapter();
        // The spinner holds All images first, then one entry per bucket, in an order the test does
        // not fix.
        assertEquals(3, albums.getCount());
        assertEquals("All images", albums.getItem(0));
        assertEquals(new HashSet<>(Arrays.asList("Camera", "Holiday")), new HashSet<>(Arrays.asList(albums.getItem(1), albums.getItem(2))));
        assertEquals(2, activity.imageAdapter.getItemCount());

        String first = pick(activity, 0);
        // The first crop is written to party/img_0.jpg under the root. The red 320 by 240 image
        // crops to 320 by 180, which is 16:9 at full width.
        assertEquals(new File(root, "party/img_0.jpg"), new File(first));
        assertEquals(Arrays.asList(320, 180), Arrays.asList(size(first)[0], size(first)[1]));
        assertEquals(1, activity.selectionAdapter.getItemCount());
        assertEquals("Selected images : (1/2)", activity.selectedCountText.getText().toString());

        // With 1 of 2 chosen, done only shows a toast and starts nothing.
        activity.doneButton.performClick();
        assertEquals("Please select 2 images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Bucket order is not fixed, so the test finds Holiday's index before selecting it; the
        // grid then shows only that bucket's one image.
        int holiday = "Holiday".equals(albums.getItem(1)) ? 1 : 2;
        activity.albumSpinner.setSelection(holiday);
        holder(activity.imageListView, 0);
        assertEquals(1, activity.imageAdapter.getItemCount());
        String second = pick(activity, 0);
        // The second slot crops square: the blue 240 by 320 image becomes 240 by 240.
        assertEquals(Arrays.asList(240, 240), Arrays.asList(size(second)[0], size(second)[1]));
        assertEquals("Selected images : (2/2)", activity.selectedCountText.getText().toString());

        // Removing selection row 1 drops the count back to 1 of 2. The next pick refills slot 2
        // from the Holiday grid still on screen.
        holder(activity.selectionListView, 1).itemView.findViewById(R.id.sel_remove).performClick();
        assertEquals(1, activity.selectionAdapter.getItemCount());
        assertEquals("Selected images : (1/2)", activity.selectedCountText.getText().toString());

        pick(activity, 0);
        activity.doneButton.performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoCreatingActivity.class.getName(), next.intent.getComponent().getClassName());
        // The picked paths travel wrapped with Parceler under imageArrayKey, in slot order, and
        // each file keeps its cropped size.
        ArrayList<String> paths = Parcels.unwrap(next.intent.getParcelableExtra(IntentKeys.imageArrayKey));
        assertEquals(2, paths.size());
        assertEquals(Arrays.asList(320, 180), Arrays.asList(size(paths.get(0))[0], size(paths.get(0))[1]));
        assertEquals(Arrays.asList(240, 240), Arrays.asList(size(paths.get(1))[0], size(paths.get(1))[1]));
    }

    @Test
    public void anImageWithoutAspectIsCroppedAtSixteenByNine() throws Exception {
        File config = new File(prepareTemplate(), "party/python.json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(config.toPath())));
        // Removes aspect from the first image entry of the unpacked python.json; the first crop
        // still comes out 16:9, at 320 by 180.
        json.getJSONArray("images").getJSONObject(0).remove("aspect");
        Files.write(config.toPath(), json.toString().getBytes());
        addImage("Camera", "red.jpg", 320, 240, Color.RED, 200);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> activity.selectedCountText.getText().toString().equals("Selected images : (0/2)"), 10));

        String first = pick(activity, 0);
        assertEquals(Arrays.asList(320, 180), Arrays.asList(size(first)[0], size(first)[1]));
        // Picking position 0 again fills slot 2 with the same red image, this time cropped square
        // to 240 by 240 from 320 by 240.
        String second = pick(activity, 0);
        assertEquals(Arrays.asList(240, 240), Arrays.asList(size(second)[0], size(second)[1]));
        assertEquals("Selected images : (2/2)", activity.selectedCountText.getText().toString());
    }
}
