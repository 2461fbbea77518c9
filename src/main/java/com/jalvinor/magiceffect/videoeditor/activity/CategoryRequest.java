package com.jalvinor.magiceffect.videoeditor.activity;

import java.util.HashMap;
import java.util.Map;

import unnamed.Qe;
import unnamed.xe;

class CategoryRequest extends Qe {
    final CategoryVideoList owner;

    CategoryRequest(CategoryVideoList owner, int method, String url, xe.b<String> listener, xe.a errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> j() {
        return new HashMap<>();
    }

    @Override
    protected Map<String, String> l() {
        // categoryId and pageId are read from owner each time this map is built, not captured at
        // construction.
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(owner.categoryId));
        // app_id is the fixed string "21" on every request.
        params.put("app_id", "21");
        params.put("page_id", String.valueOf(owner.pageId));
        return params;
    }
}
