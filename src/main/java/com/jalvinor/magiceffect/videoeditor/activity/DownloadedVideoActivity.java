/*
 * Screen that lists the app's saved videos in a two-column grid and lets the user share or delete
 * them. onCreate binds the views and builds the adapter over the videoPaths list. It then fills
 * that list from the saved folder and starts loading a native ad. The adapter's share and delete
 * callbacks pass positions that index into videoPaths.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.DownloadedVideoAdapter;

public class DownloadedVideoActivity extends BaseVideoActivity implements DownloadedVideoAdapter.OnVideoActionListener {

    public static int REQUEST_CODE = 12;
    public static int refreshMode = 1;
    DownloadedVideoAdapter adapter;
    ImageButton backButton;
    /**
     * Any callbacks posted to this handler are dropped in onDestroy.
     */
    Handler handler2 = new Handler();

    ArrayList<String> videoPaths = new ArrayList<>();
    RecyclerView videoList;
    RelativeLayout noVideoView;

    UnifiedNativeAd nativeAd;

    @SuppressLint("WrongConstant")
    public void loadDownloadedVideos() {
        // Clearing first means a reload never duplicates entries.
        this.videoPaths.clear();
        File file = new File(AppFileUtils.getSavedPath(this));
        try {
            if (file.exists()) {
                for (File file2 : file.listFiles()) {
                    // Keeps only files the utility accepts as video and that are larger than 1024
                    // bytes.
                    if (AppFileUtils.isVideoFile(file2.getPath()) && file2.length() > 1024) {
                        this.videoPaths.add(file2.getPath());
                    }
                }
                // Reverses whatever order listFiles returned.
                Collections.reverse(this.videoPaths);
                // An empty result swaps the grid for the no-video view. Otherwise the adapter gets
                // the same list object the share and delete callbacks read.
                if (this.videoPaths.size() == 0) {
                    this.noVideoView.setVisibility(View.VISIBLE);
                    this.videoList.setVisibility(View.GONE);
                } else {
                    this.adapter.setVideos(this.videoPaths);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the calling screen the user left this list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_video);
        refreshMode = 1;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.videoList = (RecyclerView) findViewById(R.id.rv_video_list);
        this.noVideoView = (RelativeLayout) findViewById(R.id.rv_no_video_view);
        this.backButton = (ImageButton) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(new DownloadedVideoBackListener(this));
        // setupVideoList must run before loadDownloadedVideos, which calls the adapter it creates.
        setupVideoList();
        loadDownloadedVideos();
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler2.removeCallbacksAndMessages(null);
    }

    public void setupVideoList() {
        this.videoList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.adapter = new DownloadedVideoAdapter(this, this, this.videoPaths);
        this.videoList.setAdapter(this.adapter);
    }

    @Override
    public void onShare(int position) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        // position must be a valid index into videoPaths.
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.videoPaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a screen started with REQUEST_CODE returns RESULT_OK.
        if (resultCode==RESULT_OK && requestCode == REQUEST_CODE ) {
            loadDownloadedVideos();
        }
    }

    @Override
    public void onDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want delete this?");
        // The listeners receive the position to act on.
        builder.setPositiveButton("YES", new DeleteVideoClickListener(this, position));
        builder.setNegativeButton("NO", new CancelDialogClickListener(this));
        builder.show();
    }

    private void loadNativeAd() {
        // Takes the ad unit from resources; load and failure go to NativeAdLoadedListener and
        // AdFailureListener.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new AdFailureListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
