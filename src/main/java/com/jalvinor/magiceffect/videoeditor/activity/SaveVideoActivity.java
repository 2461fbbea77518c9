/*
 * Plays a finished video, whose path arrives in the intent, and lets the user share it to one
 * chosen app or through the system chooser. The first share copies the video to a new path through
 * saveOutputFile and sets fileSaved, and every share then sends that copy. A share comes back with
 * request code 123, after which playback is pointed at the copy and VideoPreparedListener restarts
 * it once it is prepared. One second after creation a rating dialog may open, whose star listeners
 * and submit listener share one two-flag array. Leaving by back press or by the back button pauses
 * playback and finishes with RESULT_OK.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.AppPreferences;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffect.videoeditor.utils.SlideshowPrefs;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.IOException;

public class SaveVideoActivity extends BaseVideoActivity {

    ImageView facebookButton;
    SlideshowPrefs prefs;
    ImageView moreButton;
    ImageView instagramButton;
    ImageView nextButton;
    ImageButton backButton;
    ImageView playButton;
    ImageView whatsappButton;
    RelativeLayout mainLayout;
    boolean autoPlay = true;
    /**
     * Assigned only here and in saveOutputFile after the copy succeeds; nothing sets it back to
     * false.
     */
    boolean fileSaved = false;
    /**
     * Stays empty until saveOutputFile picks a destination. The path is assigned before copying,
     * so it names the new file even if the copy then fails.
     */
    String outputPath = "";
    AppPreferences appHelper;
    long startTime = 0;
    Handler postHandler = new Handler();
    Handler startHandler = new Handler();
    /**
     * The playback source: first the intent's path, then the saved copy once saveOutputFile
     * succeeds.
     */
    String videoPath = "";
    boolean ready = true;
    Handler retryHandler = new Handler();
    int counter = 0;
    UnifiedNativeAd nativeAd;
    VideoView videoView;
    private boolean paused = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from request 1004 closes this screen with OK as well.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // 123 is the request code that both share methods use. Any result, including a cancel,
        // points playback at outputPath and restarts it once prepared. Shares start only after a
        // successful save, so outputPath is set by then.
        if (requestCode == 123) {
            videoPath = outputPath;
            VideoView videoView2 = videoView;
            if (videoView2 != null) {
                videoView2.setVideoPath(videoPath);
                videoView.setOnPreparedListener(new VideoPreparedListener(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        videoView.pause();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        // Keeps the screen awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The runnable runs on the main looper 1000 ms later, after onCreate returns, so the prefs
        // assignment below is already done when it reads them.
        new Handler().postDelayed(new RateDialogRunnable(this), 1000);
        // Replaces the VM policy with one that enables no detections, so no VM-wide StrictMode
        // checks run for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.prefs = SlideshowPrefs.create(this);
        this.mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        this.backButton = (ImageButton) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.videoView = (VideoView) findViewById(R.id.vv);
        this.playButton = (ImageView) findViewById(R.id.iv_play);
        this.mainLayout.setOnClickListener(new PlaybackToggleListener(this));
        this.nextButton = (ImageView) findViewById(R.id.cv_next);
        this.nextButton.setOnClickListener(new SaveDoneListener(this));
        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(new WhatsAppShareListener(this));
        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(new FacebookShareListener(this));
        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(new InstagramShareListener(this));
        this.moreButton = (ImageView) findViewById(R.id.iv_more);
        this.moreButton.setOnClickListener(new SaveClickListener(this));
        this.appHelper = AppPreferences.fromContext(this);
        // The initial playback source. saveOutputFile later copies from this path.
        this.videoPath = getIntent().getStringExtra(IntentKeys.savedFilePathKey);
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnPreparedListener(new LoaderPreparedListener(this));
    }

    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message from the three handler fields.
        this.postHandler.removeCallbacksAndMessages(null);
        this.startHandler.removeCallbacksAndMessages(null);
        this.retryHandler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground; onResume does not restart it.
        pauseVideo();
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            videoView2.pause();
        }
    }

    public void onPostResume() {
        super.onPostResume();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the rating dialog and starts loading a native ad at the same time. The loaded-ad
     * listener is given the dialog, and the dialog is shown without waiting for the ad.
     */
    public void showRateDialog() {
        // The same array object goes to all five star listeners and to the submit listener, so the
        // flags a star touch sets are what submit reads.
        final boolean[] ratingFlags = new boolean[]{false, false};

        Dialog dialog = new Dialog(this);
        // The title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.PauseDialogAnimation1);
        dialog.setContentView(R.layout.dialog_layout);
        // A touch outside does not close the dialog; Later and Submit are the on-screen ways to
        // leave it.
        dialog.setCanceledOnTouchOutside(false);

        // The native ad unit id is read from string resources.
        String admobNativeUnit = getResources().getString(R.string.admob_native);
        AdLoader.Builder builder = new AdLoader.Builder(this, admobNativeUnit);
        builder.forUnifiedNativeAd(new SaveNativeAdLoadedListener(this, dialog));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
        nativeAdOptions.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptions.build());
        builder.withAdListener(new SaveAdListener(this));
        // The load runs asynchronously, and its outcome goes to SaveAdListener and
        // SaveNativeAdLoadedListener.
        builder.build().loadAd(new AdRequest.Builder().build());

        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivStar1);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ivStar2);
        ImageView imageView3 = (ImageView) dialog.findViewById(R.id.ivStar3);
        ImageView imageView4 = (ImageView) dialog.findViewById(R.id.ivStar4);
        ImageView imageView5 = (ImageView) dialog.findViewById(R.id.ivStar5);

        // Each star gets all five star views, so one touch listener can update every star's image.
        imageView.setOnTouchListener(new SaveStarOneListener(this, imageView, imageView2, imageView3, imageView4, imageView5, ratingFlags));
        imageView2.setOnTouchListener(new SaveStarTwoListener(this, imageView, imageView2, imageView3, imageView4, imageView5, ratingFlags));
        imageView3.setOnTouchListener(new SaveStarThreeListener(this, imageView, imageView2, imageView3, imageView4, imageView5, ratingFlags));
        imageView4.setOnTouchListener(new SaveStarFourListener(this, imageView, imageView2, imageView3, imageView4, imageView5, ratingFlags));
        imageView5.setOnTouchListener(new SaveStarFiveListener(this, imageView, imageView2, imageView3, imageView4, imageView5, ratingFlags));

        dialog.findViewById(R.id.btnLater).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new ReviewSubmitListener(this, ratingFlags, dialog));
        dialog.show();
    }

    /**
     * If the device has a launchable entry for the target package, it shares there directly. If
     * not, it opens that package's store page through the market scheme.
     */
    public void shareToFacebook() {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            shareWithPackage("com.facebook.katana");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
        startActivity(intent);
    }

    /**
     * Same pattern as shareToFacebook, with a different target package.
     */
    public void shareToInstagram() {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            shareWithPackage("com.instagram.android");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.instagram.android"));
        startActivity(intent);
    }

    public void shareFile() {
        // shareWithChooser reads the outputPath field after any save and not its argument, so
        // passing "" before the first save still shares the new copy.
        shareWithChooser(outputPath); // Use the saved path for sharing
    }

    /**
     * Same pattern as shareToFacebook, with a different target package.
     */
    public void shareToWhatsapp() {
        if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
            shareWithPackage("com.whatsapp");
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.whatsapp"));
        startActivity(intent);
    }


    @SuppressLint({"WrongConstant"})
    public void pauseVideo() {
        this.videoView.pause();
    }

    /**
     * Copies the playing video to a fresh path and asks the media scanner to index it. Playback
     * then points at the copy. fileSaved is set only once the copy is made.
     */
    public void saveOutputFile() {
        try {
            outputPath = AppFileUtils.newSavedVideoPath(this);
            AppFileUtils.copyFile(this.videoPath, this.outputPath); // Copy the video to the saved path
            this.fileSaved = true;
            File file = new File(this.outputPath);
            AppFileUtils.broadcastMediaScan(this, file); // Scan the new file
            this.videoPath = this.outputPath; // Update videoPath to point to the saved file
            // Pausing leaves the player on its old source. The view is pointed at the copy only
            // when a share result arrives in onActivityResult.
            if (this.videoView != null) {
                this.videoView.pause();
            }
        } catch (IOException e) {
            // On failure fileSaved stays false and videoPath keeps the source, while outputPath
            // already names the new destination.
            Log.e("Error: ", e.toString());
        }
    }

    public void shareWithPackage(String packageName) {
        // fileSaved makes later shares reuse outputPath instead of copying again. Without a copy
        // nothing is shared.
        if (!this.fileSaved) {
            saveOutputFile(); // Save the file first if not already saved
        }
        if (!this.fileSaved) {
            return;
        }
        File file = new File(this.outputPath); // Use the saved path
        // The authority has to match a FileProvider declared for this app, and the file has to lie
        // under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        // If the package has no launch entry, the copy is still made but nothing is sent.
        if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                // SEND is limited to the one package; the chooser then lists only that package's
                // matching activities.
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("video/*");
                // A failure to start the chooser is swallowed. A finished or cancelled share
                // returns as request 123.
                startActivityForResult(Intent.createChooser(intent, "Share File Using!"), 123);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does the same save-then-share steps as shareWithPackage, but the SEND intent names no
     * package, so the chooser lists every app that accepts video.
     */
    @SuppressLint({"WrongConstant"})
    public void shareWithChooser(String path) {
        if (!this.fileSaved) {
            saveOutputFile(); // Save the file first if not already saved
        }
        if (!this.fileSaved) {
            return;
        }
        File file = new File(this.outputPath); // Use the saved path
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("video/*");
        // setFlags replaces any flags already on the intent with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.intent.extra.SUBJECT", "share an Video");
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivityForResult(Intent.createChooser(intent, "Share File Using!"), 123);
    }
}
