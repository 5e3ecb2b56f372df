/*
 * Robolectric shadow that makes MediaStore.Images.Media.getBitmap decode the real stream behind
 * the picked Uri.
 */
package com.talvofen.imewear.ui.device;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** Robolectric answers MediaStore's getBitmap with a blank stub; this reads the picked picture itself. */
@Implements(MediaStore.Images.Media.class)
public class GalleryPicture {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream; decodeStream returns null for bytes that are not
        // an image, and openInputStream failures propagate as IOException.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
