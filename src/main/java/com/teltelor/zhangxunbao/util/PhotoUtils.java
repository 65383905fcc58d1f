/*
 * Launches the system camera, the system image picker or a UCrop square crop from an activity.
 * Each method only starts an intent, so the caller reads the outcome later. takePhoto returns the
 * file Uri that the camera is told to write to, and the caller must keep it until the result
 * arrives. getUriFromIntent reads the data Uri of a result intent, which is how a picked image
 * comes back.
 */
package com.teltelor.zhangxunbao.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;

// Results come back to onActivityResult with the given request codes (UCrop.REQUEST_CROP for the crop).
public final class PhotoUtils {
    private PhotoUtils() {
    }

    public static Uri takePhoto(Activity activity, String fileName, int requestCode) {
        // The file lives in the app's external cache directory, so reusing the same fileName
        // overwrites the previous shot.
        Uri imageUri = Uri.fromFile(new File(activity.getExternalCacheDir(), fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, requestCode);
        return imageUri;
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static Uri getUriFromIntent(Activity activity, Intent data) {
        return data.getData();
    }

    public static void startCrop(Activity activity, Uri source, Uri destination) {
        // The crop is fixed to a 1:1 aspect ratio and capped at 500 by 500 pixels, and it is
        // written to destination.
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .start(activity);
    }
}
