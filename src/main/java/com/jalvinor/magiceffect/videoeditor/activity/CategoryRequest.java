/*
 * Volley string request for CategoryFragment whose form parameters are read from the fragment when
 * Volley asks for them. They carry the fragment's categoryId and pageNumber as strings, plus a
 * fixed app_id. The header map it returns is empty.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class CategoryRequest extends StringRequest {
    final CategoryFragment owner;

    CategoryRequest(CategoryFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(owner.categoryId));
        params.put("app_id", "21");
        params.put("page_id", String.valueOf(owner.pageNumber));
        return params;
    }
}
