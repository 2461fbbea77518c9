/*
 * Base activity that routes to the next screen named by nextScreen and tracks the isLoading and
 * isIdle flags. onCreate loads preferences and then calls goToNextScreen, so a subclass can only
 * pick a route by setting nextScreen before that call; with the default NONE nothing opens.
 * requestSelectImage sets the loading flag and target, then opens the picker. openCreateVideo and
 * openSelectImage each post a runnable that returns the flags to idle 500 ms later. Some behaviour
 * changes through instanceof checks on VideoCreatingActivity and DownloadedVideoActivity.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.AppPreferences;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

public class BaseVideoActivity extends AppCompatActivity {

    public enum NextScreen {
        CREATE_VIDEO, VIDEO_PLAYER, SAVED_VIDEO, MUSIC_LIST, NONE, SELECT_IMAGE, SELECT_SINGLE_IMAGE
    }
    public AppPreferences preferences;

    public boolean isLoading = false;
    public boolean isIdle = true;
    public boolean fromSelectImage = false;
    public NextScreen nextScreen = NextScreen.NONE;
    String savedFilePath;
    Handler handler = new Handler();
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Removes only the files directly under the cache root; it does not enter subfolders, and
     * File.delete leaves any directory that still has contents.
     */
    public void deleteCachedFiles() {
        File file = new File(AppFileUtils.getCacheRootPath(this));
        if (file.exists()) {
            for (File file2 : file.listFiles()) {
                file2.delete();
            }
        }
    }

    /**
     * Puts the activity back to idle. DelayedResetRunnable calls this 500 ms after
     * openCreateVideo.
     */
    public void resetState() {
        this.isLoading = false;
        this.isIdle = true;
    }

    /**
     * Has the same effect as resetState. DelayedResetAltRunnable calls this after openSelectImage
     * starts the picker.
     */
    public void clearState() {
        this.isLoading = false;
        this.isIdle = true;
    }

    public void openCreateVideo() {
        Intent intent = new Intent(this, VideoCreatingActivity.class);
        // Parceler wraps the list so it can travel as a Parcelable intent extra.
        intent.putExtra(IntentKeys.imageArrayKey, Parcels.wrap(this.imagePaths));
        startActivity(intent);
        // This is posted to a new Handler, not the handler field, so onStop's
        // removeCallbacksAndMessages does not cancel it.
        new Handler().postDelayed(new DelayedResetRunnable(this), 500);
    }

    public void goToNextScreen() {
        // NONE, MUSIC_LIST and SELECT_SINGLE_IMAGE reach the empty default and open nothing.
        switch (this.nextScreen) {
            case SAVED_VIDEO:
                openSavedVideo();
                return;
            case SELECT_IMAGE:
                openSelectImage();
                return;
            case VIDEO_PLAYER:
                openVideoPlayer();
                return;
            case CREATE_VIDEO:
                openCreateVideo();
            default:
        }
    }

    /**
     * A VideoCreatingActivity caller has its saving flag cleared before savedFilePath is passed to
     * SaveVideoActivity.
     */
    public void openSavedVideo() {
        if (this instanceof VideoCreatingActivity) {
            ((VideoCreatingActivity) this).isSaving = false;
        }
        Intent intent = new Intent(this, SaveVideoActivity.class);
        intent.putExtra(IntentKeys.savedFilePathKey, this.savedFilePath);
        startActivity(intent);
    }

    public void openSelectImage() {
        // When fromSelectImage is true, no activity starts. Loading ends, and a
        // VideoCreatingActivity opens its own selector.
        if (this.fromSelectImage) {
            this.isLoading = false;
            if (this instanceof VideoCreatingActivity) {
                ((VideoCreatingActivity) this).openImageSelector();
            }
            return;
        }
        Intent intent = new Intent(this, SelectImageActivity.class);
        // On this branch fromSelectImage is false, so the extra is always false.
        intent.putExtra(IntentKeys.selectingOneImageKey, this.fromSelectImage);
        startActivityForResult(intent, 1001);
        new Handler().postDelayed(new DelayedResetAltRunnable(this), 500);
    }

    public void openVideoPlayer() {
        Intent intent = new Intent(this, VideoPlayerAct.class);
        intent.putExtra(IntentKeys.savedFilePathKey, this.savedFilePath);
        // Only a DownloadedVideoActivity starts the player for a result, using its REQUEST_CODE.
        if (this instanceof DownloadedVideoActivity) {
            startActivityForResult(intent, DownloadedVideoActivity.REQUEST_CODE);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.preferences = AppPreferences.fromContext(this);
        // Routing comes after preferences is set, so any screen opened here sees a non-null
        // preferences.
        goToNextScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * isLoading stays true until openSelectImage clears it, either directly or through the delayed
     * reset.
     */
    public void requestSelectImage(boolean selectOneImage) {
        this.isLoading = true;
        this.fromSelectImage = selectOneImage;
        this.nextScreen = NextScreen.SELECT_IMAGE;
        openSelectImage();
    }
}
