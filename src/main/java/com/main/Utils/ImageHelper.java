/*
 * Offers two image utilities: looking up a drawable resource id by name with a fallback, and
 * producing a smaller blurred copy of a bitmap with RenderScript. The blur path resizes first and
 * blurs the reduced image, then copies the result into a new bitmap and releases each allocation
 * and script it created; the RenderScript context itself stays with the caller.
 */
package com.main.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;

import runtime.NullChecks;

public final class ImageHelper {
    public static final ImageHelper INSTANCE = new ImageHelper();

    private ImageHelper() {
    }

    public final int getImageByName(Context context, String name, int defaultResId) {
        NullChecks.checkNotNullParameter(context, "context");
        int res = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so 0 selects the fallback id.
        return res == 0 ? defaultResId : res;
    }

    public static final Bitmap blurAndScale(Bitmap image, float blurRadius, float scaleFactor, RenderScript rsContext) {
        NullChecks.checkNotNullParameter(image, "image");

        Allocation input = Allocation.createFromBitmap(rsContext, image);

        // Sizes are rounded to the nearest pixel, for example 1080x1920 at 0.25 gives 270x480.
        int scaledWidth = Math.round(image.getWidth() * scaleFactor);
        int scaledHeight = Math.round(image.getHeight() * scaleFactor);

        Type bitmapType = new Type.Builder(rsContext, Element.RGBA_8888(rsContext))
                .setX(scaledWidth)
                .setY(scaledHeight)
                .create();

        Allocation scaledAllocation = Allocation.createTyped(rsContext, bitmapType);

        ScriptIntrinsicResize resizeScript = ScriptIntrinsicResize.create(rsContext);
        resizeScript.setInput(input);
        resizeScript.forEach_bicubic(scaledAllocation);

        Allocation blurredAllocation = Allocation.createTyped(rsContext, bitmapType);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext));
        // The radius acts on the already reduced pixels, so the same radius blurs more strongly
        // relative to the picture as scaleFactor gets smaller.
        blurScript.setRadius(blurRadius);
        blurScript.setInput(scaledAllocation);
        blurScript.forEach(blurredAllocation);

        Bitmap resultBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, image.getConfig());
        NullChecks.checkNotNullExpressionValue(resultBitmap, "createBitmap(...)");
        blurredAllocation.copyTo(resultBitmap);
        // The allocations and scripts hold native memory until destroyed.
        input.destroy();
        scaledAllocation.destroy();
        blurredAllocation.destroy();
        resizeScript.destroy();
        blurScript.destroy();

        return resultBitmap;
    }
}
