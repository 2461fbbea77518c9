/*
 * Volley string request that sends no extra headers and a single form parameter, app_id. For a
 * POST, Volley encodes getParams into the request body. Success and error results go to the
 * listeners given to the constructor.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class MainVolleyRequest extends StringRequest {

    final MainActivity activity;

    MainVolleyRequest(MainActivity activity, int method, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        super(method, url, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap();
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("app_id", "YOUR_APP_ID");
        return params;
    }

}
