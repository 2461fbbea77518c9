/*
 * The fragment reads its category id from the arguments in onCreate. In onCreateView it binds its
 * views and checks the "ThemeFirstTime" flag in the "home_preference" file and network
 * availability, which together decide whether to queue a template request, attach the paging
 * scroll listener and build the list. Requests are POSTs to endpointUrls.get(1) through a
 * CategoryRequest. Its success and error listeners get this fragment and a folder path under
 * external storage. loadNextPage moves pageNumber forward and queues another request, so
 * pageNumber holds the paging state between calls.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.RequestManager;
import unnamed.TemplateAdapter;
import unnamed.VideoTemplate;

/**
 * Shows templates in a two-column staggered grid, filled by requests queued on RequestManager.
 */
public class CategoryFragment extends Fragment {
    /**
     * Null until setupList runs, which is why onResume checks it before notifying.
     */
    public TemplateAdapter adapter;
    Button refreshButton;
    ArrayList<VideoTemplate> templates;
    LinearLayout noInternetLayout;
    RecyclerView recyclerView;
    RelativeLayout progressLayout;
    /**
     * Holds -1 until onCreate replaces it with the "CategoryId" argument; Bundle.getInt gives 0 if
     * that key was never put.
     */
    Integer categoryId = -1;

    boolean loaded = false;

    /**
     * Starts at 1 for the first request; only loadNextPage changes it, and nothing here resets it.
     */
    Integer pageNumber = 1;
    String preferenceName = "home_preference";
    SharedPreferences prefs;
    SharedPreferences defaultPrefs;
    String title;
    String baseName;

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new GridScrollListener(this));
    }

    /**
     * The value is increased before the request is queued, so the first call moves pageNumber from
     * 1 to 2.
     */
    final void loadNextPage() {
        pageNumber = pageNumber+1;
        requestTemplates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments Bundle set by newInstance; a fragment built another way has null
        // arguments and fails here.
        this.categoryId = Integer.valueOf(getArguments().getInt("CategoryId"));
        this.templates = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_theme, container, false);
        this.prefs = getActivity().getSharedPreferences(this.preferenceName, Context.MODE_PRIVATE);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rvcategory);
        this.progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pdialog);
        this.noInternetLayout = (LinearLayout) rootView.findViewById(R.id.ll_internet);
        this.refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);

        // Loading happens only while the templates list is empty; when templates are already held,
        // only setupList runs to rebind them.
        if (this.templates != null && this.templates.size() == 0) {
            // The first-time flag is cleared only when a network is present, so an offline first
            // start just shows the toast, builds no list and tries again the next time the view is
            // created.
            if (this.prefs.getBoolean("ThemeFirstTime", true)) {
                if (AppConfig.isNetworkAvailable(getActivity())) {
                    this.prefs.edit().putBoolean("ThemeFirstTime", false).apply();
                    requestTemplates();
                    attachScrollListener();
                    setupList();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connecation !", Toast.LENGTH_LONG).show();
                }
            } else if (AppConfig.isNetworkAvailable(getActivity())) {
                requestTemplates();
                attachScrollListener();
                setupList();
            } else {
                // Offline after the first start, a request is still queued and the list built, but
                // no scroll listener is attached, so no further pages are requested by scrolling.
                requestTemplates();
                setupList();
            }
        } else {
            setupList();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the list is not set up when the first start had no connection
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    public static Fragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("CategoryId", categoryId);
        Fragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void requestTemplates() {

        // The folder path is the external storage path, a "/" and the app_name string.
        StringBuilder mFolder = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath())).append("/").append(getString(R.string.app_name));

        CategoryRequest request = new CategoryRequest(CategoryFragment.this, Request.Method.POST,
                AppConfig.endpointUrls.get(1),
                new VideoListResponseListener(CategoryFragment.this, mFolder),
                new ErrorListener(CategoryFragment.this)
        );
        RequestManager.getInstance(getActivity())
                .addToRequestQueue(request);
    }

    public void setupList() {
        adapter = new TemplateAdapter(getContext(), templates);
        // Two columns in a vertical staggered grid, so items of different heights pack into
        // whichever column is shorter.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * True when any file or directory exists at the given path.
     */
    public boolean fileExists(String URLName) {
        return new File(URLName).exists();
    }

}
