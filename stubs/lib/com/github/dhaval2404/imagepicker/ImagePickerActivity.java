/*
 * Stand-in for ImagePicker (com.github.dhaval2404:imagepicker), written from the app's calls: the
 * screen that asks for Gallery or Camera, takes the picture and writes it to a file.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The picture is re-encoded as JPEG into the app's cache under "image_picker", lowering the
 * quality and then the size until the file fits the size limit. Asking to crop shows the picture
 * whole: there is no crop screen here.
 */
public class ImagePickerActivity extends Activity {

    private static final int PICK_GALLERY = 1;
    private static final int PICK_CAMERA = 2;
    private static final String STATE_ASKED = "asked";

    private boolean asked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        asked = savedInstanceState != null && savedInstanceState.getBoolean(STATE_ASKED);
        if (!asked) {
            asked = true;
            new AlertDialog.Builder(this)
                    .setTitle("Image Picker")
                    .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> {
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    })
                    .setOnCancelListener(dialog -> cancel())
                    .show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ASKED, asked);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        String[] mimeTypes = getIntent().getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES);
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        launch(intent, PICK_GALLERY);
    }

    private void openCamera() {
        launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
    }

    private void launch(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("No app can provide a picture");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            cancel();
            return;
        }
        try {
            Bitmap picture;
            if (requestCode == PICK_CAMERA) {
                Bundle extras = data.getExtras();
                // The camera result here is the small thumbnail Android puts in the "data" extra
                // when no output file is given, unlike ImagePicker, which has the camera write the
                // full-size photo to a file.
                picture = extras != null ? (Bitmap) extras.get("data") : null;
            } else {
                picture = decode(data.getData());
            }
            if (picture == null) {
                fail("Failed to read the picture");
                return;
            }
            File file = save(picture, getIntent().getLongExtra(ImagePicker.EXTRA_MAX_SIZE, 0));
            Intent result = new Intent();
            result.setData(Uri.fromFile(file));
            result.putExtra(ImagePicker.EXTRA_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException | SecurityException e) {
            fail(e.getMessage());
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in != null ? BitmapFactory.decodeStream(in) : null;
        }
    }

    /**
     * Writes the picture as JPEG, at most maxSizeKb kilobytes when that is above 0.
     */
    private File save(Bitmap picture, long maxSizeKb) throws IOException {
        File dir = new File(getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        Bitmap current = picture;
        int quality = 90;
        byte[] bytes = encode(current, quality);
        while (maxSizeKb > 0 && bytes.length > maxSizeKb * 1024) {
            if (quality > 30) {
                quality -= 10;
            } else if (current.getWidth() > 16 && current.getHeight() > 16) {
                current = Bitmap.createScaledBitmap(current, current.getWidth() * 4 / 5,
                        current.getHeight() * 4 / 5, true);
            } else {
                break;
            }
            bytes = encode(current, quality);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private void fail(String message) {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_ERROR, message);
        setResult(ImagePicker.RESULT_ERROR, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
