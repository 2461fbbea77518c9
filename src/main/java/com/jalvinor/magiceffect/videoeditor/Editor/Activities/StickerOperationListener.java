/*
 * Handles the same sticker callbacks as ActivityStickerOperationListener, but reaches the activity
 * through the AddStickerItemClickListener that created the sticker. It keeps stickerViews,
 * stickerFrame and the static activeSticker in step.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import unnamed.StickerView;

class StickerOperationListener implements StickerView.OperationListener {
    final AddStickerItemClickListener outer;
    final StickerView sticker;

    StickerOperationListener(AddStickerItemClickListener addStickerItemClickListener, StickerView stickerView) {
        outer = addStickerItemClickListener;
        sticker = stickerView;
    }

    @Override
    public void onDelete() {
        // Drops the sticker from both the tracking list and the frame, so neither keeps a stale
        // reference.
        outer.activity.stickerViews.remove(sticker);
        outer.activity.stickerFrame.removeView(sticker);
    }

    @Override
    public void onBringToTop(StickerView stickerView) {
        // Moves the sticker to the end of stickerViews, the top position. If it is already last,
        // the list is left as it is.
        int n = outer.activity.stickerViews.indexOf(stickerView);
        if (n != outer.activity.stickerViews.size() - 1) {
            outer.activity.stickerViews.add(outer.activity.stickerViews.remove(n));
        }
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // Moves edit mode from the previously active sticker to the one just tapped.
        ImageEditingActivity.activeSticker.setInEdit(false);
        ImageEditingActivity.activeSticker = stickerView;
        ImageEditingActivity.activeSticker.setInEdit(true);
    }
}
