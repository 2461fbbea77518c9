/*
 * Sets the text field's background to the colour picked from a palette grid.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;
import android.widget.AdapterView;

class BackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    BackgroundColorItemClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Looks up textColors by position, so this palette shares the text colour array and its
        // order.
        activity.editText.setBackgroundColor(activity.textColors[position]);
    }
}
