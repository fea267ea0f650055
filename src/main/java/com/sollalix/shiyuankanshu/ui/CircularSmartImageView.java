/*
 * Shows a picture fetched from a URL, clipped to a circle. setImageUrl downloads and decodes it on
 * a background task and then sets either the bitmap or a fallback resource on the main thread;
 * onDraw clips the canvas before the ImageView draws.
 */
package com.sollalix.shiyuankanshu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** ImageView drawn as a circle that loads its picture from a URL (the avatar). */
public class CircularSmartImageView extends ImageView {
    /**
     * Reused on every draw instead of allocating a new Path each frame.
     */
    private final Path circle = new Path();

    public CircularSmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the URL off the main thread; shows fallbackRes when it cannot be loaded. */
    public void setImageUrl(String url, final int fallbackRes) {
        // A plain execute(), so on newer platforms these loads run one at a time on AsyncTask's
        // serial executor; if setImageUrl is called twice, the load that finishes last decides the
        // picture.
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                try {
                    InputStream in = new URL(params[0]).openStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // Any failure, including a bad URL or a network error, falls through to the
                    // fallback resource, as does a stream that decodeStream cannot decode.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                } else {
                    setImageResource(fallbackRes);
                }
            }
        }.execute(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The circle is centred in the view with half of the shorter side as its radius; a 200×100
        // view gets its centre at (100, 50) and a radius of 50.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must come before super.onDraw so that only the circle is painted.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
