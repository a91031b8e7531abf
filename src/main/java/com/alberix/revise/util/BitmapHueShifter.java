/*
 * The constructor reads every pixel into one array, converts each to HSV, adds HUE_SHIFT degrees
 * to the hue and writes the result into a new ARGB_8888 bitmap that getBitmap returns.
 */
package com.alberix.revise.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Makes a copy of a picked photo with every pixel's hue turned by a fixed angle.
 */
public final class BitmapHueShifter {

	private static final float HUE_SHIFT = 10f;

	private final Bitmap bitmap;

	public BitmapHueShifter(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			hsv[0] = (hsv[0] + HUE_SHIFT) % 360f;
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
}
