/*
 * Stateless bitmap helpers. The cache-file pair works together: exportBitmapToCacheDirectory
 * writes a PNG by file name under the context's cache directory, and getDrawableFromCacheDirector
 * reads it back, returning null instead of throwing on any miss. getCircleBitmap paints the source
 * through a shader onto a new square bitmap, and CropCircleTransformation depends on it.
 */
package com.dralatix.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: colour opacity, round crops, PNG files in the cache directory, image tinting.
 */
public class BitmapDrawableUtility {

    private static final String TAG = "BitmapDrawableUtility";

    private BitmapDrawableUtility() {
    }

    /** The colour with its alpha scaled to the given percentage (0-100), e.g. 70.0 keeps 70%. */
    public static int calculateOpacityByPercentage(int color, double percentage) {
        // Out-of-range percentages are clamped. Example: a colour with alpha 200 at 70.0 gives
        // round(140.0) = 140, while 150.0 is clamped to 100 and keeps 200.
        double clamped = Math.max(0.0, Math.min(100.0, percentage));
        int alpha = (int) Math.round(Color.alpha(color) * clamped / 100.0);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Writes the bitmap as a PNG named fileName in the cache directory; true when written. */
    public static boolean exportBitmapToCacheDirectory(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null || fileName == null) {
            return false;
        }
        // The file name is resolved under the cache directory, and any existing file with that
        // name is overwritten.
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result is whatever compress returns; PNG is lossless, so the quality value is
            // ignored.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "Could not write " + file, e);
            return false;
        } finally {
            // A failure to close is swallowed, so the result depends on compress alone.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A new diameter x diameter bitmap holding the centre of the source, scaled to fill it and cut
     * to a circle; transparent outside. A diameter of 0 or less uses the source's shorter side.
     * The source is left as it is. Null for a null source.
     */
    public static Bitmap getCircleBitmap(Bitmap source, int diameter) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Using max(1, ...) keeps the scale finite for a zero-sized source.
        int shorter = Math.max(1, Math.min(width, height));
        int size = diameter > 0 ? diameter : shorter;

        // Scaling the shorter side to size lets the image cover the whole circle, with the longer
        // side overflowing equally on both ends. Example: for a 200x100 source and diameter 50,
        // scale 0.5 gives 100x50, shifted by (50 - 100) / 2 = -25 horizontally and 0 vertically.
        float scale = (float) size / shorter;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - width * scale) / 2f, (size - height * scale) / 2f);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        // A new ARGB_8888 bitmap starts fully transparent, so everything outside the drawn circle
        // stays transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    /** The PNG named fileName from the cache directory, or null when there is none. */
    public static BitmapDrawable getDrawableFromCacheDirector(Context context, String fileName) {
        if (fileName == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), fileName);
        // A missing file, or a directory of that name, gives null before decoding; decodeFile
        // returns null for data it cannot read.
        if (!file.isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Tints the image view's picture in the given colour, keeping its shape (alpha). */
    public static void styleImageView(ImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        // SRC_IN keeps the image's alpha and replaces its colour, so transparent areas stay
        // transparent.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
