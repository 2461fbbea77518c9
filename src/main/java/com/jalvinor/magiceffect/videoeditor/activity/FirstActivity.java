/*
 * Runs the app's start screen. onCreate requests four permissions if any is missing, shows a
 * progress dialog for four seconds, and subscribes to a Firebase node when a network is present;
 * without a network it shows a dialog that closes the activity. It then initializes AdMob, starts
 * a native and an interstitial load, and wires the Start and My Album images. The back button
 * opens a star-rating dialog or an exit dialog, depending on a stored flag. Each of those dialogs
 * requests its own native ad and passes the dialog to a listener that fills it. Helper classes
 * receive this activity and reach its package-visible fields through it.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.SlideshowPrefs;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class FirstActivity extends AppCompatActivity {
    ImageView ivMyAlbum;
    ImageView ivStart;
    SlideshowPrefs prefs;
    /**
     * Package-visible, so listener classes in this package that hold the activity can read and
     * replace it.
     */
    UnifiedNativeAd nativeAd;

    InterstitialAd interstitialAd;
    int adCounter;
    /**
     * Obtained when the activity object is constructed, before onCreate runs, so listenToDatabase
     * can use it at any time.
     */
    final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();

    /**
     * Starts one native ad request and one interstitial load. interstitialAd is first assigned
     * here, so reloadInterstitial needs this method to have run.
     */
    private void loadAds() {
        // The native and interstitial requests use separate ad unit ids, both read from string
        // resources.
        AdLoader.Builder builder = new AdLoader.Builder(FirstActivity.this, getResources().getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new HomeNativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adLoaderBuilder = new NativeAdOptions.Builder();
        adLoaderBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adLoaderBuilder.build());
        builder.withAdListener(new HomeNativeAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    final void listenToDatabase() {
        // Subscribes to the children of the node named by AppConfig.dataFolderName, and each child
        // event goes to HomeChildEventListener along with this activity.
        Query myQuery = firebaseDatabase.getReference(AppFileUtils.AppConfig.dataFolderName);
        myQuery.addChildEventListener(new HomeChildEventListener(this));
    }

    private void requestPermissions() {
        // All four permissions are requested together under request code 1. They are the same four
        // that hasStoragePermissions checks.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"}, 1);
    }


    final void reloadInterstitial() {
        // Reuses the existing InterstitialAd object and gives it a fresh AdRequest on each call.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    final void showNoInternetDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Opps!!");
        dialog.setMessage("Check your Internet connectivity!!");
        // The dialog has only this button, and it closes the activity.
        dialog.setPositiveButton("YES", (dialog1, which) -> finish());
        dialog.show();
    }

    private void showSplashProgress() {
        ProgressDialog loadingDialog = new ProgressDialog(FirstActivity.this);
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.show();
        Timer timer = new Timer();
        // The task receives the dialog and its Timer, and java.util.Timer runs it on a background
        // thread after 4000 ms.
        TimerTask hideDialogTask = new DismissDialogTask(this, loadingDialog, timer);
        timer.schedule(hideDialogTask, 4000);
    }

    public boolean hasStoragePermissions() {
        // 0 is PackageManager.PERMISSION_GRANTED. The method returns true only when all four are
        // granted, so a single denied permission makes onCreate request all four again.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == 0 && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.MODIFY_AUDIO_SETTINGS") == 0) {
            return true;
        }
        return false;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline. A network that is neither connected nor connecting also counts as offline.
        NetworkInfo n = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (n == null || !n.isConnectedOrConnecting()) {
            return false;
        }

        return true;
    }

    public void saveWatermark() {
        // Any exception, for example from a missing write permission, is caught and ignored, so
        // callers get no signal that the save failed.
        try {
            Bitmap wm = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
            // Writes watermark.png at the root of external storage and replaces any existing file
            // of that name.
            FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory().toString(), "watermark.png"));
            // PNG is lossless, so the quality value 100 has no effect on the output.
            wm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e2) {
        }
    }

    @Override
    public void onBackPressed() {
        // Users who have already rated the app only get the exit dialog
        if (this.prefs.getBoolean("pref_key_rate", false)) {
            showExitDialog();
        } else {
            showRateDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request does not block. Layout and the rest of setup continue while the system
        // permission dialog is up.
        if (!hasStoragePermissions()) {
            requestPermissions();
        }
        setContentView(R.layout.activity_first);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showSplashProgress();
        // Uses the AppConfig network check rather than this class's isNetworkAvailable. With no
        // network, no database listener is attached at all.
        if (AppFileUtils.AppConfig.isNetworkAvailable(this)) {
            listenToDatabase();
        } else {
            showNoInternetDialog();
        }
        // AdMob is initialized with the app id before loadAds issues its requests.
        MobileAds.initialize(FirstActivity.this, getResources().getString(R.string.admob_AppId));
        loadAds();
        // prefs must be set before the first back press, because onBackPressed reads it
        // with no null check.
        prefs = SlideshowPrefs.create(FirstActivity.this);

        ivStart = (ImageView) findViewById(R.id.ivStart);
        ivStart.setOnClickListener(new StartClickListener(this));

        ivMyAlbum = (ImageView) findViewById(R.id.ivMyalbum);
        ivMyAlbum.setOnClickListener(new MyAlbumClickListener(this));

    }

    public void showRateDialog() {
        // Two flags, each overwritten by every star touch. The same array is handed to all five
        // star listeners and to the submit listener.
        final boolean[] yesClick = {false, false};
        final Dialog rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.getWindow().setGravity(Gravity.CENTER);
        rateDialog.getWindow().setWindowAnimations(R.style.PauseDialogAnimation1);
        rateDialog.setContentView(R.layout.dialog_layout);
        // Only touches outside the dialog are ignored. The back key can still cancel it.
        rateDialog.setCanceledOnTouchOutside(false);
        AdLoader.Builder builder = new AdLoader.Builder(FirstActivity.this, getResources().getString(R.string.admob_native));
        // FirstActivityNativeAdInflater places the ad into this dialog once it loads, which can
        // happen after the dialog is already visible.
        builder.forUnifiedNativeAd(new FirstActivityNativeAdInflater(this, rateDialog));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adLoaderBuilder = new NativeAdOptions.Builder();
        adLoaderBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adLoaderBuilder.build());
        builder.withAdListener(new FirstAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // These ids must exist in dialog_layout. Otherwise findViewById returns null and the
        // setOnTouchListener calls below throw.
        ImageView star1 = (ImageView) rateDialog.findViewById(R.id.ivStar1);
        ImageView star2 = (ImageView) rateDialog.findViewById(R.id.ivStar2);
        ImageView star3 = (ImageView) rateDialog.findViewById(R.id.ivStar3);
        ImageView star4 = (ImageView) rateDialog.findViewById(R.id.ivStar4);
        ImageView star5 = (ImageView) rateDialog.findViewById(R.id.ivStar5);
        star1.setOnTouchListener(new RateStarOneListener(this, star1, star2, star3, star4, star5, yesClick));


        star2.setOnTouchListener(new RateStarTwoListener(this, star1, star2, star3, star4, star5, yesClick));

        star3.setOnTouchListener(new RateStarThreeListener(this, star1, star2, star3, star4, star5, yesClick));

        star4.setOnTouchListener(new RateStarFourListener(this, star1, star2, star3, star4, star5, yesClick));

        star5.setOnTouchListener(new RateStarFiveListener(this, star1, star2, star3, star4, star5, yesClick));
        rateDialog.findViewById(R.id.btnLater).setOnClickListener(new RateLaterClickListener(this, rateDialog));
        rateDialog.findViewById(R.id.btnSubmit).setOnClickListener(new RateSubmitClickListener(this, yesClick, rateDialog));
        rateDialog.show();
    }

    public void showExitDialog() {

        // Uses the same window setup as the rating dialog, but with the exit layout and no rating
        // flags.
        final Dialog rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateDialog.getWindow().setGravity(Gravity.CENTER);
        rateDialog.getWindow().setWindowAnimations(R.style.PauseDialogAnimation1);
        rateDialog.setContentView(R.layout.dialog_layout_exit);
        rateDialog.setCanceledOnTouchOutside(false);

        AdLoader.Builder builder = new AdLoader.Builder(FirstActivity.this, getResources().getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new FirstActivityNativeAdLoader(this, rateDialog));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adLoaderBuilder = new NativeAdOptions.Builder();
        adLoaderBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(adLoaderBuilder.build());
        builder.withAdListener(new FirstActivityAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // The btnLater and btnSubmit ids are reused here, so dialog_layout_exit must define both.
        rateDialog.findViewById(R.id.btnLater).setOnClickListener(new DialogDismissListener(this, rateDialog));
        // FirstActivityExitListener gets only the activity, not the dialog.
        rateDialog.findViewById(R.id.btnSubmit).setOnClickListener(new FirstActivityExitListener(this));
        rateDialog.show();
    }
}
