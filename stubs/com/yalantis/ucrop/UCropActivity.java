// Stands in for uCrop's UCropActivity: crops the largest centred rectangle of the aspect ratio
// from the source, writes it to the destination (PNG or JPEG by extension) and returns it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        float x = intent.getFloatExtra(UCrop.EXTRA_X, 1);
        float y = intent.getFloatExtra(UCrop.EXTRA_Y, 1);
        try {
            Bitmap bitmap;
            if (source.getScheme() == null || "file".equals(source.getScheme())) {
                bitmap = BitmapFactory.decodeFile(source.getPath());
            } else {
                try (InputStream in = getContentResolver().openInputStream(source)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            int width = bitmap.getWidth();
            int height = Math.round(width * y / x);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = Math.round(height * x / y);
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            String path = destination.getPath();
            try (FileOutputStream out = new FileOutputStream(path)) {
                // The format follows the file extension, at quality 95; uCrop uses its compression
                // options instead, with JPEG as the default.
                cropped.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR);
        }
        finish();
    }
}
