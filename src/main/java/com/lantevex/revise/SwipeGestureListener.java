/*
 * Turns touch events into double-tap and swipe callbacks through a GestureDetector built on this
 * listener. The owner passes each event to filterTouch, which feeds the detector and, while
 * enabled, may rewrite the event's action in place. In mode 2, an event the detector reports as
 * handled becomes ACTION_CANCEL. A confirmed single tap is dispatched again to the activity with a
 * marker action, and filterTouch turns that marker into ACTION_UP.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	private Activity activity;
	private GestureDetector detector;
	private SwipeCallback callback;

	private int minDistance = 100;
	private int flingLimit = 350;
	private int minVelocity = 100;
	// 1 cancels every event, 2 filters gesture events
	private int touchMode = 2;

	private boolean enabled = true;
	private boolean tapPending = false;

	public SwipeGestureListener(final Activity act,
			final SwipeCallback callback1) {
		activity = act;
		detector = new GestureDetector(activity, this);
		callback = callback1;
	}

	public final void filterTouch(final MotionEvent event) {
		if (enabled) {

			boolean processed = detector.onTouchEvent(event);

			if (touchMode == 1) {
				event.setAction(MotionEvent.ACTION_CANCEL);
			} else if (touchMode == 2) {
				// -13 marks a confirmed single tap dispatched again by onSingleTapConfirmed
				if (event.getAction() == -13) {
					event.setAction(MotionEvent.ACTION_UP);
				} else if (processed) {
					event.setAction(MotionEvent.ACTION_CANCEL);
				} else if (tapPending) {
					event.setAction(MotionEvent.ACTION_DOWN);
					tapPending = false;
				}
			}
		}
	}

	@Override
	public final boolean onDoubleTapEvent(final MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e) {
		callback.onDoubleTapped();
		return true;
	}

	// swipe directions: 1 up, 2 down, 3 left, 4 right
	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		boolean result = true;

		final float xValueSinceOnDown = Math.abs(e1.getX() - e2.getX());
		final float yValueSinceOnDown = Math.abs(e1.getY() - e2.getY());
		final float xVelocityValue = Math.abs(velocityX);
		final float yVelocityValue = Math.abs(velocityY);

		// Horizontal movement is tested first, so a diagonal fling past both thresholds counts as
		// left or right. Example: a 150-pixel move to the left at 200 pixels per second exceeds
		// 100 on both counts and reports 3.
		if ((xVelocityValue > minVelocity) && (xValueSinceOnDown > minDistance)) {
			if (e1.getX() > e2.getX()) { // right to left
				callback.onSwipe(3);
			} else {
				callback.onSwipe(4);
			}
		} else if ((yVelocityValue > minVelocity)
				&& (yValueSinceOnDown > minDistance)) {
			if (e1.getY() > e2.getY()) {// bottom to up
				callback.onSwipe(1);
			} else {
				callback.onSwipe(2);
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent e) {
		if (touchMode == 2) {
			e.setAction(-13);
			activity.dispatchTouchEvent(e);
		}
		return false;
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent e) {
		tapPending = true;
		return false;
	}

}
