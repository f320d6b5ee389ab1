/*
 * Downloads an image on a small thread pool, decodes it, draws it inside a rounded rectangle whose
 * per-corner radii are converted from dp to pixels, and posts the result to the view on the main
 * thread. loadWithRadius is the uniform case of loadWithRadii, and round does the drawing. Any
 * failure, such as a bad url or data that cannot be decoded, leaves the view as it was.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a picture off the main thread, rounds its corners (radii in dp) and sets it on the view.
 */
public class ImageLoaderUtil {
    /**
     * At most two downloads run at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public static void loadWithRadius(String url, SuperDraweeView view, int radius) {
        loadWithRadii(url, view, radius, radius, radius, radius);
    }

    public static void loadWithRadii(String url, SuperDraweeView view, int topLeft, int topRight,
                                     int bottomRight, int bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        // Path.addRoundRect takes an x and a y radius for each corner, clockwise from top-left,
        // hence each value twice.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        for (int i = 0; i < radii.length; i++) {
            // Converted on the caller's thread before the task starts: 5 dp at density 3 gives 15
            // px.
            radii[i] *= density;
        }
        LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream gives null for data it cannot decode; round then throws and the
                // catch below leaves the view unchanged.
                Bitmap rounded = round(BitmapFactory.decodeStream(in), radii);
                // Views may only be changed on the main thread, so the bitmap is posted there.
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(rounded));
            } catch (Exception e) {
                // the view keeps its placeholder
            }
        });
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        // A fresh ARGB bitmap keeps the area outside the corners transparent.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's pixels, so filling the path draws the picture cut to its
        // shape; radius 0 gives square corners.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, out.getWidth(), out.getHeight()), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
