/*
 * Shows or hides the soft keyboard on a tap and points text input at the text field.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ToggleKeyboardClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ToggleKeyboardClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    /**
     * After toggling the keyboard, the text field takes focus.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(activity.editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // The toggle uses SHOW_FORCED, so when it opens the keyboard, the keyboard stays up until
        // it is hidden explicitly.
        activity.editText.requestFocus();
    }
}
