/*
 * Shows video categories as swipeable tabs. On start with a network, CategoryLoadTask calls
 * fetchCategories, which posts through Volley to the first configured endpoint. The response's
 * data array is parsed with Gson into the categories list, and setupTabs then builds a
 * FragmentPagerAdapter whose pages and labels come from that list. A storage-permission grant
 * under request code 123 shows a progress dialog and runs the load again after creating the app
 * folder; both Volley callbacks dismiss that dialog. A child result with code 888 and RESULT_OK
 * closes this activity with the same result.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.CustomTabLayout;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Category;
import unnamed.RequestManager;

public class MainActivity extends AppCompatActivity {
    /**
     * Indices 0 and 1 are read directly in onRequestPermissionsResult, so the array must keep at
     * least two entries.
     */
    public static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * A no-title dialog built in onCreate. It is shown only after a permission grant and is
     * dismissed by either Volley callback.
     */
    Dialog progressDialog;
    /**
     * Null until setupTabs creates it after categories arrive.
     */
    TabPagerAdapter pagerAdapter;

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows categories. setupTabs builds a new adapter after each
            // successful fetch, so the count is read again.
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Category ids must be decimal integer strings, because Integer.parseInt throws
            // NumberFormatException otherwise. For example, "12" opens the fragment for id 12.
            return CategoryFragment.newInstance(Integer.parseInt(categories.get(position).getId()));
        }

        public View createTabView(int position) {
            // Inflated with no parent, so the layout params on custom_tab's root view are not
            // applied.
            View v = LayoutInflater.from(getApplicationContext()).inflate(com.jalvinor.magiceffectsvideoeditor.R.layout.custom_tab, null);
            TextView tv = (TextView) v.findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.tabTextView);
            tv.setText(categories.get(position).getName());
            // Every tab starts with the unselected look, and MainTabSelectedListener switches the
            // style when a tab is selected.
            tv.setBackgroundResource(com.jalvinor.magiceffectsvideoeditor.R.drawable.tabshapeone);
            tv.setTextColor(getResources().getColor(com.jalvinor.magiceffectsvideoeditor.R.color.white));
            return v;
        }
    }

    private class CategoryLoadTask extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;

        private CategoryLoadTask() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only enqueues the Volley request and returns. As a result, onPostExecute closes
            // pDialog as soon as the request is queued, before any response arrives.
            MainActivity.this.fetchCategories();
            return "";
        }

        @Override
        protected void onPreExecute() {
            this.pDialog = new ProgressDialog(MainActivity.this);
            this.pDialog.setMessage("please wait...");
            this.pDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            this.pDialog.dismiss();
        }
    }

    private void createAppFolder()  {
        // The path is the external storage root, a slash, then the app_name string.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getPath());
        sb.append("/");
        sb.append(getString(R.string.app_name));
        File myDir = new File(sb.toString());
        if (!myDir.exists()) {
            // mkdirs also creates missing parent directories. Its false result on failure is not
            // checked.
            myDir.mkdirs();
        }
    }

    private void loadCategories() {
        // The folder is created before the network check, so it exists even when offline.
        createAppFolder();
        if (AppFileUtils.AppConfig.isNetworkAvailable(this)) {
            new CategoryLoadTask().execute(new String[0]);
        } else {
            showNoInternetDialog();
        }
    }


    private void showNoInternetDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Opps!!");
        dialog.setMessage("Check your Internet connectivity!!");
        dialog.setPositiveButton("YES", (dialog2, which) -> finish());
        dialog.show();
    }

    /**
     * Written by the Volley response callback, which Volley runs on the main thread, and read by
     * TabPagerAdapter.
     */
    private ArrayList<Category> categories = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with request code 888 that returns RESULT_OK makes this activity pass it
        // up and close.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalvinor.magiceffectsvideoeditor.R.layout.activity_first_demo);
        // Built here but not shown here. onRequestPermissionsResult shows it before a reload.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setContentView(com.jalvinor.magiceffectsvideoeditor.R.layout.dialog_layout_progress);
        progressDialog.setCanceledOnTouchOutside(false);
        // This first load runs without progressDialog on screen, because the dialog has not been
        // shown yet.
        if (AppFileUtils.AppConfig.isNetworkAvailable(this)) {
            new CategoryLoadTask().execute(new String[0]);
        } else {
            showNoInternetDialog();
        }
       tabLayout = (CustomTabLayout) findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.tabs);
       viewPager = (ViewPager) findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.viewpager);
       // On first creation pagerAdapter is still null at this point. setupTabs sets the real
       // adapter and repeats the tab wiring once data arrives.
       viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
       tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grants are counted only for request code 123. An empty (interrupted) result grants
        // nothing.
        int grantPermissionCount = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (requestCode == 123 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantPermissionCount++;
            }
        }
        // For example, two permissions both granted give a count of 2, which equals
        // permissions.length 2. A single denial gives 1, so the code falls through to the
        // rationale check.
        if (grantResults.length > 0 && grantPermissionCount == permissions.length) {
            progressDialog.show();
            loadCategories();
            return;
        }
        // Keep asking until every requested permission is granted, unless the user chose not to
        // be asked again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0]) || ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[1])) {
            ActivityCompat.requestPermissions(this, storagePermissions, 123);
        }
    }

    /**
     * With an empty list there is no tab to select.
     */
    private void setupTabs() {
        viewPager = (ViewPager) findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.viewpager);
        tabLayout = (CustomTabLayout) findViewById(com.jalvinor.magiceffectsvideoeditor.R.id.tabs);
        // Hides the indicator line. Each tab's custom view shows the selection through its own
        // colors instead.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
        // A new adapter is built on each call, so a second fetch replaces the pages rather than
        // appending to them.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i2 = 0; i2 < tabLayout.getTabCount(); i2++) {
            // getTabAt is non-null here because i2 stays below getTabCount.
            tabLayout.getTabAt(i2).setCustomView(pagerAdapter.createTabView(i2));
        }
        if (tabLayout.getTabCount() > 0) {
            // Sets the selected state on the first tab's custom view. Its text colors are not
            // changed here.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
        // Registered after the custom views exist, because the listener reads each tab's custom
        // view.
        tabLayout.setOnTabSelectedListener(new MainTabSelectedListener(this));
    }

    private void fetchCategories() {
        // endpointUrls must not be empty. Its first entry is the category endpoint.
        MainVolleyRequest customRequest = new MainVolleyRequest(this, Request.Method.POST, AppFileUtils.AppConfig.endpointUrls.get(0), response -> {
            // Dismissed on every response, even when the dialog was never shown, as on the first
            // load from onCreate.
            progressDialog.dismiss();
            if (!response.equals(null)) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    // The list is cleared only after the top-level data array has parsed, so a
                    // response without a valid data array leaves the old list and tabs intact.
                    MainActivity.this.categories.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Category categories = new Gson().fromJson(String.valueOf(jsonObject), Category.class);
                            MainActivity.this.categories.add(categories);
                        } catch (JSONException e) {
                            // An element that is not a JSON object is logged and skipped, and the
                            // rest still load. For example, data of [{...}, 5, {...}] yields two
                            // categories.
                            e.printStackTrace();
                        }
                    }
                    // Also runs when data is empty, which gives a pager with no pages and no tabs.
                    setupTabs();
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }, error -> progressDialog.dismiss());
        // Every fetch goes through the app's one request queue. Errors only close the progress
        // dialog, so the tabs stay unbuilt on failure.
        RequestManager.getInstance(this).addToRequestQueue(customRequest);
    }
}
