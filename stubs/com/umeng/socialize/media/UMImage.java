// Replaces Umeng's share SDK, which no registry here serves: an image to share, from a file or a
// drawable of the app.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class UMImage {
    public enum CompressStyle { SCALE }

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Context context;
    private final File file;
    private final int resource;

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
        this.resource = 0;
    }

    public UMImage(Context context, int resource) {
        this.context = context;
        this.file = null;
        this.resource = resource;
    }

    /** Puts the image into WeChat's Intent: a file by its path, a drawable decoded and compressed. */
    public void putInto(Intent intent, String key) {
        if (file != null) {
            intent.putExtra(key, file.getPath());
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BitmapFactory.decodeResource(context.getResources(), resource).compress(compressFormat, 100, bytes);
        intent.putExtra(key, bytes.toByteArray());
    }
}
