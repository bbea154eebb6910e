/*
 * Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), written from the app's calls:
 * lets the user pick a picture from the gallery or the camera and hands back a file of it.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Used from Java through Companion, as the library is written in Kotlin:
 * ImagePicker.Companion.with(activity)...start() opens ImagePickerActivity for REQUEST_CODE. Its
 * result is RESULT_OK with the picture's file Uri as data, RESULT_ERROR with a message for
 * getError, or RESULT_CANCELED.
 */
public class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_FILE_PATH = "extra.file_path";
    static final String EXTRA_CROP = "extra.crop";
    static final String EXTRA_MAX_SIZE = "extra.max_size";
    static final String EXTRA_MIME_TYPES = "extra.mime_types";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        /**
         * The error message of a RESULT_ERROR result, or "Unknown Error!".
         */
        public String getError(Intent data) {
            String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
            return error != null ? error : "Unknown Error!";
        }

        public String getFilePath(Intent data) {
            return data != null ? data.getStringExtra(EXTRA_FILE_PATH) : null;
        }

        public File getFile(Intent data) {
            String path = getFilePath(data);
            return path != null ? new File(path) : null;
        }
    }

    public static class Builder {
        private final Activity activity;
        private boolean crop;
        private long maxSizeKb;
        private String[] mimeTypes = new String[0];

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            this.crop = true;
            return this;
        }

        /**
         * The largest file size in kilobytes; 0 means no limit.
         */
        public Builder compress(int maxSize) {
            this.maxSizeKb = maxSize;
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(EXTRA_CROP, crop);
            intent.putExtra(EXTRA_MAX_SIZE, maxSizeKb);
            intent.putExtra(EXTRA_MIME_TYPES, mimeTypes);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
