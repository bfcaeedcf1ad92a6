/*
 * Replacement for the Glide 3 BlurTransformation of jp.wasabeef's glide-transformations, whose
 * Glide 3 version no registry here serves. It blurs with a box blur of the given radius, one pass
 * across and one down.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blur(blur(pixels, height, width, width, 1), width, height, 1, width);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with its neighbours within the radius along each line, per channel. */
    private int[] blur(int[] in, int lines, int length, int lineStep, int step) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                int[] sums = new int[4];
                for (int j = from; j <= to; j++) {
                    int color = in[line * lineStep + j * step];
                    for (int channel = 0; channel < 4; channel++) {
                        sums[channel] += (color >>> (channel * 8)) & 0xFF;
                    }
                }
                int color = 0;
                for (int channel = 0; channel < 4; channel++) {
                    color |= sums[channel] / (to - from + 1) << (channel * 8);
                }
                out[line * lineStep + i * step] = color;
            }
        }
        return out;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
