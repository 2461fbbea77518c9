/*
 * Previews the template selected in TemplateAdapter and readies its asset archive before moving on
 * to image selection. onCreate picks the template at AppFileUtils.selectedIndex, plays the preview
 * URL, reads its length into durationSeconds, and builds the download manager and progress dialog.
 * prepareVideo checks storage permissions and then takes one of three paths. If the archive is
 * present at full size and already extracted, it goes straight to the picker. If it is present but
 * not extracted, it extracts first. If it is missing or the wrong size, it downloads it. This
 * class overrides openSelectImage to start SelectImageActivity without a result and finish itself.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.support.v4.content.ContextCompat;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.coolerfall.download.Priority;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffect.videoeditor.utils.RoundedHorizontalProgressBar;
import com.jalvinor.magiceffect.videoeditor.utils.ZipUtils;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.TemplateAdapter;
import unnamed.VideoTemplate;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoPlayerAct extends BaseVideoActivity {

    /**
     * Cleared in onCreate before the preview source is set.
     */
    boolean isPrepared;
    VideoView videoView;
    ImageButton backButton;
    TextView createButton;
    RelativeLayout mainLayout;
    InterstitialAd interstitialAd;
    ImageView playButton;
    VideoTemplate currentItem;
    /**
     * Static: set from the selected template in onCreate and used by startDownload and
     * prepareVideo to build archive paths.
     */
    public static String fileName;
    /**
     * Static preview length in whole seconds, truncated; for example, 12,750 ms gives 12.
     */
    public static int durationSeconds;
    DownloadManager downloader;
    Dialog downloadDialog;
    RoundedHorizontalProgressBar downloadProgressBar;
    /**
     * The id that downloader.add returns; onCancelDownloadClicked uses it to cancel.
     */
    int downloadTaskId;
    boolean isDownloading = false;
    int downloadPercent = 0;
    /**
     * requestSelectImage writes this field, not the base nextScreen, so goToNextScreen never sees
     * it.
     */
    NextScreen nextScreen2 = NextScreen.NONE;
    boolean autoPlay = true;
    private String pythonJsonPath;
    private String backgroundVideoPath;

    @SuppressLint("Range")
    private boolean hasStoragePermissions() {
        // Returns true only when both read and write external storage are granted.
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }


    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Events for the ad go to VideoPlayerAdCloseListener.
        interstitialAd.setAdListener(new VideoPlayerAdCloseListener(this));
    }

    /**
     * Cancels the download of downloadTaskId, clears isDownloading and hides the dialog.
     */
    public void onCancelDownloadClicked(View view) {
        downloader.cancel(downloadTaskId);
        isDownloading = false;
        dismissDownloadDialog();
    }

    @Override
    public void openSelectImage() {
        // When fromSelectImage is true, only the loading flag changes and no screen opens.
        if (fromSelectImage) {
            isLoading = false;
        } else {
            Intent intent = new Intent(this, SelectImageActivity.class);
            intent.putExtra(IntentKeys.selectingOneImageKey, fromSelectImage);
            // Passes the template index under "position".
            intent.putExtra("position", AppFileUtils.selectedIndex);
            startActivity(intent);
            // This screen finishes right after the launch, so going back from the picker does not
            // return here.
            finish();
            // This is posted to a new Handler, so the base onStop, which clears only the handler
            // field, does not cancel it.
            new Handler().postDelayed(new VideoPlayerDeferredTask(this), 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code in the base openSelectImage. On success this screen passes
        // RESULT_OK up and closes.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pauses the preview after the base back handling runs.
        videoView.pause();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initInterstitialAd();
        createButton = findViewById(R.id.btn_create);
        backButton = findViewById(R.id.ib_icon_back);
        videoView = findViewById(R.id.vv);
        mainLayout = findViewById(R.id.rlMain);
        playButton = findViewById(R.id.iv_play);
        // selectedIndex must be a valid index into TemplateAdapter.templates, or get throws before
        // any listener is attached.
        currentItem = TemplateAdapter.templates.get(AppFileUtils.selectedIndex);
        fileName = TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFileName();
        mainLayout.setOnClickListener(new VideoPlayToggleListener(this));
        isPrepared = false;
        // The preview plays from AppConfig.previewVideoUrl, not from a path built for the
        // template.
        videoView.setVideoPath(AppFileUtils.AppConfig.previewVideoUrl);
        videoView.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        videoView.setOnErrorListener(new VideoPlayerErrorListener(this));
        DownloadManager.Builder builder = new DownloadManager.Builder();
        builder.context(this);
        builder.downloader(OkHttpDownloader.create(new OkHttpClient.Builder().build()));
        // Up to three downloads can run at once.
        builder.threadPoolSize(3);
        downloader = builder.build();
        FFmpegMediaMetadataRetriever fFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        fFmpegMediaMetadataRetriever.setDataSource(AppFileUtils.AppConfig.previewVideoUrl);
        // The "duration" metadata is in milliseconds; dividing by 1000 truncates it to whole
        // seconds.
        durationSeconds = (int) (Long.parseLong(fFmpegMediaMetadataRetriever.extractMetadata("duration")) / 1000);
        fFmpegMediaMetadataRetriever.release();
        createButton.setOnClickListener(new VideoPlayerPlayPauseListener(this));
        backButton.setOnClickListener(new VideoPlayerBackListener(this));
        // The dialog is built last; its cancel button goes to VideoPlayerDownloadClickListener.
        setupDownloadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the video source when the activity is destroyed.
        videoView.setVideoURI(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("NewApi")
    public void startDownload() {
        try {
            String externalRootPath = AppFileUtils.getExternalRootPath(this);
            File file = new File(externalRootPath + fileName);
            // If the archive already exists, it skips the download and goes to the picker.
            if (file.exists()) {
                requestSelectImage(false);
            } else {
                downloadDialog.show();
                isDownloading = true;
                DownloadRequest.Builder builder = new DownloadRequest.Builder();
                builder.url(AppConfig.archiveUrl);
                // Retries up to 5 times, 2 seconds apart, and reports progress once a second.
                builder.retryTime(5);
                builder.retryInterval(2, TimeUnit.SECONDS);
                builder.progressInterval(1, TimeUnit.SECONDS);
                builder.priority(Priority.HIGH);
                builder.allowedNetworkTypes(1);
                builder.destinationFilePath(AppFileUtils.getExternalRootPathCached(this) + fileName);
                builder.downloadCallback(new VideoDownloadListener(this));
                // Keeps the task id so the download can be cancelled later.
                downloadTaskId = downloader.add(builder.build());
            }
        } catch (Exception unused) {
        }
    }

    //    Method for getting filename
    public String getFileName() {
        // The folder name must contain an underscore, or substring throws. The method drops
        // everything up to the first "prefix_"; for example, a_b_c gives prefix a, the split
        // yields "" and "b_c", and b_c is returned.
        String substring = TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName().substring(0, TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName().indexOf("_"));
        return TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName().split(substring + "_")[1];
    }

    public void dismissDownloadDialog() {
        Dialog dialog = downloadDialog;
        // Dismisses only a showing dialog, so repeated calls do nothing extra.
        if (dialog != null && dialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    @SuppressLint("WrongConstant")
    public void prepareVideo() {
        if (hasStoragePermissions()) {
            deleteCachedFiles();
            File file = new File(AppFileUtils.getExternalRootPath(this) + File.separator + fileName);
            // The long length goes through String to int, so the comparison below is an exact byte
            // count.
            int archiveSize = Integer.parseInt(String.valueOf(file.length()));
            // The expected size is parsed from the template's size string.
            int expectedSize = Integer.parseInt(TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFileSize());
            // python.json and background_video.mp4 in the folder named by getFileName both have to
            // exist for the archive to count as extracted.
            pythonJsonPath = String.valueOf(new File(AppFileUtils.getExternalRootPath(this) + File.separator + getFileName() + File.separator + "python.json"));
            backgroundVideoPath = String.valueOf(new File(AppFileUtils.getExternalRootPath(this) + File.separator + getFileName() + File.separator + "background_video.mp4"));
            // Records the folder name in AppFileUtils before any branch runs.
            AppFileUtils.parentFolderName = getFileName();
            if (file.exists()) {
                if (archiveSize == expectedSize) {
                    if ((new File(pythonJsonPath)).exists() && (new File(backgroundVideoPath).exists())) {
                        requestSelectImage(false);
                    } else {
                        // Builds the unzip target from the status folder, the template folder name
                        // and the archive name.
                        String unzippedFolder = new File(AppConfig.instance.getStatusFolder()).getAbsolutePath() + File.separator + TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName() + File.separator + TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getArchiveName();
                        AppFileUtils.AppConfig.instance.unzip(unzippedFolder);
                        try {
                            // Extracts the archive into the external root; an IOException is
                            // printed and the picker still opens.
                            ZipUtils.extractZip(new File(file.getAbsolutePath()), new File(AppFileUtils.getExternalRootPath(this)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        requestSelectImage(false);
                    }
                } else if (AppConfig.checkNetworkWithToast(this, true)) {
                    startDownload();
                } else {
                    Toast.makeText(this, "No Internet Connecation!", Toast.LENGTH_LONG).show();
                }
            } else if (AppConfig.checkNetworkWithToast(this, true)) {
                startDownload();
            } else {
                Toast.makeText(this, "No Internet Connecation!", Toast.LENGTH_LONG).show();
            }
            // Stops the preview whichever branch ran above.
            if (videoView.isPlaying()) {
                videoView.pause();
            }

        } else {
            Toast.makeText(this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void setupDownloadDialog() {
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Turns off outside taps and the back key, so the dialog closes only when code dismisses
        // it.
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadProgressBar = downloadDialog.findViewById(R.id.rh_progress_bar);
        ((Button) downloadDialog.findViewById(R.id.bt_cancel)).setOnClickListener(new VideoPlayerDownloadClickListener(this));
    }

    @Override
    public void requestSelectImage(boolean selectOneImage) {
        isLoading = true;
        fromSelectImage = selectOneImage;
        nextScreen2 = NextScreen.SELECT_IMAGE;
        openSelectImage();
    }

}
