/*
 * A Robolectric test that runs ImageEditingActivity end to end on a generated image. It applies
 * brightness and an effect, then adds, drags, reselects and deletes stickers. It also adds a text
 * sticker through AddTextActivity and finally saves over the source file. Static fields carry the
 * input path and expose activeSticker, savedBitmap and tempFilePath, so the test resets them
 * before building the activity. Sticker positions are recomputed with the same centring rule
 * StickerView uses.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.EditorSettings;
import com.jalvinor.magiceffect.videoeditor.activity.VideoCreatingActivity;
import com.jalvinor.magiceffect.videoeditor.utils.GlobalState;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {

    private static void touch(View view, int action, float x, float y) {
        // Events go through the frame's dispatch, so the topmost sticker that contains the point
        // gets them first, as with a real finger.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The scale StickerView draws its bitmap at: at most 80% of the view, never enlarged. */
    private static float scale(View sticker, Bitmap bitmap) {
        // For a 1000x800 view and a 300x200 bitmap this gives min(1, 2.67, 3.2) = 1, so small art
        // keeps its size.
        return Math.min(1f, Math.min(sticker.getWidth() * 0.8f / bitmap.getWidth(), sticker.getHeight() * 0.8f / bitmap.getHeight()));
    }

    @Test
    public void adjustsFiltersAddsStickersAndTextAndSavesOverTheSlot() throws Exception {
        // A 200x120 solid red JPEG in the cache dir is the slot image, and its bytes are kept to
        // prove that the save rewrites it.
        File slot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slot0.jpg");
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        new Canvas(source).drawColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(slot)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] before = Files.readAllBytes(slot.toPath());
        VideoCreatingActivity.selectedImagePath = slot.getPath();
        GlobalState.currentPath = slot.getPath();
        // activeSticker is static and may survive from an earlier test, so it is cleared.
        ImageEditingActivity.activeSticker = null;

        ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        activity.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_adjust).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seek_brightness)).setProgress(60);
        // Moving the brightness bar must install a colour filter on the preview.
        assertNotNull(activity.galleryImageView.getColorFilter());

        activity.findViewById(R.id.effect).performClick();
        ((AdapterView<?>) activity.findViewById(R.id.hlv_effect)).performItemClick(null, 1, 1);
        // Idling two seconds of looper time lets delayed main-thread work run before the preview
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap shown = ((BitmapDrawable) activity.galleryImageView.getDrawable()).getBitmap();
        assertNotSame(activity.baseBitmap, shown);
        int base = activity.baseBitmap.getPixel(100, 60);
        int grey = shown.getPixel(100, 60);
        // The source pixel is strongly red, with red minus green over 100, while the shown pixel
        // has red and green within 2 of each other, so effect 1 greys the image.
        assertTrue(Color.red(base) - Color.green(base) > 100);
        assertTrue(Math.abs(Color.red(grey) - Color.green(grey)) <= 2);

        activity.findViewById(R.id.sticker).performClick();
        AdapterView<?> stickerList = activity.findViewById(R.id.hlv_sticker);
        stickerList.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView older = ImageEditingActivity.activeSticker;
        assertEquals(1, activity.stickerFrame.getChildCount());
        assertSame(older, activity.stickerFrame.getChildAt(0));
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_1);
        // Top-left corner of the first sticker after the drag: its centred left minus 100. With a
        // 1000-wide view and 300-wide art at scale 1, left is (1000 - 300) / 2 - 100 = 250.
        float scale = scale(older, art);
        float left = (older.getWidth() - art.getWidth() * scale) / 2 - 100;
        float top = (older.getHeight() - art.getHeight() * scale) / 2;
        float centreX = older.getWidth() / 2f;
        float centreY = older.getHeight() / 2f;
        // Drags the first sticker 100 pixels left of the centre.
        touch(activity.stickerFrame, MotionEvent.ACTION_DOWN, centreX, centreY);
        touch(activity.stickerFrame, MotionEvent.ACTION_MOVE, centreX - 100, centreY);
        touch(activity.stickerFrame, MotionEvent.ACTION_UP, centreX - 100, centreY);
        stickerList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView newer = ImageEditingActivity.activeSticker;
        touch(activity.stickerFrame, MotionEvent.ACTION_DOWN, centreX - 100, centreY);
        // Tapping the moved sticker reselects it, and bringing it to the top moves it after newer
        // in stickerViews.
        assertSame(older, ImageEditingActivity.activeSticker);
        assertEquals(Arrays.asList(newer, older), activity.stickerViews);
        // A press on the active sticker's top-left corner hits its delete control and removes it
        // from both the frame and the list.
        touch(activity.stickerFrame, MotionEvent.ACTION_DOWN, left, top);
        assertEquals(1, activity.stickerFrame.getChildCount());
        assertEquals(Arrays.asList(newer), activity.stickerViews);

        activity.findViewById(R.id.text).performClick();
        // Robolectric does not run the started activity, so the test builds AddTextActivity from
        // the recorded intent and hands its result back through onActivityResult.
        ShadowActivity.IntentForResult forText = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, forText.requestCode);
        AddTextActivity addText = Robolectric.buildActivity(AddTextActivity.class, forText.intent).setup().get();
        ((EditText) addText.findViewById(R.id.edittext)).setText("Hello");
        addText.findViewById(R.id.done).performClick();
        activity.onActivityResult(111, shadowOf(addText).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView text = ImageEditingActivity.activeSticker;
        assertEquals(2, activity.stickerFrame.getChildCount());
        // The text sticker is added as the second child, above newer.
        assertSame(text, activity.stickerFrame.getChildAt(1));
        Bitmap words = EditorSettings.overlayBitmap;
        stickerList.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The press lands 4 pixels inside the text sticker's left edge, found from its scaled
        // width. It must reselect the text sticker and move it to the end of stickerViews.
        touch(activity.stickerFrame, MotionEvent.ACTION_DOWN, centreX - words.getWidth() * scale(text, words) / 2 + 4, centreY);
        assertSame(text, ImageEditingActivity.activeSticker);
        assertSame(text, activity.stickerViews.get(2));

        activity.findViewById(R.id.save).performClick();
        // The saved file must differ from the original, decode as JPEG and match the size of
        // fl_main, so the frame sets the output size rather than the 200x120 source.
        assertFalse(Arrays.equals(before, Files.readAllBytes(slot.toPath())));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(slot.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View frame = activity.findViewById(R.id.fl_main);
        assertTrue(frame.getWidth() > 0);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        // The centre of savedBitmap must still read as red, with red over 200 and green under 130.
        int middle = ImageEditingActivity.savedBitmap.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 130);
        assertEquals(slot.getPath(), ImageEditingActivity.tempFilePath);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
