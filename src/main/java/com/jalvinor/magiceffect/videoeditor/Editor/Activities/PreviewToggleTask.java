/*
 * Runs after the filter delay and shows either the base bitmap or a filtered copy, depending on
 * the fields FilterItemClickListener set on the activity.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.graphics.Bitmap;

class PreviewToggleTask implements Runnable {

    final FilterItemClickListener holder;

    PreviewToggleTask(FilterItemClickListener filterItemClickListener) {
        holder = filterItemClickListener;
    }

    @Override
    public void run() {
        // Item 0 shows the unfiltered base bitmap
        if (holder.activity.showOriginal) {
            holder.activity.galleryImageView.setImageBitmap(holder.activity.baseBitmap);
            // Resetting the flag makes the next run apply colorFilter instead.
            holder.activity.showOriginal = false;
            return;
        }
        // A mutable ARGB_8888 copy lets the filter work without touching baseBitmap, so each
        // effect starts from the unfiltered source.
        holder.activity.filteredBitmap = holder.activity.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        holder.activity.galleryImageView.setImageBitmap(holder.activity.colorFilter.processFilter(holder.activity.filteredBitmap));
    }
}
