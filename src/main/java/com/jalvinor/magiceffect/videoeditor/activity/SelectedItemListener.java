/*
 * Album spinner listener: choosing an album makes that album's images the activity's list and
 * hands the same list to the adapter. Clearing the selection leaves the previous images in place.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectedItemListener implements AdapterView.OnItemSelectedListener {
    final SelectImageActivity activity;

    SelectedItemListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes albums directly, so the spinner entries must follow the order of the
        // albums list.
        activity.images = activity.albums.get(position).getImages();
        activity.imageAdapter.setImages(activity.images);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //  Empty
    }
}
