/*
 * Lets the user type text and style it. Tabs with their own listeners sit over a font grid, a
 * colour grid, a background grid and an opacity slider, and only the font panel is visible at
 * first. initViews finds every view, loads the colour arrays, fills the grids and wires each
 * control to a listener class. Each listener takes this activity and works on its package-visible
 * fields, such as editText, fontChanged and selectedFontIndex. The font list is kept in the static
 * fontFiles so that FontItemClickListener can turn a tapped position into an asset path.
 * captureView turns a laid-out view into a bitmap.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.EditorSettings;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.IOException;

import unnamed.BackgroundColorAdapter;
import unnamed.ColorAdapter;
import unnamed.FontAdapter;

@SuppressLint("Range")
public class AddTextActivity extends AppCompatActivity {
    private ImageView closeButton;
    private TextView titleView;
    LinearLayout editTextContainer;
    ImageView shadowIcon;
    LinearLayout fontTab;
    LinearLayout colorTab;
    LinearLayout shadowTab;
    LinearLayout backgroundTab;
    LinearLayout opacityTab;
    EditText editText;
    GridView fontGrid;
    GridView colorGrid;
    GridView backgroundGrid;
    SeekBar opacitySeekBar;
    LinearLayout fontPanel;
    LinearLayout colorPanel;
    LinearLayout backgroundPanel;
    LinearLayout opacityPanel;
    private ImageView doneButton;
    boolean shadowOff = true;
    /**
     * Asset paths of the fonts, each prefixed with "font/". The field is static, so the font
     * listener reads it through the class and it outlives this activity.
     */
    public static String[] fontFiles;
    /**
     * Position last tapped in the font grid, written by FontItemClickListener.
     */
    int selectedFontIndex;
    /**
     * Colours from the textcolorarr array. This one array backs both the colour grid and the
     * background grid, so a grid position indexes it directly.
     */
    public int[] textColors;
    public int[] rainbowColors;
    /**
     * Set to true by FontItemClickListener once a font is picked.
     */
    boolean fontChanged;
    float opacity = 1.0f;
    public static boolean fontSelected;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the editor fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_text);
        initViews();
    }

    private void initViews() {
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.closeButton.setOnClickListener(new ClearTextClickListener(this));
        this.titleView = (TextView) findViewById(R.id.titleAddText);
        this.titleView.setTypeface(EditorSettings.loadJosefinFont(this));
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.doneButton.setOnClickListener(new ConfirmTextClickListener(this));
        
        this.editTextContainer = (LinearLayout) findViewById(R.id.edittextLL);
        this.editTextContainer.setOnClickListener(new ToggleKeyboardClickListener(this));
        this.editText = (EditText) findViewById(R.id.edittext);
        this.fontTab = (LinearLayout) findViewById(R.id.text_font);
        this.colorTab = (LinearLayout) findViewById(R.id.text_color);
        this.shadowTab = (LinearLayout) findViewById(R.id.text_shadow);
        this.shadowIcon = (ImageView) findViewById(R.id.ic_shadow);
        this.backgroundTab = (LinearLayout) findViewById(R.id.text_bg);
        this.opacityTab = (LinearLayout) findViewById(R.id.text_opacity);
        this.fontPanel = (LinearLayout) findViewById(R.id.textfontLL);
        this.colorPanel = (LinearLayout) findViewById(R.id.textcolorLL);
        this.backgroundPanel = (LinearLayout) findViewById(R.id.textbgLL);
        this.opacityPanel = (LinearLayout) findViewById(R.id.textopacityLL);
        this.fontGrid = (GridView) findViewById(R.id.fontGV);
        this.colorGrid = (GridView) findViewById(R.id.colorGV);
        this.backgroundGrid = (GridView) findViewById(R.id.bgGV);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seek_opacity);
        this.opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        // loadColors must run first, because the colour and background grids are handed
        // textColors, which stays null until it runs.
        loadColors();
        setupColorGrid();
        setupFontList();
        setupBackgroundGrid();
        // Only the font panel shows at first.
        this.colorPanel.setVisibility(View.GONE);
        this.backgroundPanel.setVisibility(View.GONE);
        this.opacityPanel.setVisibility(View.GONE);
        this.fontTab.setOnClickListener(new ShowFontPanelClickListener(this));
        this.colorTab.setOnClickListener(new ShowColorPanelClickListener(this));
        this.backgroundTab.setOnClickListener(new ShowBackgroundPanelClickListener(this));
        this.shadowTab.setOnClickListener(new ToggleShadowClickListener(this));
        this.opacityTab.setOnClickListener(new ShowOpacityPanelClickListener(this));
    }

    private void setupBackgroundGrid() {
        this.backgroundGrid.setAdapter(new BackgroundColorAdapter(this, this.textColors));
        this.backgroundGrid.setOnItemClickListener(new BackgroundColorItemClickListener(this));
    }

    private void setupFontList() {
        try {
            // Returns only the names inside the assets folder "font", without the folder part.
            fontFiles = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If listing fails, the error is printed and, when fontFiles is null, the font grid gets
        // no adapter or listener.
        if (fontFiles != null) {
            // Turn the bare file names into asset paths
            for (int i = 0; i < fontFiles.length; i++) {
                String[] strArr = fontFiles;
                // For example "a.ttf" becomes "font/a.ttf", a path relative to the assets root,
                // which is what Typeface.createFromAsset takes.
                strArr[i] = "font/" + strArr[i];
            }
            this.fontGrid.setAdapter(new FontAdapter(this, fontFiles));
            this.fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        }
    }

    private void setupColorGrid() {
        this.colorGrid.setAdapter(new ColorAdapter(this, this.textColors));
        this.colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // When nothing has focus, a fresh unattached View stands in so that getWindowToken can
        // still be called.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public static Bitmap captureView(View view) {
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; createBitmap throws on a zero size.
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            // The background is drawn first and view.draw after it, so the content lands on top.
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return createBitmap;
    }

    public void loadColors() {
        TypedArray obtainTypedArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        this.rainbowColors = new int[obtainTypedArray.length()];
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            // Any entry that is not a colour gives the default 0.
            this.rainbowColors[i] = obtainTypedArray.getColor(i, 0);
        }
        // Returns the TypedArray to the system; it must not be read after this.
        obtainTypedArray.recycle();
        TypedArray obtainTypedArray2 = getApplication().getResources().obtainTypedArray(R.array.textcolorarr);
        this.textColors = new int[obtainTypedArray2.length()];
        for (int i2 = 0; i2 < obtainTypedArray2.length(); i2++) {
            this.textColors[i2] = obtainTypedArray2.getColor(i2, 0);
        }
        obtainTypedArray2.recycle();
    }
}
