// Stands in for uCrop's UCrop: starts UCropActivity for REQUEST_CROP and reads its output back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.Input";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.Output";
    static final String EXTRA_X = "com.yalantis.ucrop.AspectX";
    static final String EXTRA_Y = "com.yalantis.ucrop.AspectY";

    private final Uri source;
    private final Uri destination;
    private float x;
    private float y;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public void start(Activity activity) {
        // Without withAspectRatio both ratio extras are 0, so the stub activity's crop has height
        // 0 and returns RESULT_ERROR; uCrop opens its interactive crop screen.
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_INPUT, source)
                .putExtra(EXTRA_OUTPUT, destination)
                .putExtra(EXTRA_X, x)
                .putExtra(EXTRA_Y, y);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }
}
