/*
 * Picasso transformation that crops the image to a circle as wide as the source's shorter side,
 * then frees the source.
 */
package com.dralatix.utility.picasso;

import android.graphics.Bitmap;

import com.dralatix.utility.BitmapDrawableUtility;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts the centre of the image to a circle (its shorter side wide).
 */
public class CropCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = BitmapDrawableUtility.getCircleBitmap(source, size);
        // Picasso requires the source to be recycled when another bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // The key is constant because the output depends on no parameters; Picasso uses it to tell
        // cached results apart.
        return "CropCircleTransformation()";
    }
}
