/*
 * Click handler that asks SaveVideoActivity to share the video to one app. Any exception from that
 * call is reported as a short toast telling the user to install the app.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;
import android.widget.Toast;

class FacebookShareListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    FacebookShareListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.shareToFacebook();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Please Install Facebook", Toast.LENGTH_SHORT).show();
        }
    }
}
