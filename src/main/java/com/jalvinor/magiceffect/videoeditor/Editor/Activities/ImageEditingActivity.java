/*
 * Edits one image chosen elsewhere, whose path comes from VideoCreatingActivity.selectedImagePath,
 * by showing it in a frame and stacking stickers above it. The bottom tools toggle an adjust panel
 * of seek bars, a list of effect thumbnails and a list of stickers, each wired to its own listener
 * class that gets this activity. The text tool starts AddTextActivity, and onActivityResult turns
 * EditorSettings.overlayBitmap into a new StickerView. Stickers are kept in stickerViews, and only
 * one at a time is in edit mode, tracked by the static activeSticker. Save draws the main frame
 * into a bitmap, writes it as a JPEG, sets the result and finishes.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.EditorSettings;
import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.HorizontalListView;
import com.jalvinor.magiceffect.videoeditor.activity.VideoCreatingActivity;
import com.jalvinor.magiceffect.videoeditor.utils.GlobalState;
import com.jalvinor.magiceffectsvideoeditor.R;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.EditorListener;
import unnamed.EffectAdapter;
import unnamed.EffectItem;
import unnamed.StickerAdapter;
import unnamed.StickerView;

public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Drawable ids of the stickers. A list position maps to the id at the same index, from
     * sticker_1 at 0 up to sticker_29 at 28.
     */
    ArrayList<Integer> stickerResIds;
    private ImageView frameButton;
    private ImageView adjustButton;
    private ImageView effectButton;
    private ImageView stickerButton;
    private ImageView textButton;
    private LinearLayout adjustPanel;
    private FrameLayout listPanel;
    private HorizontalListView effectList;
    private HorizontalListView stickerList;
    private FrameLayout mainFrame;
    private FrameLayout galleryFrame;
    Bitmap filteredBitmap;
    SeekBar saturationSeekBar;
    SeekBar contrastSeekBar;
    SeekBar brightnessSeekBar;
    SeekBar hueSeekBar;
    /**
     * Decoded from the selected path in onCreate, after initViews has run; it is null when the
     * file cannot be decoded.
     */
    Bitmap baseBitmap;
    private ImageView backButton;
    private TextView titleView;
    private ImageView saveButton;
    private CardView progressCard;
    private int themeColor;
    private int screenWidth;
    private int screenHeight;
    ImageView galleryImageView;
    /**
     * Every sticker added on this screen, in the order it was added.
     */
    ArrayList<View> stickerViews = new ArrayList<>();
    FrameLayout stickerFrame;
    ArrayList<EffectItem> effectItems;
    EffectAdapter effectAdapter;
    boolean showOriginal = false;
    int effectIndex;
    Filter colorFilter;
    private StickerAdapter stickerAdapter;
    /**
     * The sticker now in edit mode. The field is static, so onDestroy clears it when it belongs to
     * this activity.
     */
    public static StickerView activeSticker;
    /**
     * Every tool click calls onImageTouched on this before it changes panels.
     */
    public static EditorListener editorListener = new ClearEditSelectionCallback();
    /**
     * savedImageUrl, tempFilePath and savedBitmap are set during saveAndFinish and stay readable
     * through the class after this screen finishes.
     */
    public static String savedImageUrl;
    public static String tempFilePath;
    public static Bitmap savedBitmap;

    static {
        // Runs once, when the class is first initialised. If the native library is missing,
        // loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request started for AddTextActivity
        if (resultCode == RESULT_OK && requestCode == 111) {
            StickerView stickerView = new StickerView(this);
            // Fades the text bitmap by defaultAlpha. applyAlpha may return a new copy, so the
            // result is stored back into the field.
            EditorSettings.overlayBitmap = applyAlpha(EditorSettings.overlayBitmap, EditorSettings.defaultAlpha);
            // Doubles both sides, so 150x40 becomes 300x80. Passing false turns filtering off, so
            // pixels are repeated rather than smoothed.
            EditorSettings.overlayBitmap = Bitmap.createScaledBitmap(EditorSettings.overlayBitmap, EditorSettings.overlayBitmap.getWidth() * 2, EditorSettings.overlayBitmap.getHeight() * 2, false);
            stickerView.setBitmap(EditorSettings.overlayBitmap);
            stickerView.setOperationListener(new ActivityStickerOperationListener(this, stickerView));
            // addView applies these params to the view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // The 200x200 size set here does not survive, because addView below is given the
            // match-parent params.
            stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
            stickerFrame.addView(stickerView, params);
            this.stickerViews.add(stickerView);
            // Makes the new sticker the active one and takes edit mode off the previous one.
            setActiveSticker(stickerView);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editing);
        initViews();
        this.baseBitmap = BitmapFactory.decodeFile(VideoCreatingActivity.selectedImagePath);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initViews() {
        // themeColor copies EditorSettings.editorFlags as it stands when the screen opens.
        this.themeColor = EditorSettings.editorFlags;

        this.frameButton = (ImageView) findViewById(R.id.frame);
        this.frameButton.setOnClickListener(this);
        this.adjustButton = (ImageView) findViewById(R.id.adjust);
        this.adjustButton.setOnClickListener(this);
        this.effectButton = (ImageView) findViewById(R.id.effect);
        this.effectButton.setOnClickListener(this);
        this.stickerButton = (ImageView) findViewById(R.id.sticker);
        this.stickerButton.setOnClickListener(this);

        this.textButton = (ImageView) findViewById(R.id.text);
        this.textButton.setOnClickListener(this);

        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.titleView = (TextView) findViewById(R.id.titleImageEditing);

        this.backButton.setOnClickListener(this);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);

        // Screen size in pixels, read once here.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        
        mainFrame = (FrameLayout) findViewById(R.id.fl_main);
        // Touches on the main frame go to ImageTouchListener, which gets this activity.
        mainFrame.setOnTouchListener(new ImageTouchListener(this));
        galleryFrame = (FrameLayout) findViewById(R.id.fl_gallery_img);
        galleryImageView = new ImageView(this);

        // The selected path goes in through Uri.parse. The same path is decoded again in onCreate
        // to fill baseBitmap.
        galleryImageView.setImageURI(Uri.parse(VideoCreatingActivity.selectedImagePath));
        galleryFrame.addView(galleryImageView);
        this.stickerFrame = (FrameLayout) findViewById(R.id.fl_sticker);
        this.saturationSeekBar = (SeekBar) findViewById(R.id.seek_saturation);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.seek_brightness);
        this.contrastSeekBar = (SeekBar) findViewById(R.id.seek_contrast);
        this.listPanel = (FrameLayout) findViewById(R.id.fl_list_panel);
        // initAdjustControls must run after the seek bars above are found, since it calls them
        // directly. initEffectList also finds progressCard.
        initAdjustControls();
        initEffectList();
        initStickerList();
        // The frame tool is shown as the starting state.
        showPanel(this.frameButton);
    }

    private void initEffectList() {
        this.effectList = (HorizontalListView) findViewById(R.id.hlv_effect);
        this.effectItems = new ArrayList<>();
        // Seventeen entries share the same thumbnail, and the list length sets which positions
        // FilterItemClickListener can receive.
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        this.effectAdapter = new EffectAdapter(this, this.effectItems);
        this.progressCard = (CardView) findViewById(R.id.llProgress);
        this.effectList.setAdapter(this.effectAdapter);
        this.effectList.setOnItemClickListener(new FilterItemClickListener(this));
    }

    private void initStickerList() {
        this.stickerList = (HorizontalListView) findViewById(R.id.hlv_sticker);
        this.stickerResIds = new ArrayList<>();
        this.stickerResIds.add(R.drawable.sticker_1);
        this.stickerResIds.add(R.drawable.sticker_2);
        this.stickerResIds.add(R.drawable.sticker_3);
        this.stickerResIds.add(R.drawable.sticker_4);
        this.stickerResIds.add(R.drawable.sticker_5);
        this.stickerResIds.add(R.drawable.sticker_6);
        this.stickerResIds.add(R.drawable.sticker_7);
        this.stickerResIds.add(R.drawable.sticker_8);
        this.stickerResIds.add(R.drawable.sticker_9);
        this.stickerResIds.add(R.drawable.sticker_10);
        this.stickerResIds.add(R.drawable.sticker_11);
        this.stickerResIds.add(R.drawable.sticker_12);
        this.stickerResIds.add(R.drawable.sticker_13);
        this.stickerResIds.add(R.drawable.sticker_14);
        this.stickerResIds.add(R.drawable.sticker_15);
        this.stickerResIds.add(R.drawable.sticker_16);
        this.stickerResIds.add(R.drawable.sticker_17);
        this.stickerResIds.add(R.drawable.sticker_18);
        this.stickerResIds.add(R.drawable.sticker_19);
        this.stickerResIds.add(R.drawable.sticker_20);
        this.stickerResIds.add(R.drawable.sticker_21);
        this.stickerResIds.add(R.drawable.sticker_22);
        this.stickerResIds.add(R.drawable.sticker_23);
        this.stickerResIds.add(R.drawable.sticker_24);
        this.stickerResIds.add(R.drawable.sticker_25);
        this.stickerResIds.add(R.drawable.sticker_26);
        this.stickerResIds.add(R.drawable.sticker_27);
        this.stickerResIds.add(R.drawable.sticker_28);
        this.stickerResIds.add(R.drawable.sticker_29);
        // The adapter and AddStickerItemClickListener both work from stickerResIds, so their
        // positions agree.
        this.stickerAdapter = new StickerAdapter(this, this.stickerResIds);
        this.stickerList.setAdapter(this.stickerAdapter);
        this.stickerList.setOnItemClickListener(new AddStickerItemClickListener(this));
    }

    private void initAdjustControls() {
        this.adjustPanel = (LinearLayout) findViewById(R.id.ll_adjust);
        // Each bar gets progress 10 before its listener is attached, so no listener is called for
        // these starting values. setMax(100) coming after does not clamp 10, because the default
        // maximum is also 100.
        this.brightnessSeekBar.setProgress(10);
        this.brightnessSeekBar.setMax(100);
        this.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        this.hueSeekBar = (SeekBar) findViewById(R.id.seek_hue);
        this.hueSeekBar.setProgress(10);
        this.hueSeekBar.setMax(100);
        this.contrastSeekBar.setProgress(10);
        this.contrastSeekBar.setMax(100);
        this.hueSeekBar.setOnSeekBarChangeListener(new HueSeekBarListener(this));
        this.contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));
        this.saturationSeekBar.setProgress(10);
        this.saturationSeekBar.setMax(100);
        this.saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekBarListener(this));
    }

    // Tints the frame button and slides the bottom panel in; the given view is not used
    private void showPanel(ImageView imageView) {
        this.frameButton.setColorFilter(getResources().getColor(R.color.white));
        this.listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller gets RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        // Each panel tool first clears the selection and hides the other panels. A second tap on
        // the same tool hides its panel.
        switch (view.getId()) {
            case R.id.adjust:
                editorListener.onImageTouched();
                if (this.adjustPanel.getVisibility() == View.VISIBLE) {
                    this.adjustPanel.setVisibility(View.GONE);
                } else {
                    this.adjustPanel.setVisibility(View.VISIBLE);
                }
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                showPanel(this.adjustButton);
                return;
            case R.id.effect:
                editorListener.onImageTouched();
                if (effectList.getVisibility() == View.VISIBLE) {
                    effectList.setVisibility(View.GONE);
                } else {
                    effectList.setVisibility(View.VISIBLE);
                }
                this.adjustPanel.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                showPanel(this.effectButton);
                return;
            case R.id.frame:
                editorListener.onImageTouched();
                this.adjustPanel.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                showPanel(this.frameButton);
                return;
            case R.id.iv_back:
                // Leaves through onBackPressed, the same path the system back key takes.
                onBackPressed();
                return;
            case R.id.save:
                editorListener.onImageTouched();
                this.adjustPanel.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                // saveAndFinish calls finish, but this method keeps going, so showPanel still runs
                // while the activity closes.
                saveAndFinish();
                showPanel(this.saveButton);
                return;
            case R.id.sticker:
                editorListener.onImageTouched();
                if (this.stickerList.getVisibility() == View.VISIBLE) {
                    this.stickerList.setVisibility(View.GONE);
                } else {
                    this.stickerList.setVisibility(View.VISIBLE);
                }
                this.adjustPanel.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                showPanel(this.stickerButton);
                return;
            case R.id.text:
                editorListener.onImageTouched();
                this.adjustPanel.setVisibility(View.GONE);
                this.effectList.setVisibility(View.GONE);
                this.stickerList.setVisibility(View.GONE);
                // Request code 111 is the one onActivityResult checks for the text result.
                startActivityForResult(new Intent(this, AddTextActivity.class), 111);
                showPanel(this.textButton);
                return;
            default:
                return;
        }
    }

    // Multiplies the bitmap's alpha by the given 0-255 opacity
    public Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        // Canvas needs a mutable bitmap, so an immutable one is copied. A mutable input is changed
        // in place and returned.
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // (alpha & 255) << 24 is black with that alpha; DST_IN scales each pixel's alpha by it.
        // For example, 128 gives 0x80000000, which roughly halves the alpha. Values outside 0-255
        // wrap, so 300 acts as 44.
        new Canvas(bitmap).drawColor((alpha & 255) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen's sticker, so the static field keeps no destroyed screen alive.
        if (activeSticker != null && activeSticker.getContext() == this) {
            activeSticker = null;
        }
    }

    /**
     * Takes edit mode off the previous sticker, if there is one, and gives it to the one passed
     * in, which must not be null.
     */
    void setActiveSticker(StickerView stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        activeSticker.setInEdit(true);
    }

    private void saveAndFinish() {
        // Captures the frame before finish() while its views are still laid out. setResult runs
        // before finish so the caller receives RESULT_OK, or RESULT_CANCELED when the image could
        // not be written.
        savedBitmap = captureLayout(this.mainFrame);
        setResult(saveBitmap(savedBitmap) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean saveBitmap(Bitmap bitmap) {
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String string = getResources().getString(R.string.app_name);
        // Creates the folder named after the app under external storage; mkdirs simply returns
        // false when the folder already exists.
        new File(absolutePath + "/" + string).mkdirs();
        // The file name is the current time in the pattern yyyyMMdd_HHmmss, followed by .jpg.
        String str = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        // The JPEG is written to GlobalState.currentPath, and tempFilePath keeps that path.
        // savedImageUrl instead holds the time-named path in the app folder.
        File file = new File(GlobalState.currentPath);
        String absolutePath2 = GlobalState.currentPath;
        savedImageUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + str;
        tempFilePath = absolutePath2;
        // try-with-resources closes the stream on every exit, including through the catch block.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // Quality 100 is the maximum; JPEG keeps no alpha channel. compress answers false when
            // the write fails.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // The media scanner is told about the file only if the write above succeeded.
            if (written) {
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(absolutePath2))));
            }
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private Bitmap captureLayout(FrameLayout frameLayout) {
        // The bitmap takes the frame's current size, so the frame must be laid out. draw paints
        // the frame and all its children, stickers included.
        Bitmap createBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(createBitmap));
        return createBitmap;
    }
}
