/*
 * Draws its text turned a quarter turn, in white with a black shadow. It swaps width and height
 * while measuring so the turned text fits its box.
 */
package com.alberix.revise.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

public class CustomTextView extends TextView {
	final boolean flipped;

	public CustomTextView(Context context) {
		super(context);
		flipped = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = getPaint();
		textPaint.setColor(Color.WHITE);
		textPaint.setShadowLayer(4, 0, 4, Color.BLACK);
		textPaint.drawableState = getDrawableState();

		canvas.save();

		// flipped is only ever false, so the text is shifted down by the view height and turned
		// -90 degrees, which makes it read bottom to top.
		if (flipped) {
			canvas.translate(getWidth(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getHeight());
			canvas.rotate(-90);
		}

		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring with the two specs swapped and then swapping the results gives a box sized for
		// the turned text.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
}
