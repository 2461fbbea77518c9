/*
 * Listens on the font grid. The tapped position picks an asset path from the static fontFiles, the
 * array the FontAdapter was given, and loads it as the Typeface of editText. The choice is then
 * recorded in fontChanged and selectedFontIndex.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    FontItemClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.editText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), AddTextActivity.fontFiles[position]));
        this.activity.fontChanged = true;
        this.activity.selectedFontIndex = position;
    }
}
