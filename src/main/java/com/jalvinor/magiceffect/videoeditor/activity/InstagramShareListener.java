package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;
import android.widget.Toast;

class InstagramShareListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    InstagramShareListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.shareToInstagram();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
        }
    }
}
