/*
 * Stops the touched view's parent from intercepting touches, and returns false so the event
 * continues.
 */
package com.brirovel.worldgk.activity

import android.view.MotionEvent
import android.view.View

internal object ScrollBlockTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
