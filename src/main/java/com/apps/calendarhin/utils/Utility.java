package com.apps.calendarhin.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utility {

    /**
     * The tile drawable for a calendar cell. Odd tiles are drawn partly transparent so neighbouring
     * cells stand apart.
     */
    public static Drawable getTileBackground(Resources resources, boolean even, int drawableId) {
        // mutate() gives this drawable its own state, so the alpha below does not change other
        // drawables made from the same resource.
        Drawable drawable = resources.getDrawable(drawableId, null).mutate();
        // 255 is opaque; 170 is about two thirds.
        drawable.setAlpha(even ? 255 : 170);
        return drawable;
    }

    /**
     * Downloads and decodes an image. Returns null for a null or empty URL, or when the download or
     * decoding fails.
     */
    public static Bitmap getBitmapfromUrl(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Each of connecting and reading may take up to 4 seconds. A timeout lands in the
            // catch and yields null.
            connection.setConnectTimeout(4000);
            connection.setReadTimeout(4000);
            InputStream input = connection.getInputStream();
            try {
                // Undecodable data also yields null here.
                return BitmapFactory.decodeStream(input);
            } finally {
                // Closed even when decoding throws.
                input.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
