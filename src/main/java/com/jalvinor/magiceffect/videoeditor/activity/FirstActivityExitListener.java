/*
 * Click listener that ends the whole process through System.exit(0).
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;

class FirstActivityExitListener implements View.OnClickListener {

    FirstActivityExitListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    final FirstActivity activity;

    @Override
    public void onClick(View view) {
        System.exit(0);
    }
}
