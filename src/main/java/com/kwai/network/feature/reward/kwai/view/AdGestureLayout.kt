/*
 * Wraps its children in a touch layer that feeds every event to an optional GestureDetector, whose
 * callbacks are forwarded to a DelegateGestureListener while normal dispatch to children goes on.
 * A detected long press sets a flag that makes onInterceptTouchEvent take the rest of that gesture
 * away from the children, and the next ACTION_DOWN clears it. With no listener set there is no
 * detector, and interception falls back to FrameLayout's default.
 */
package com.kwai.network.feature.reward.kwai.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.kwai.network.ads.AdLogger
import com.kwai.network.ads.DelegateGestureListener

class AdGestureLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setDelegateGestureDetector gets a non-null listener; read by dispatchTouchEvent
     * and onInterceptTouchEvent.
     */
    private var gestureDetector: GestureDetector? = null

    // Set by a long press so that the rest of the gesture is intercepted by this layout
    private var longPressed = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        Log.d("AdGestureLayout", "dispatchTouchEvent ev:${ev?.action}")
        // The detector sees each event before the children do, so gestures are still reported when
        // a child consumes the event.
        gestureDetector?.onTouchEvent(ev)
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            AdLogger.logError("AdGestureLayout", "dispatchTouchEvent error", e)
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        AdLogger.log("AdGestureLayout", "onInterceptTouchEvent ev:${ev?.action}")
        if (gestureDetector == null) {
            return super.onInterceptTouchEvent(ev)
        }
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            AdLogger.log("AdGestureLayout", "requestDisallowInterceptTouchEvent")
            // Each new gesture starts clean, so a long press in an earlier gesture does not steal
            // the next one.
            longPressed = false
        }
        // Once the flag is set, returning true makes the framework cancel the child's stream and
        // send later events of this gesture to onTouchEvent.
        return longPressed || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        AdLogger.log("AdGestureLayout", "onTouchEvent ev:${event?.action}")
        // Consuming every event keeps this layout the target of a gesture once it has claimed it.
        return true
    }

    fun setDelegateGestureDetector(listener: DelegateGestureListener?) {
        // A null listener leaves any earlier detector in place.
        listener?.let { delegate ->
            gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        AdLogger.log("AdGestureLayout", "onSingleTapUp")
                        return delegate.onSingleTapUp(e)
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        AdLogger.log("AdGestureLayout", "onDoubleTap")
                        return delegate.onDoubleTap(e)
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        AdLogger.log("AdGestureLayout", "onSingleTapConfirmed")
                        delegate.onSingleTapConfirmed(e)
                        // The delegate's result is ignored; the superclass return value is used.
                        return super.onSingleTapConfirmed(e)
                    }

                    override fun onFling(
                        e1: MotionEvent,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float,
                    ): Boolean {
                        AdLogger.log("AdGestureLayout", "onFling")
                        return delegate.onFling(e1, e2, velocityX, velocityY)
                    }

                    override fun onLongPress(e: MotionEvent) {
                        super.onLongPress(e)
                        AdLogger.log("AdGestureLayout", "onLongPress")
                        // Long press is raised from the detector's timer, so the flag takes effect
                        // at the next intercepted event.
                        longPressed = true
                        delegate.onLongPress(e)
                    }

                    override fun onScroll(
                        e1: MotionEvent,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float,
                    ): Boolean {
                        AdLogger.log("AdGestureLayout", "onScroll")
                        return delegate.onScroll(e1, e2, distanceX, distanceY)
                    }
                })
        }
    }
}
