/*
 * Lets the user pick images from device albums and crops each one through UCrop into the selected
 * template's folder. Once the number of cropped paths equals requiredCount, it hands them to
 * VideoCreatingActivity. The required count and the per-image aspect ratios come from
 * AspectLoadTask, which reads a JSON file from the template folder in the background; until it
 * finishes, requiredCount is 0. The cropping flag blocks new taps from the start of a crop until
 * its result arrives. When started with selectingOneImageKey, it instead crops one tapped image at
 * the caller's aspect ratio and returns that path as the activity result.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.FileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.GlobalState;
import com.jalvinor.magiceffect.videoeditor.utils.ImageFolderLoader;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffectsvideoeditor.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

import unnamed.AlbumItem;
import unnamed.AspectRatio;
import unnamed.ImageItem;
import unnamed.ImageSelectionListener;
import unnamed.ImageGridAdapter;
import unnamed.SelectedImagesAdapter;
import unnamed.TemplateAdapter;

public class SelectImageActivity extends BaseVideoActivity implements ImageSelectionListener {
    ImageButton backButton;
    ArrayList<AlbumItem> albums = new ArrayList<>();
    Handler handler = new Handler();
    String albumFolder;
    ImageGridAdapter imageAdapter;
    TextView selectedCountText;
    LinearLayout selectImagesLayout;
    Spinner albumSpinner;
    JSONObject aspectJson;
    /**
     * aspectX and aspectY are read only in pick-only mode, where onCreate overwrites both with the
     * caller's extras, 0 when an extra is absent.
     */
    int aspectX = 16;
    int aspectY = 9;
    /**
     * Written by AspectLoadTask on a background thread and read on the UI thread; volatile makes
     * the write visible. It stays 0 in pick-only mode, where the task never runs.
     */
    private volatile int requiredCount;
    /**
     * Holds one aspect per template image, indexed in cropImage by the position the next crop will
     * take.
     */
    private ArrayList<AspectRatio> aspects = new ArrayList<>();
    /**
     * Cropped output paths in selection order, so position i was cropped with aspects[i].
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    SelectedImagesAdapter selectionAdapter;
    RecyclerView selectionListView;
    RecyclerView imageListView;
    TextView doneButton;
    int currentIndex = -1;
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * True from a tap that starts a crop until the crop result, error or cancel arrives in
     * onActivityResult.
     */
    boolean cropping = false;
    public boolean pickOnly = false;
    NextScreen mode = NextScreen.NONE;
    ArrayList<String> albumNames = new ArrayList<>();
    int tappedIndex = 0;

    private void bindViews() {
        albumSpinner = findViewById(R.id.sp_album_name);
        imageListView = findViewById(R.id.rv_image_list);
        selectImagesLayout = findViewById(R.id.ll_select_images);
        selectionListView = findViewById(R.id.rv_image_selection);
        doneButton = findViewById(R.id.cv_done);
        doneButton.setOnClickListener(new SelectImageClickListener(this));
        selectedCountText = findViewById(R.id.tv_selected_image_count);
        backButton = findViewById(R.id.ib_icon_back);
        backButton.setOnClickListener(new SelectImageDismissListener(this));
    }

    /**
     * Removes one selection, then renames each remaining file to img_<i>.jpg directly under the
     * external root path so the names stay consecutive. For example, removing position 0 from
     * three selections renames the old second and third files to img_0.jpg and img_1.jpg.
     */
    public void removeImage(int position) {
        this.selectedPaths.remove(position);
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < this.selectedPaths.size(); i2++) {
            String str = "img_" + i2 + ".jpg";
            StringBuilder sb = new StringBuilder();
            sb.append(AppFileUtils.getExternalRootPath(this));
            sb.append(File.separator);
            sb.append(str);
            arrayList.add(sb.toString());
            File file = new File(this.selectedPaths.get(i2));
            // A missing file is not renamed, but its slot still gets the new path.
            if (file.exists()) {
                file.renameTo(new File(sb.toString()));
            }
            this.selectedPaths.set(i2, String.valueOf(arrayList.get(i2)));
        }
        TextView textView = this.selectedCountText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Selected images : (");
        sb2.append(this.selectedPaths.size());
        sb2.append("/");
        sb2.append(this.requiredCount);
        sb2.append(")");
        textView.setText(sb2.toString());
        // Both the count label and the selection strip are refreshed from the renamed list.
        this.selectionAdapter.setImages(this.selectedPaths);
    }

    public void onImageTapped(int position) {
        // Pick-only mode crops at once and ignores both the cropping flag and the count.
        if (this.pickOnly) {
            cropImage(Uri.fromFile(new File(this.images.get(position).getPath())));
            return;
        }
        // Before AspectLoadTask finishes, requiredCount is 0, so with nothing selected the size
        // test matches and the tap is refused. With requiredCount 3 and three crops done, the tap
        // is refused as well.
        if (this.cropping || this.selectedPaths.size() == this.requiredCount) {
            Toast.makeText(this, "Please click done button to create video", Toast.LENGTH_SHORT).show();
        } else {
            this.cropping = true;
            cropImage(Uri.fromFile(new File(this.images.get(position).getPath())));
        }
    }

    /**
     * Parcels.wrap lets the list of paths travel as a Parcelable extra. Request 1111 is the code
     * that onActivityResult checks to close this screen with OK when the creating screen returns
     * OK.
     */
    @Override
    public void openCreateVideo() {
        Intent intent = new Intent(this, VideoCreatingActivity.class);
        intent.putExtra(IntentKeys.imageArrayKey, Parcels.wrap(this.selectedPaths));
        startActivityForResult(intent, 1111);
        new Handler().postDelayed(new SelectImageResetRunnable(this), 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        // Only a successful crop reaches handleCropResult, which then either appends the path or
        // returns it to the caller.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
        // A crop that failed or was cancelled is over too, so taps are allowed again.
        if (resultCode == UCrop.RESULT_ERROR || resultCode == RESULT_CANCELED) {
            this.cropping = false;
        }
    }

    @Override
    @SuppressLint({"WrongThread", "WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_image);

        bindViews();
        // Both values come from the selected template. AppFileUtils.parentFolderName is static, so
        // it stays set after this activity ends.
        this.albumFolder = getAlbumFolder();
        AppFileUtils.parentFolderName = getAlbumFolder();

        this.pickOnly = getIntent().getBooleanExtra(IntentKeys.selectingOneImageKey, false);

        if (pickOnly) {
            this.selectImagesLayout.setVisibility(View.GONE);
            this.tappedIndex = getIntent().getIntExtra("tapped_index", 0);
            // Both values fall back to 0 when the caller passes no extra.
            this.aspectX = getIntent().getIntExtra("ASPECT_X", 0);
            this.aspectY = getIntent().getIntExtra("ASPECT_Y", 0);
        } else {
            // Template parsing runs only when building a full selection, because pick-only crops
            // use the caller's ratio.
            new AspectLoadTask().execute(new Void[0]);
        }

        // The adapters must exist before loadAlbums, because populateAlbums hands the first
        // album's images to imageAdapter.
        setupRecyclerViews();
        loadAlbums();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs ImageFolderLoader on the UI thread, then fills the spinner from its result.
     */
    public void loadAlbums() {
        ImageFolderLoader imageFolderLoader = new ImageFolderLoader();
        this.albums = imageFolderLoader.loadFolders(this);
        populateAlbums();
    }

    /**
     * Returns the template folder's name after its first underscore. For example, "x_y_z" gives
     * "y_z". A name with no underscore makes substring throw.
     */
    public String getAlbumFolder() {
        return TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName().split(TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName().substring(0, TemplateAdapter.templates.get(AppFileUtils.selectedIndex).getFolderName().indexOf("_")) + "_")[1];
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Does nothing in pick-only mode. In create mode it moves on only when exactly requiredCount
     * images have been cropped, and otherwise asks for that many.
     */
    @SuppressLint({"WrongConstant"})
    public void confirmSelection() {
        if (!this.pickOnly) {
            if (this.selectedPaths.size() == this.requiredCount) {
                startVideoCreation(selectedPaths);
            } else {
                Toast.makeText(this, "Please select " + this.requiredCount + " images", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
    }


    /**
     * Builds a three-column grid of album images and a horizontal strip of the selected crops.
     */
    public void setupRecyclerViews() {
        this.imageListView.setLayoutManager(new GridLayoutManager(this, 3));
        this.imageAdapter = new ImageGridAdapter(this);
        this.imageListView.setAdapter(this.imageAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.selectionListView.setLayoutManager(linearLayoutManager);
        this.selectionAdapter = new SelectedImagesAdapter(this, this);
        this.selectionListView.setAdapter(this.selectionAdapter);
    }

    /**
     * Appends every album name, duplicates included, and shows the first album. With no albums the
     * spinner gets no adapter and imageAdapter.setImages is never called.
     */
    @SuppressLint({"ResourceType"})
    public void populateAlbums() {
        for (int i = 0; i < this.albums.size(); i++) {
            this.albumNames.add(this.albums.get(i).getName());
        }
        if (this.albumNames.size() > 0) {
            this.albumSpinner.setPrompt(this.albumNames.get(0));
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_adapter_layout, this.albumNames);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.albumSpinner.setAdapter(arrayAdapter);
            this.images = this.albums.get(0).getImages();
            this.imageAdapter.setImages(this.images);
            this.albumSpinner.setOnItemSelectedListener(new SelectedItemListener(this));
        }
    }

    @Override
    public void resetState() {
        this.isLoading = false;
        this.isIdle = true;
    }

    /**
     * When replacing an image, the output goes to GlobalState.currentPath and the flag is
     * cleared. Otherwise the output is img_<n>.jpg in the album folder, n being the selection
     * count; with two images selected, that is img_2.jpg.
     */
    public void cropImage(Uri uri) {
        StringBuilder sb = new StringBuilder();
        if (GlobalState.replacingImage) {
            GlobalState.replacingImage = false;
            sb.append(GlobalState.currentPath);
        } else {
            // the next free slot in the selection
            this.currentIndex = this.selectedPaths.size();
            String str = "img_" + this.currentIndex + ".jpg";
            sb.append(AppFileUtils.getExternalRootPath(this));
            sb.append(this.albumFolder);
            sb.append(File.separator);
            sb.append(str);
        }

        // In pick-only mode the crop uses the ratio passed in by the caller, and the count checks
        // below are skipped.
        if (this.pickOnly) {
            // aspect ratio passed in by the launching activity
            UCrop.of(uri, Uri.parse(sb.toString())).withAspectRatio((float) this.aspectX, (float) this.aspectY).start(this);
            return;
        }
        // Example: with requiredCount 3 and one image selected, the crop uses aspects[1]. Once the
        // selection is full, or while requiredCount is still 0, no crop starts.
        int size = this.selectedPaths.size();
        int i2 = this.requiredCount;
        if (i2 != 0 && i2 > size) {
            UCrop.of(uri, Uri.parse(sb.toString())).withAspectRatio(this.aspects.get(size).getAspectX(), this.aspects.get(size).getAspectY()).start(this);
        }
    }

    // Helper method to handle the crop result in onActivityResult
    private void handleCropResult(Intent data) {
        // UCrop.getOutput reads the destination Uri from the result intent, and its path is the
        // file that was written.
        Uri resultUri = UCrop.getOutput(data);
        // The flag is cleared before the null check, so a result without output still lets new
        // taps through.
        this.cropping = false;

        if (resultUri != null) {
            String path = resultUri.getPath();
            File file = new File(path);
            AppFileUtils.broadcastMediaScan(this, file);

            if (pickOnly) {
                // In pickOnly mode, return the path to the calling activity
                Intent resultIntent = new Intent();
                // The caller reads the cropped file's path from this extra.
                resultIntent.putExtra(VideoCreatingActivity.EXTRA_SELECTED_IMAGE, path);
                setResult(RESULT_OK, resultIntent);
                finish();
                return;
            }
            // In create mode, add the path to the list and update UI
            this.selectedPaths.add(path);
            this.selectionAdapter.setImages(this.selectedPaths);

            selectedCountText.setText("Selected images : (" + selectedPaths.size() + "/" + requiredCount + ")");
        }
    }


    /**
     * Replaces selectedPaths with the given list (the same list when called from confirmSelection)
     * and sets the inherited isIdle to false before launching.
     */
    public void startVideoCreation(ArrayList<String> arrayList) {
        this.mode = NextScreen.CREATE_VIDEO;
        this.selectedPaths = arrayList;
        this.isIdle = false;
        openCreateVideo();
    }

    /**
     * Loads the template from the album folder. Any file whose name contains "python" is parsed as
     * JSON; the length of its "images" array becomes requiredCount, and each image's "aspect"
     * object is appended to aspects in order.
     */
    private class AspectLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void voidR) {
            // Runs on the UI thread after the scan, so the label shows the count just parsed, or 0
            // if no file matched.
            selectedCountText.setText("Selected images : (0/" + requiredCount + ")");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            String rootPath = AppFileUtils.getExternalRootPath(SelectImageActivity.this);
            String folderName = albumFolder;
            // Built as root plus folder name plus "/", the same join cropImage uses for its output
            // folder.
            File folder = new File(rootPath + folderName + "/");
            // With no template folder the task ends and requiredCount stays 0, so onImageTapped
            // refuses taps in create mode.
            if (!folder.exists()) {
                return null;
            }
            for (File file : folder.listFiles()) {
                // template config file: one entry per image, with an optional aspect ratio
                if (file.getName().contains("python")) {
                    try {
                        String readTextFile = FileUtils.readTextFile(file.getAbsolutePath());
                        aspectJson = new JSONObject(readTextFile);
                        JSONArray jSONArray = aspectJson.getJSONArray("images");
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            // One entry per image, so aspects is as long as requiredCount; an
                            // image without "aspect" gets the default 16:9.
                            if (jSONObject.has("aspect")) {
                                // Gson maps the aspect object's fields onto AspectRatio; which
                                // keys it reads depends on that class.
                                aspects.add(new Gson().fromJson(jSONObject.getJSONObject("aspect").toString(), AspectRatio.class));
                            } else {
                                aspects.add(new AspectRatio());
                            }
                        }
                        // Set once every aspect is in, so no tap crops before then. Each matching
                        // file overwrites requiredCount and appends to aspects.
                        requiredCount = jSONArray.length();
                    } catch (Throwable th) {
                        // Errors are only logged; requiredCount is not set by a file that fails.
                        Log.e("JSONParser>>>", Log.getStackTraceString(th));
                    }
                }
            }

            return null;
        }
    }
}
