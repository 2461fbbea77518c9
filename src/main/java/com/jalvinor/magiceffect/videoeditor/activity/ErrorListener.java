/*
 * Volley error listener for CategoryFragment requests. It ignores the error, so a failed request
 * changes no fragment state.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
    final CategoryFragment owner;

    ErrorListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //  Empty
    }
}
