package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ToggleKeyboardClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    /**
     * Flag 2 is SHOW_FORCED and 0 means no hide flags; after toggling the keyboard, the text field
     * takes focus.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInputFromWindow(activity.editText.getApplicationWindowToken(), 2, 0);
        activity.editText.requestFocus();
    }
}
