/*
 * Tests that AdGestureLayout passes touches to a gesture detector whose callbacks reach the
 * delegate listener, and that it intercepts the rest of a gesture once a long press fires. event
 * keeps the down time of the latest ACTION_DOWN so later events in that gesture share it. Time
 * moves forward by idling the main looper, which is what lets delayed detector messages such as
 * tap confirmation and long press fire.
 */
package com.kwai.network.feature.reward.kwai.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.kwai.network.ads.DelegateGestureListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdGestureLayoutTest {
    private val calls = mutableListOf<String>()
    private val layout = AdGestureLayout(RuntimeEnvironment.getApplication()).apply {
        setDelegateGestureDetector(object : DelegateGestureListener {
            // Each expression-bodied callback returns the result of calls.add, which is true, so
            // it reports the event as handled.
            override fun onSingleTapUp(e: MotionEvent) = calls.add("tapUp")
            override fun onDoubleTap(e: MotionEvent) = calls.add("doubleTap")
            override fun onSingleTapConfirmed(e: MotionEvent) = calls.add("tapConfirmed")
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float) = calls.add("fling")
            // onLongPress returns nothing, so it uses a block body instead of the add result.
            override fun onLongPress(e: MotionEvent) {
                calls.add("longPress")
            }
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) = calls.add("scroll")
        })
    }
    private var downTime = 0L

    private fun event(action: Int, x: Float, afterMs: Long = 0): MotionEvent {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
        // Every event uses y 10 and only x varies, so movement is purely horizontal; a move from
        // 10 to 200 is a 190-pixel jump.
        return MotionEvent.obtain(downTime, downTime + afterMs, action, x, 10f, 0)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun tapsFlingsAndScrollsReachTheListener() {
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f))
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10f, 50))
        // Idling 1000 ms lets the double-tap window pass, so the detector posts tapConfirmed after
        // tapUp.
        idle(1000)
        assertEquals(listOf("tapUp", "tapConfirmed"), calls)
        calls.clear()
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f))
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200f, 10))
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 400f, 20))
        // A 390-pixel move within 20 ms counts as both a scroll and a fling, and both fire on the
        // events themselves without any idling.
        assertEquals(listOf("scroll", "fling"), calls)
    }

    @Test
    fun afterALongPressTheRestOfTheGestureIsIntercepted() {
        val down = event(MotionEvent.ACTION_DOWN, 10f)
        layout.dispatchTouchEvent(down)
        // Before the long press timeout passes, the down is not intercepted, so children still
        // receive it.
        assertFalse(layout.onInterceptTouchEvent(down))
        idle(ViewConfiguration.getLongPressTimeout() + 100L)
        assertEquals(listOf("longPress"), calls)
        // After the long press, a later move in the same gesture is intercepted and taken from the
        // children.
        assertTrue(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 12f, 700)))
        // A new down resets that state, so a fresh gesture is not intercepted.
        assertFalse(layout.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 10f)))
    }
}
