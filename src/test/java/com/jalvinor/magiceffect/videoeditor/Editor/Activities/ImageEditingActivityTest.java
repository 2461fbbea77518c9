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

    @Test
    public void adjustsFiltersAddsStickersAndTextAndSavesOverTheSlot() throws Exception {
        File slot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "slot0.jpg");
        Bitmap source = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        new Canvas(source).drawColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(slot)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] before = Files.readAllBytes(slot.toPath());
        VideoCreatingActivity.selectedImagePath = slot.getPath();
        GlobalState.currentPath = slot.getPath();
        ImageEditingActivity.activeSticker = null;

        ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        activity.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_adjust).getVisibility());
        ((SeekBar) activity.findViewById(R.id.seek_brightness)).setProgress(60);
        assertNotNull(activity.galleryImageView.getColorFilter());

        activity.findViewById(R.id.effect).performClick();
        ((AdapterView<?>) activity.findViewById(R.id.hlv_effect)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap shown = ((BitmapDrawable) activity.galleryImageView.getDrawable()).getBitmap();
        assertNotSame(activity.baseBitmap, shown);
        int base = activity.baseBitmap.getPixel(100, 60);
        int grey = shown.getPixel(100, 60);
        assertTrue(Color.red(base) - Color.green(base) > 100);
        assertTrue(Math.abs(Color.red(grey) - Color.green(grey)) <= 2);

        activity.findViewById(R.id.sticker).performClick();
        ((AdapterView<?>) activity.findViewById(R.id.hlv_sticker)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = ImageEditingActivity.activeSticker;
        assertEquals(1, activity.stickerFrame.getChildCount());
        assertSame(sticker, activity.stickerFrame.getChildAt(0));
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_1);
        float scale = Math.min(1f, Math.min(sticker.getWidth() * 0.8f / art.getWidth(), sticker.getHeight() * 0.8f / art.getHeight()));
        float left = (sticker.getWidth() - art.getWidth() * scale) / 2;
        float top = (sticker.getHeight() - art.getHeight() * scale) / 2;
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left, top, 0));
        assertEquals(0, activity.stickerFrame.getChildCount());
        assertTrue(activity.stickerViews.isEmpty());

        activity.findViewById(com.yalantis.ucrop.R.id.text).performClick();
        ShadowActivity.IntentForResult forText = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, forText.requestCode);
        AddTextActivity addText = Robolectric.buildActivity(AddTextActivity.class, forText.intent).setup().get();
        ((EditText) addText.findViewById(R.id.edittext)).setText("Hello");
        addText.findViewById(R.id.done).performClick();
        activity.onActivityResult(111, shadowOf(addText).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.stickerFrame.getChildCount());
        assertSame(ImageEditingActivity.activeSticker, activity.stickerFrame.getChildAt(0));

        activity.findViewById(R.id.save).performClick();
        assertFalse(Arrays.equals(before, Files.readAllBytes(slot.toPath())));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(slot.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View frame = activity.findViewById(R.id.fl_main);
        assertTrue(frame.getWidth() > 0);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        assertEquals(slot.getPath(), ImageEditingActivity.tempFilePath);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
