/*
 * Builds a new sticker when a sticker list item is tapped. It decodes the drawable at the same
 * position in stickerResIds, wires the sticker's operation callbacks to StickerOperationListener,
 * adds it to stickerFrame and stickerViews, and makes it the active sticker.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import unnamed.StickerView;

class AddStickerItemClickListener implements AdapterView.OnItemClickListener {

    final ImageEditingActivity activity;

    AddStickerItemClickListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StickerView sticker = new StickerView(activity);
        // position must index stickerResIds, so the adapter's items have to line up with that
        // list.
        sticker.setBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.stickerResIds.get(position)));
        sticker.setOperationListener(new StickerOperationListener(this, sticker));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        activity.stickerFrame.addView(sticker, layoutParams);
        // Appending puts the new sticker last, the position that onBringToTop treats as the top.
        activity.stickerViews.add(sticker);
        activity.setActiveSticker(sticker);
    }
}
