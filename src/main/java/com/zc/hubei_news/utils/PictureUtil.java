/*
 * Prepares a picked picture for upload by decoding it at reduced size and writing it as a JPEG at
 * quality 80 to a new temp file in the app cache directory. It also deletes such files once they
 * are no longer needed. The sampling step only halves by powers of two, so sides are brought near
 * MAX_SIDE rather than under an exact limit.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zc.hubei_news.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales a picked picture down to a JPEG temp file for upload, and removes such temp files.
 */
public class PictureUtil {

    /**
     * The target longest side in pixels that calculateInSampleSize aims at.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Returns the path of a compressed copy in the cache directory.
     */
    public static String compressImage(String filePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without allocating pixels, so even a
        // very large picture costs no memory here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_SIDE, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // Decoding failed, so the method throws before any temp file is created.
            throw new IOException("not a picture: " + filePath);
        }
        // Each call creates a new, uniquely named file. Callers remove it with deleteTempFile.
        File out = File.createTempFile("comment_", ".jpg", App.getInstance().getCacheDir());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            // Recycles the bitmap even when writing the file fails.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Doubles the factor while halving once more would still leave a side at or above the
        // request. For example, 4000x3000 with a request of 1280 gives 2 (a 2000x1500 decode),
        // because 4000/4=1000 and 3000/4=750 are both below 1280. Unknown bounds of -1 leave the
        // factor at 1.
        while (height / (inSampleSize * 2) >= reqHeight || width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static void deleteTempFile(String path) {
        if (path == null) return;
        File file = new File(path);
        // A missing file is ignored, and the result of delete is not checked.
        if (file.exists()) {
            file.delete();
        }
    }
}
