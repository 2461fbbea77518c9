/*
 * Handles one Volley response for CategoryFragment. The body is parsed as a JSON array, and Gson
 * maps each element to a VideoTemplate. For each template the listener records whether its mp4
 * already exists under the folder in pathBuilder, stores a base name without the extension, and
 * flags ad slots by position. A malformed element is skipped and the loop goes on, while a body
 * that is not an array leaves templates unchanged.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.google.gson.Gson;
import unnamed.VideoTemplate;

/**
 * Parses one page of templates, appends them to host.templates and refreshes the adapter once.
 */
class VideoListResponseListener implements Response.Listener<String> {
    final CategoryFragment host;
    final StringBuilder pathBuilder;

    VideoListResponseListener(CategoryFragment host, StringBuilder pathBuilder) {
        this.host = host;
        this.pathBuilder = pathBuilder;
    }

    @Override
    public void onResponse(String response) {
        if (!response.equals(null)) {
            try {
                JSONArray jSONArray = new JSONArray(response);
                for (int i = 0; i < jSONArray.length(); i++) {
                    try {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        VideoTemplate template = new Gson().fromJson(String.valueOf(jSONObject), VideoTemplate.class);
                        // The path is folder, separator, video name and ".mp4"; for example,
                        // folder /v and name intro give /v/intro.mp4.
                        template.localVideo = host.fileExists(new File(pathBuilder.toString()).getAbsolutePath() + File.separator
                                + template.getVideoName() + ".mp4");
                        // The check indexOf > 0 skips names with no dot or a leading dot. The cut
                        // is at the last dot, so clip.v2.zip becomes clip.v2, and host.baseName
                        // keeps the last such value.
                        if (template.getFileName().indexOf(".") > 0) {
                            host.baseName = template.getFileName().substring(0, template.getFileName().lastIndexOf("."));
                            template.setBaseName(host.baseName);
                        }
                        // every fifth entry is flagged for an ad slot
                        if ((host.templates.size() + 1) % 5 == 0) {
                            // The size is read before the add, so flagged items land at indexes 4,
                            // 9, 14 and so on.
                            template.showAd = true;
                            host.templates.add(template);
                        } else {
                            host.templates.add(template);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This runs once after the whole array, including when some elements failed.
                host.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
