/*
 * Builds a camera capture intent that asks the camera app to write its photo into a new JPEG file
 * in the app's photo directory, and keeps that file's absolute path. createCaptureIntent calls
 * createImageFile, which sets photoPath. getPhotoPath therefore returns null until an intent has
 * been built on a device where some activity handles image capture.
 */
package com.yy.onepiece.album.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yy.common.util.BasicConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraCaptureHelper {

    private String photoPath;
    private Context context;

    public CameraCaptureHelper(Context context) {
        this.context = context;
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus ".jpg", so two calls within the
     * same second produce the same path. Only the path is recorded; the file itself is not created
     * here. mkdir creates just the last directory level, and a failure throws an IOException with
     * no message.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        File storageDir = BasicConfig.getInstance().getPhotoDir();
        if (!storageDir.exists()) {
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }
        File imageFile = new File(storageDir, imageFileName);
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public Intent createCaptureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = createImageFile();
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Find the name of the FileProvider
                String providerName = context.getApplicationInfo().packageName + ".provider";
                photoUri = FileProvider.getUriForFile(context.getApplicationContext(),
                        providerName,
                        photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            if (photoUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
        }
        // If no activity resolves the capture action, the intent goes back without EXTRA_OUTPUT
        // and photoPath is left unchanged.
        return takePictureIntent;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
