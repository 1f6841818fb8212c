/*
 * Mirrors the callbacks of Android's GestureDetector listeners, so a layout can pass each detected
 * gesture to one delegate; a Boolean result of true means the event was consumed.
 */
package com.kwai.network.ads

import android.view.MotionEvent

/** Takes the gestures AdGestureLayout detects. */
interface DelegateGestureListener {
    fun onSingleTapUp(e: MotionEvent): Boolean
    fun onDoubleTap(e: MotionEvent): Boolean
    fun onSingleTapConfirmed(e: MotionEvent): Boolean
    fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
    fun onLongPress(e: MotionEvent)
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean
}
