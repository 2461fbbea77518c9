/*
 * Listens on the colour grid. The tapped position indexes the activity's textColors, the same
 * array its ColorAdapter shows, and that colour is set on both the text and the hint of editText.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    ColorItemClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.editText.setTextColor(this.activity.textColors[position]);
        this.activity.editText.setHintTextColor(this.activity.textColors[position]);
    }
}
