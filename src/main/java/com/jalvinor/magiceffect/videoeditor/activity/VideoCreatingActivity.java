/*
 * Lets the user put their own images into a video template and re-renders the preview with FFmpeg
 * each time an image changes. onCreate wires the views, dialogs, ads and FFmpeg, then
 * LoadProjectTask reads the project folder off the UI thread: it records output.mp4 as the current
 * video and parses a JSON config into imageInfos and aspectRatios, which share one index per
 * template image. When loading ends, buildAndRunCommand turns the config, the chosen images in
 * selectedImages, the watermark and any audio into one FFmpeg argument list and runs it into
 * renderPath. Picking, cropping or editing an image replaces the entry at selectedIndex and
 * rebuilds the render. Saving copies renderPath to a new file and opens SaveVideoActivity.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.jalvinor.magiceffect.videoeditor.Editor.Activities.ImageEditingActivity;
import com.jalvinor.magiceffect.videoeditor.utils.AppController;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.FileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.GlobalState;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

import unnamed.AspectRatio;
import unnamed.DragCallback;
import unnamed.ImageSelectionListener;
import unnamed.LocalPlayer;
import unnamed.Player;
import unnamed.SelectedImagesAdapter;
import unnamed.StaticInput;
import unnamed.TemplateAdapter;
import unnamed.TemplateImage;

/**
 * Passes itself to SelectedImagesAdapter as the listener in setupRecyclerView, so startDrag calls
 * from the list reach the ItemTouchHelper built there.
 */
public class VideoCreatingActivity extends BaseVideoActivity implements ImageSelectionListener {

    /**
     * Created in setupRecyclerView. startDrag uses it, so drags can only start after onCreate has
     * run that method.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Static copy of the path being edited, written by editImage together with
     * GlobalState.currentPath.
     */
    public static String selectedImagePath;
    ImageButton backButton;
    Dialog creatingDialog;
    Dialog goBackDialog;
    /**
     * One TemplateImage per entry of the config's "images" array, in file order.
     * buildAndRunCommand emits the inputs in this order, and selectedImages entry i overrides
     * entry i here.
     */
    ArrayList<TemplateImage> imageInfos = new ArrayList();
    RecyclerView imageList;
    InterstitialAd interstitialAd;
    RelativeLayout mainLayout;
    /**
     * Parsed template, or null if LoadProjectTask found no matching file. buildAndRunCommand reads
     * the arrays "e", "static_inputs", "m", "r" or "i", "n", "g", "c", "o", "d" and "s". A missing
     * key throws, which ends that build before any dialog is shown.
     */
    JSONObject config;
    BaseVideoActivity.NextScreen exitState = BaseVideoActivity.NextScreen.NONE;
    boolean isActive = true;
    String newVideoPath = "";
    /**
     * Starts as the template's output path, or "" if that lookup fails. LoadProjectTask may
     * replace it with the project's output.mp4, and after each save it holds the newest saved
     * copy.
     */
    String currentVideoPath = "";
    TextView nextButton;
    UnifiedNativeAd nativeAd;
    /**
     * Set by onVideoSaved and handed to SaveVideoActivity. saveVideo compares it with
     * currentVideoPath to decide whether the previous file is one this screen saved and may
     * delete.
     */
    String savedVideoPath;
    /**
     * Parallel to imageInfos: LoadProjectTask adds exactly one ratio per template image, so index
     * i here belongs to image i.
     */
    private ArrayList<AspectRatio> aspectRatios = new ArrayList<>();
    ImageView musicIcon;
    private ArrayList<StaticInput> staticInputs = new ArrayList();
    WaveLoadingView progressWave;
    /**
     * Filled from the launching intent in onCreate. Entry i is the user's image for template slot
     * i. The select, crop and edit results replace the entry at selectedIndex, or append when the
     * list is empty.
     */
    private ArrayList<String> selectedImages = new ArrayList();
    RelativeLayout playerLayout;
    Player player;
    File projectDir;
    public VideoView videoView;
    /**
     * Slot the user last tapped. cropImage, openImageSelector and the result handlers use it to
     * choose the aspect ratio and the list entry to replace.
     */
    private int selectedIndex = 0;
    String outputName = "";
    public static int REQUEST_EDIT_IMAGE = 18;
    SelectedImagesAdapter adapter;
    /**
     * Replaced in LoadProjectTask by VideoPlayerAct.durationSeconds before any render is built.
     */
    int videoDuration = 23;
    /**
     * Fallback 16:9 crop ratio, used by cropImage when aspectRatios has no entry for
     * selectedIndex.
     */
    float defaultAspectX = 16;
    float defaultAspectY = 9;
    String projectFolder = "";
    /**
     * An empty string means there is no external audio. buildAndRunCommand then adds the "r"
     * arrays instead of "i", skips "o" and adds "-c:a copy".
     */
    private String audioPath = "";
    /**
     * Only used when audioPath is set. It is emitted as -ss before the audio's -i, so FFmpeg
     * treats it as a seek into that input.
     */
    private String audioStartTime = "";
    /**
     * Fresh cache file for each build. saveVideo copies from whatever path the last build used.
     */
    String renderPath = "";
    public boolean isSaving = false;
    LinearLayout musicSelectionLayout;
    ImageView playIcon;
    public static String EXTRA_SELECTED_IMAGE = "selected_image";
    public static int REQUEST_SELECT_IMAGE = 21;
    FFmpeg ffmpeg;
    /**
     * All three handlers have their pending callbacks removed in onDestroy, so nothing queued on
     * them runs after the activity is destroyed.
     */
    Handler uiHandler = new Handler();
    Handler delayHandler = new Handler();
    Handler retryHandler = new Handler();
    boolean isReady = false;

    /**
     * Builds the FFmpeg argument list in a fixed order: "e", then each template image as prefix,
     * path and postfix, the static inputs, the watermark, optional audio, then "m", "r" or "i",
     * "n", "g", "c", "o" (audio only), "d", "s", the audio codec and flags, and the output. Each
     * template string passes through fixFilterNames. Any exception leaves the method with nothing
     * started and no dialog shown.
     */
    public void buildAndRunCommand() {
        // A new path on every call, so a later build does not overwrite a render saveVideo may
        // still copy.
        this.renderPath = AppFileUtils.newCacheVideoPath(this);
        ArrayList<String> commands = new ArrayList<>();

        try {
            JSONArray e = this.config.getJSONArray("e");
            int i;
            int k;
            if (e.length() != 0) {
                for(i = 0; i < e.length(); ++i) {
                    commands.add(this.fixFilterNames(e.getString(i)));
                }
            }
            JSONArray args;
            // Slots beyond the chosen images keep their defaults. With 3 template images and 2
            // selected, slots 0 and 1 get custom paths and slot 2 is emitted with its default
            // path. A custom path set by an earlier call stays set on the TemplateImage.
            for(i = 0; i < this.imageInfos.size(); ++i) {
                if (i < this.selectedImages.size()) {
                    this.imageInfos.get(i).setCustomPath(this.selectedImages.get(i));
                }
                if (this.imageInfos.get(i).getPrefix().length() != 0) {
                    for(k = 0; k < this.imageInfos.get(i).getPrefix().length(); ++k) {
                        commands.add(this.fixFilterNames(this.imageInfos.get(i).getPrefix().getString(k)));
                    }
                }
                // Emits the user's image when one was set, otherwise the template's own file.
                commands.add(this.imageInfos.get(i).getCustomPath() == null ? this.imageInfos.get(i).getDefaultPath() : this.imageInfos.get(i).getCustomPath());
                if (this.imageInfos.get(i).getPostfix().length() != 0) {
                    for(k = 0; k < this.imageInfos.get(i).getPostfix().length(); ++k) {
                        commands.add(this.fixFilterNames(this.imageInfos.get(i).getPostfix().getString(k)));
                    }
                }
            }
            //adding static inputs to command
            args = this.config.getJSONArray("static_inputs");
            int index;
            for(index = 0; index < args.length(); ++index) {
                JSONObject input = args.getJSONObject(index);
                String rootPath = AppFileUtils.getExternalRootPath(this);
                String folder = this.projectFolder;
                String separator = File.separator;
                String name = input.getString("name");
                // Static inputs live in the project folder under the external root: root +
                // projectFolder + separator + name.
                this.staticInputs.add(new StaticInput(input.getString("name"), rootPath + folder + separator + name, input.getJSONArray("prefix"), input.getJSONArray("postfix")));
                if (this.staticInputs.get(index).getPrefix().length() != 0) {
                    for(k = 0; k < this.staticInputs.get(index).getPrefix().length(); ++k) {
                        commands.add(this.fixFilterNames(this.staticInputs.get(index).getPrefix().getString(k)));
                    }
                }
                commands.add(this.staticInputs.get(index).getPath());
                if (this.staticInputs.get(index).getPostfix().length() != 0) {
                    for(k = 0; k < this.staticInputs.get(index).getPostfix().length(); ++k) {
                        commands.add(this.fixFilterNames(this.staticInputs.get(index).getPostfix().getString(k)));
                    }
                }
            }

            // FFmpeg numbers inputs in the order they appear. The watermark always follows every
            // image and static input, and the audio comes last, so moving these blocks would shift
            // the input indexes the template's filter strings rely on.
            commands.add("-i");
            commands.add(Environment.getExternalStorageDirectory() + File.separator + this.getString(com.jalvinor.magiceffectsvideoeditor.R.string.watermark_image));
            if (!this.audioPath.equals("")) {
                // Placed before the audio's -i, so FFmpeg applies the start time to the audio
                // input only.
                if (!this.audioStartTime.equals("")) {
                    commands.add("-ss");
                    commands.add(this.audioStartTime);
                }

                commands.add("-i");
                commands.add(this.audioPath);
            }

            args = this.config.getJSONArray("m");
            if (args.length() != 0) {
                for(i = 0; i < args.length(); ++i) {
                    commands.add(this.fixFilterNames(args.getString(i)));
                }
            }
            // With no external audio the "r" strings are used. With audio the "i" strings take
            // their place.
            if (this.audioPath.equals("")) {
                args = this.config.getJSONArray("r");
                if (args.length() != 0) {
                    for(i = 0; i < args.length(); ++i) {
                        commands.add(this.fixFilterNames(args.getString(i)));
                    }
                }
            } else {
                args = this.config.getJSONArray("i");
                if (args.length() != 0) {
                    for(i = 0; i < args.length(); ++i) {
                        commands.add(this.fixFilterNames(args.getString(i)));
                    }
                }
            }

            args = this.config.getJSONArray("n");
            if (args.length() != 0) {
                for(i = 0; i < args.length(); ++i) {
                    commands.add(this.fixFilterNames(args.getString(i)));
                }
            }

            args = this.config.getJSONArray("g");
            if (args.length() != 0) {
                for(i = 0; i < args.length(); ++i) {
                    commands.add(this.fixFilterNames(args.getString(i)));
                }
            }

            args = this.config.getJSONArray("c");
            if (args.length() != 0) {
                for(i = 0; i < args.length(); ++i) {
                    commands.add(this.fixFilterNames(args.getString(i)));
                }
            }
            // The "o" strings are added only when an audio input is present.
            if (!this.audioPath.equals("")) {
                args = this.config.getJSONArray("o");
                if (args.length() != 0) {
                    for(i = 0; i < args.length(); ++i) {
                        commands.add(this.fixFilterNames(args.getString(i)));
                    }
                }
            }
            args = this.config.getJSONArray("d");
            if (args.length() != 0) {
                for(i = 0; i < args.length(); ++i) {
                    commands.add(this.fixFilterNames(args.getString(i)));
                }
            }
            args = this.config.getJSONArray("s");
            if (args.length() != 0) {
                for(index = 0; index < args.length(); ++index) {
                    commands.add(this.fixFilterNames(args.getString(index)));
                }
            }
            // Without external audio, audio streams are copied as they are rather than re-encoded.
            if (this.audioPath.equals("")) {
                commands.add("-c:a");
                commands.add("copy");
            }
            // Asks FFmpeg to store codec headers globally in the output container.
            commands.add("-flags");
            commands.add("+global_header");
            commands.add(this.renderPath);
            String[] commandArray = commands.toArray(new String[commands.size()]);
            // The dialog opens before execute. runFfmpeg closes it again if execute throws because
            // a command is already running.
            this.showCreatingDialog();
            this.runFfmpeg(commandArray);
            this.videoView.pause();
        } catch (Exception ex) {
        }

    }

    /**
     * Pauses playback before finishing the activity.
     */
    public void exitActivity() {
        this.videoView.pause();
        this.finish();
    }

    public void dismissGoBackDialog() {
        if (this.goBackDialog != null && this.goBackDialog.isShowing()) {
            this.goBackDialog.dismiss();
        }

    }

    public void dismissCreatingDialog() {
        if (this.creatingDialog != null && this.creatingDialog.isShowing()) {
            this.creatingDialog.dismiss();
        }

    }

    /**
     * Starts loading an interstitial at once with the admob_inter unit, then attaches
     * AdClosedListener to the same instance.
     */
    private void setupInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(com.jalvinor.magiceffectsvideoeditor.R.string.admob_inter));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdClosedListener(this));
    }

    /**
     * Runs from LoadProjectTask.onPostExecute. If construction throws, the error is only logged
     * and player stays null.
     */
    @SuppressLint("WrongConstant")
    public void initPlayer() {
        try {
            this.player = new LocalPlayer(AppController.appContext);
        } catch (final Exception ex) {
            Log.e("videoActivity", "exp_player" + ex.toString());
        }

    }

    /**
     * Creates the render dialog, which the user cannot cancel, and keeps its wave view in
     * progressWave. It also starts a native ad request, so the ad load begins in onCreate long
     * before the dialog first opens.
     */
    public void setupCreatingDialog() {
        this.creatingDialog = new Dialog(this);
        this.creatingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.creatingDialog.setContentView(com.jalvinor.magiceffectsvideoeditor.R.layout.dialog_creating_video);
        this.creatingDialog.setCancelable(false);
        this.creatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressWave = (WaveLoadingView)this.creatingDialog.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.circleView);
        // Loads a native ad, delivered to VideoNativeAdLoadedListener and VideoAdFailureListener.
        AdLoader.Builder builder = new AdLoader.Builder(this, this.getResources().getString(com.jalvinor.magiceffectsvideoeditor.R.string.admob_native));
        builder.forUnifiedNativeAd(new VideoNativeAdLoadedListener(this));
        VideoOptions videoOptions = (new VideoOptions.Builder()).build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new VideoAdFailureListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons can close it. The cancel and yes
     * buttons get DismissGoBackClickListener and ExitConfirmClickListener.
     */
    public void setupGoBackDialog() {
        this.goBackDialog = new Dialog(this);
        this.goBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.goBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.goBackDialog.setContentView(com.jalvinor.magiceffectsvideoeditor.R.layout.dialog_go_back);
        this.goBackDialog.setCancelable(false);
        ((Button) this.goBackDialog.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.bt_cancel)).setOnClickListener(new DismissGoBackClickListener(this));
        ((Button) this.goBackDialog.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.bt_yes)).setOnClickListener(new ExitConfirmClickListener(this));
    }

    /**
     * Starts loading the FFmpeg binary, and the outcome is reported to FfmpegResponseAdapter.
     */
    public void loadFfmpeg() {
        try {
            this.ffmpeg.loadBinary(new FfmpegResponseAdapter(this));
        } catch (final FFmpegNotSupportedException loadException) {
        }

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 comes from openSavedVideo. When the save screen returns RESULT_OK,
        // this screen also finishes and passes the same result to its caller.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A result without a URI only shows a toast, and nothing is rebuilt.
                final Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    this.cropImage(selectedImageUri);
                } else {
                    Toast.makeText(this, com.jalvinor.magiceffectsvideoeditor.R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                this.handleCropResult(data);
            } else if (requestCode == REQUEST_EDIT_IMAGE) {
                // Removing and then adding at the same index replaces the entry and keeps the list
                // size, so the images keep their slot order. The new path is
                // ImageEditingActivity.tempFilePath.
                this.selectedImages.remove(this.selectedIndex);
                this.selectedImages.add(this.selectedIndex, ImageEditingActivity.tempFilePath);
                this.adapter.setImages(this.selectedImages);
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                }

                this.buildAndRunCommand();
            } else if (requestCode == REQUEST_SELECT_IMAGE) {
                final String imagePath = data.getStringExtra(EXTRA_SELECTED_IMAGE);
                // Replaces the tapped entry when the list has one. On an empty list the path is
                // appended, so it becomes slot 0 whatever selectedIndex says.
                if (this.selectedImages.size() > 0 && this.selectedImages.get(this.selectedIndex) != null) {
                    this.selectedImages.remove(this.selectedIndex);
                    this.selectedImages.add(this.selectedIndex, imagePath);
                } else {
                    this.selectedImages.add(imagePath);
                }

                this.adapter.setImages(this.selectedImages);
                if (this.videoView.isPlaying()) {
                    this.videoView.pause();
                }
                this.buildAndRunCommand();
            }
        }

    }

    @Override
    public void onBackPressed() {
        this.showGoBackDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.jalvinor.magiceffectsvideoeditor.R.layout.activity_video_creating);
        // Keeps the screen on while a render runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.nextButton = (TextView)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.cv_next);
        this.nextButton.setOnClickListener(new ShowAdOrSaveClickListener(this));

        this.setupInterstitialAd();
        this.playerLayout = (RelativeLayout)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.rl_video_player);
        this.musicSelectionLayout = (LinearLayout)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.ll_music_selection);
        this.videoView = (VideoView)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.vv);
        this.playIcon = (ImageView)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.iv_play);
        this.mainLayout = (RelativeLayout)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.rlMain);
        this.mainLayout.setOnClickListener(new PlayPauseClickListener(this));
        this.imageList = (RecyclerView)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.rv_image_selection);
        this.musicIcon = (ImageView)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.iv_music);
        this.backButton = (ImageButton)this.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.ib_icon_back);
        this.backButton.setOnClickListener(new GoBackClickListener(this));
        // Replaces the empty initial list with the images passed in by the launching screen.
        this.selectedImages = (ArrayList<String>) Parcels.unwrap(this.getIntent().getParcelableExtra(IntentKeys.imageArrayKey));

        try {
            // Takes the output path of the template at AppFileUtils.selectedIndex. Any exception
            // leaves currentVideoPath as "".
            this.currentVideoPath = TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getOutputPath();
        } catch (Exception ex) {
            ;
        }

        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.setupCreatingDialog();
        this.setupGoBackDialog();
        this.ffmpeg = FFmpeg.getInstance(this.getApplicationContext());
        this.loadFfmpeg();
        this.setupRecyclerView();
        (new VideoCreatingActivity.LoadProjectTask()).execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        // Clears pending work on all three handlers after the base class has handled destruction.
        super.onDestroy();
        this.uiHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        this.retryHandler.removeCallbacksAndMessages(null);
    }

    public void onGoBackRequested() {
        this.showGoBackDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        this.videoView.pause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void openSavedVideo() {
        this.isSaving = false;
        Intent i = new Intent(this, SaveVideoActivity.class);
        i.putExtra(IntentKeys.savedFilePathKey, this.savedVideoPath);
        this.startActivityForResult(i, 1002);
    }

    /**
     * Passes the tapped slot's aspect ratio and index to the selector. This needs aspectRatios to
     * have an entry at selectedIndex. fromSelectImage is inherited from BaseVideoActivity. The
     * answer returns as REQUEST_SELECT_IMAGE.
     */
    public void openImageSelector() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        intent.putExtra("ASPECT_X", this.aspectRatios.get(this.selectedIndex).getAspectX());
        intent.putExtra("ASPECT_Y", this.aspectRatios.get(this.selectedIndex).getAspectY());
        intent.putExtra("tapped_index", this.selectedIndex);
        intent.putExtra(IntentKeys.selectingOneImageKey, this.fromSelectImage);
        this.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    /**
     * Pauses playback first when it is running, then saves the current render.
     */
    public void pauseAndSaveVideo() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }

        this.saveVideo();
    }

    /**
     * Results and progress arrive through FfmpegProgressHandler. If execute throws, no callback
     * follows, so the creating dialog is closed here.
     */
    public void runFfmpeg(String[] argv) {
        try {
            this.ffmpeg.execute(argv, new FfmpegProgressHandler(this));
        } catch (FFmpegCommandAlreadyRunningException ex) {
            this.dismissCreatingDialog();
        }

    }

    /**
     * Copies the latest render to a new saved path and media-scans it so it appears in the
     * gallery. It then deletes the previous saved video, if this screen saved one, and makes the
     * new file current; the template's own video is kept. On an IOException nothing after the
     * failing step runs, and onVideoSaved is not called.
     */
    public void saveVideo() {
        try {
            this.newVideoPath = AppFileUtils.newSavedVideoPath(this);
            AppFileUtils.copyFile(this.renderPath, this.newVideoPath);
            AppFileUtils.broadcastMediaScan(this, new File(this.newVideoPath));
            // String.equals returns false for null, so nothing is deleted on the first save, when
            // savedVideoPath is still unset. On the second save currentVideoPath equals the first
            // saved copy, and that file is deleted.
            if (this.currentVideoPath.equals(this.savedVideoPath)) {
                new File(this.currentVideoPath).delete();
            }
            this.currentVideoPath = this.newVideoPath;
            if (this.videoView != null) {
                this.videoView.pause();
            }

            this.onVideoSaved(this.newVideoPath);
        } catch (IOException ex) {
            ;
        }

    }

    /**
     * Lays the chosen images out in a horizontal row and attaches an ItemTouchHelper built on
     * DragCallback with the same adapter, which startDrag then uses.
     */
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.imageList.setLayoutManager(layoutManager);
        this.adapter = new SelectedImagesAdapter(this, this);
        this.imageList.setAdapter(this.adapter);
        this.touchHelper = new ItemTouchHelper(new DragCallback(this.adapter));
        this.touchHelper.attachToRecyclerView(this.imageList);
    }

    /**
     * Pauses the preview before asking whether to leave.
     */
    public void showGoBackDialog() {
        this.videoView.pause();
        this.goBackDialog.show();
    }

    public void showCreatingDialog() {
        this.creatingDialog.show();
    }

    /**
     * Records the saved path and sets exitState to SAVED_VIDEO before opening the save screen,
     * which gets savedVideoPath.
     */
    public void onVideoSaved(String videoPath) {
        this.savedVideoPath = videoPath;
        this.exitState = BaseVideoActivity.NextScreen.SAVED_VIDEO;
        this.openSavedVideo();
    }

    // Expands the placeholder tokens of the template into FFmpeg filter names.
    private String fixFilterNames(String input) {
        // Each replace swaps every occurrence, applied in the order written. For example
        // "[0][1]{pythono}" becomes "[0][1]overlay", and a string without tokens comes back
        // unchanged.
        return input.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    /**
     * Sets the slot, publishes the image path through GlobalState.currentPath and
     * selectedImagePath, then opens the editor. The edited file comes back under
     * REQUEST_EDIT_IMAGE. A failure to start the editor is dropped and nothing else changes.
     */
    public void editImage(int position) {
        this.selectedIndex = position;
        GlobalState.currentPath = this.selectedImages.get(position);
        selectedImagePath = this.selectedImages.get(this.selectedIndex);
        AppFileUtils.getCacheRootPath(this);
        
        try {
            startActivityForResult(new Intent(this, ImageEditingActivity.class), REQUEST_EDIT_IMAGE);
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Marks the slot in GlobalState as being replaced (replacingIndex, replacingImage,
     * currentPath) before calling the inherited requestSelectImage.
     */
    public void selectImage(int position) {
        this.selectedIndex = position;
        GlobalState.replacingIndex = position;
        GlobalState.replacingImage = true;
        GlobalState.currentPath = this.selectedImages.get(position);
        this.requestSelectImage(true);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        this.touchHelper.startDrag(viewHolder);
    }

    public void cropImage(Uri sourceUri) {
        // The crop is written to the cache root as "image" plus the slot index plus ".png", so
        // slot 2 gives image2.png and cropping the same slot again reuses that name.
        String destPath = AppFileUtils.getCacheRootPath(this) + "image" + String.valueOf(this.selectedIndex) + ".png";

        // Uses the slot's own ratio when aspectRatios has an entry for selectedIndex, otherwise
        // the 16:9 default. The result comes back as UCrop.REQUEST_CROP.
        if (this.aspectRatios.size() != 0 && this.aspectRatios.size() > this.selectedIndex) {
            UCrop.of(sourceUri, Uri.parse(destPath)).withAspectRatio(this.aspectRatios.get(this.selectedIndex).getAspectX(), this.aspectRatios.get(this.selectedIndex).getAspectY()).start(this);
        } else {
            UCrop.of(sourceUri, Uri.parse(destPath)).withAspectRatio(this.defaultAspectX, this.defaultAspectY).start(this);
        }

    }

    /**
     * Media-scans the cropped file, replaces the tapped slot (or appends on an empty list),
     * refreshes the adapter and re-renders. With no output URI nothing changes.
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            final String path = resultUri.getPath();
            AppFileUtils.broadcastMediaScan(this, new File(path));
            if (this.selectedImages.size() > 0 && this.selectedImages.get(this.selectedIndex) != null) {
                this.selectedImages.remove(this.selectedIndex);
                this.selectedImages.add(this.selectedIndex, path);
            } else {
                this.selectedImages.add(path);
            }
            
            this.adapter.setImages(this.selectedImages);
            if (this.videoView.isPlaying()) {
                this.videoView.pause();
            }
            this.buildAndRunCommand();
        }

    }
    
    /**
     * Runs the project scan off the UI thread and changes the UI only in onPostExecute, once
     * imageInfos, aspectRatios and config are filled.
     */
    private class LoadProjectTask extends AsyncTask<Void, Void, Void> {
        
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        public Void doInBackground(Void... voids) {
            // Takes the project folder and clip length from static state set before this screen
            // opened.
            VideoCreatingActivity.this.projectFolder = AppFileUtils.parentFolderName;
            VideoCreatingActivity.this.videoDuration = VideoPlayerAct.durationSeconds;
            
            String path = AppFileUtils.getExternalRootPath(VideoCreatingActivity.this) + VideoCreatingActivity.this.projectFolder;
            VideoCreatingActivity.this.projectDir = new File(path);
            // With no project folder, config stays null and no template images or ratios are
            // loaded.
            if (VideoCreatingActivity.this.projectDir.exists()) {
                File[] files;
                files = VideoCreatingActivity.this.projectDir.listFiles();
                for (File file : files) {
                    // The project's output.mp4 becomes the current video. Any file whose name
                    // contains "python" is parsed as the config, and each such file appends its
                    // images.
                    if (file.getName().equals("output.mp4")) {
                        VideoCreatingActivity.this.currentVideoPath = file.getAbsolutePath();
                    } else if (file.getName().contains("python")) {
                        try {
                            VideoCreatingActivity.this.config = new JSONObject(FileUtils.readTextFile(file.getAbsolutePath()));
                            JSONArray images = VideoCreatingActivity.this.config.getJSONArray("images");
                            
                            for (int i = 0; i < images.length(); ++i) {
                                JSONObject item = images.getJSONObject(i);
                                String imagePath = AppFileUtils.getExternalRootPath(VideoCreatingActivity.this);
                                String name = item.getString("name");
                                // Each image's default path is the file with the same name inside
                                // the project folder.
                                VideoCreatingActivity.this.imageInfos.add(new TemplateImage(item.getString("name"), item.getInt("w"), item.getInt("h"), imagePath + AppFileUtils.parentFolderName + File.separator + name, item.getJSONArray("prefix"), item.getJSONArray("postfix")));
                                // One ratio per image, so its index matches the image index. An
                                // item without "aspect" gets the default 16:9.
                                if (item.has("aspect")) {
                                    AspectRatio aspectRatio = new Gson().fromJson(item.getJSONObject("aspect").toString(), AspectRatio.class);
                                    VideoCreatingActivity.this.aspectRatios.add(aspectRatio);
                                } else {
                                    VideoCreatingActivity.this.aspectRatios.add(new AspectRatio());
                                }
                            }
                        } catch (Throwable ex) {
                            // A parse error stops that file. Images and ratios added before the
                            // failure are kept.
                            ;
                        }
                    }
                }
            }
            return null;
        }
        
        @Override
        public void onPostExecute(Void aVoid) {
            // Always creates the player. A render starts only when images were passed in,
            // otherwise nothing is built until the user picks an image.
            VideoCreatingActivity.this.initPlayer();
            if (VideoCreatingActivity.this.selectedImages.size() > 0) {
                VideoCreatingActivity.this.adapter.setImages(VideoCreatingActivity.this.selectedImages);
                if (VideoCreatingActivity.this.videoView.isPlaying()) {
                    VideoCreatingActivity.this.videoView.pause();
                }
                VideoCreatingActivity.this.buildAndRunCommand();
            }
        }
    }
}
