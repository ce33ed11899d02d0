// Stand-in for uCrop (the served 2.2.0 needs the old support library): only the members this app calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import androidx.exifinterface.media.ExifInterface;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without asking: decodes the source (upright, as its EXIF says), takes the centred region of
 * the requested aspect ratio, scales it down to the maximum size, writes it as a JPEG to the output
 * uri and returns RESULT_OK with that uri, or RESULT_ERROR with the failure.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            // Only the output uri is returned; uCrop's own result also carries the crop's aspect
            // ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri source, Uri output, float ratioX, float ratioY, int maxW, int maxH) throws IOException {
        ContentResolver resolver = getContentResolver();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream s = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(s, null, o);
        }
        if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("Not an image: " + source);
        int rotation = 0;
        try (InputStream s = resolver.openInputStream(source)) {
            rotation = new ExifInterface(s).getRotationDegrees();
        } catch (IOException ignored) {
            // no readable EXIF: the image is taken as upright
        }
        boolean turned = rotation % 180 != 0;
        // Crop size in upright pixels of the full image; the decode skips pixels the result doesn't need.
        int srcW = turned ? o.outHeight : o.outWidth, srcH = turned ? o.outWidth : o.outHeight;
        float ratio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : (float) srcW / srcH;
        float cropW = Math.min(srcW, srcH * ratio), cropH = cropW / ratio;
        int sample = 1;
        while (maxW > 0 && maxH > 0 && cropW / (sample * 2) >= maxW && cropH / (sample * 2) >= maxH) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap full;
        try (InputStream s = resolver.openInputStream(source)) {
            full = BitmapFactory.decodeStream(s, null, o);
        }
        if (full == null) throw new IOException("Cannot decode " + source);
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            full = Bitmap.createBitmap(full, 0, 0, full.getWidth(), full.getHeight(), m, true);
        }
        int w = Math.max(1, Math.min(full.getWidth(), Math.round(cropW / sample)));
        int h = Math.max(1, Math.min(full.getHeight(), Math.round(cropH / sample)));
        Bitmap result = Bitmap.createBitmap(full, (full.getWidth() - w) / 2, (full.getHeight() - h) / 2, w, h);
        float scale = maxW > 0 && maxH > 0 ? Math.min(1f, Math.min((float) maxW / w, (float) maxH / h)) : 1f;
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        try (OutputStream out = resolver.openOutputStream(output)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("Cannot write " + output);
        }
    }
}
