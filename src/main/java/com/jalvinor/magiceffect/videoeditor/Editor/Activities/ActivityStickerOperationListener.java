/*
 * Reacts to a sticker's delete, bring-to-top and edit callbacks by updating the owning
 * ImageEditingActivity: its stickerViews list, its stickerFrame container and the static
 * activeSticker field shared across the activity.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import unnamed.StickerView;

class ActivityStickerOperationListener implements StickerView.OperationListener {
    final ImageEditingActivity activity;
    final StickerView sticker;

    ActivityStickerOperationListener(ImageEditingActivity imageEditingActivity, StickerView stickerView) {
        activity = imageEditingActivity;
        sticker = stickerView;
    }

    @Override
    public void onDelete() {
        // Removing the sticker from both the list and the frame keeps the tracked list matching
        // the views on screen.
        activity.stickerViews.remove(sticker);
        activity.stickerFrame.removeView(sticker);
    }

    @Override
    public void onBringToTop(StickerView stickerView) {
        // Only the list order changes here. For example, [A, B, C] with A brought up becomes [B,
        // C, A]. An empty list gives n = -1 = size - 1, so nothing moves.
        int n = activity.stickerViews.indexOf(stickerView);
        if (n != activity.stickerViews.size() - 1) {
            activity.stickerViews.add(activity.stickerViews.remove(n));
        }
    }

    @Override
    public void onEdit(StickerView stickerView) {
        ImageEditingActivity.activeSticker.setInEdit(false);
        ImageEditingActivity.activeSticker = stickerView;
        ImageEditingActivity.activeSticker.setInEdit(true);
    }
}
