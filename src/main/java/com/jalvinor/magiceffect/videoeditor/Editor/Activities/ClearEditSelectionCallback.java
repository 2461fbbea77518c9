/*
 * Takes the currently active sticker out of edit mode whenever the image is touched.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import unnamed.EditorListener;
import unnamed.StickerView;

final class ClearEditSelectionCallback implements EditorListener {
    ClearEditSelectionCallback() {
    }

    @Override
    public void onImageTouched() {
        StickerView activeSticker = ImageEditingActivity.activeSticker;
        // activeSticker may be null, as when no sticker is active; in that case nothing happens.
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
    }
}
