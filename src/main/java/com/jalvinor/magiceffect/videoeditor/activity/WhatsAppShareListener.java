/*
 * Click handler that asks SaveVideoActivity to share the video to one app. Any exception from that
 * call becomes a short toast asking the user to install it.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;
import android.widget.Toast;

class WhatsAppShareListener implements View.OnClickListener {
    final SaveVideoActivity activity;

    WhatsAppShareListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.shareToWhatsapp();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_SHORT).show();
        }
    }
}
