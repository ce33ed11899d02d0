package com.zl.erp.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Host side: on a device BitmapFactory.decodeFile reports the image's type (outMimeType), which the image viewer
 * reads to show and save an image. Robolectric's own decodeFile leaves it unset where its decodeStream sets it, so
 * here a file is decoded as the stream of its bytes.
 */
@Implements(BitmapFactory.class)
public class ShadowBitmapFile extends ShadowBitmapFactory {
  @Implementation
  protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
    // The file is read as a stream because Robolectric's decodeStream sets outMimeType and its
    // decodeFile does not. The stream closes when the method returns.
    try (InputStream in = new FileInputStream(pathName)) {
      return BitmapFactory.decodeStream(in, null, options);
    } catch (IOException e) {
      // A file that cannot be opened gives null, as a device's decodeFile does, instead of
      // throwing.
      return null;
    }
  }
}
