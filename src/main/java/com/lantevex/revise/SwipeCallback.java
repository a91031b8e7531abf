package com.lantevex.revise;

/**
 * Callback through which SwipeGestureListener reports a double tap or a swipe direction code.
 */
interface SwipeCallback {
	void onDoubleTapped();

	void onSwipe(int direction);
}
