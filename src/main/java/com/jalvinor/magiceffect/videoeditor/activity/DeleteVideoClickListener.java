/*
 * Deletes the video at a fixed list position, both the file on disk and its entry in
 * activity.videoPaths, then refreshes the adapter and shows a toast once no videos remain.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteVideoClickListener implements DialogInterface.OnClickListener {
    final DownloadedVideoActivity activity;
    final int position;

    DeleteVideoClickListener(DownloadedVideoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position was captured when the listener was built, so it must still point at the same
        // entry when the button is pressed.
        File file = new File(activity.videoPaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // The list entry is removed by index even when no file existed at that path.
        activity.videoPaths.remove(position);
        activity.adapter.notifyDataSetChanged();
        if (activity.videoPaths.size() == 0) {
            Toast.makeText(activity, "No Video Found.." , Toast.LENGTH_SHORT).show();
        }
    }
}
