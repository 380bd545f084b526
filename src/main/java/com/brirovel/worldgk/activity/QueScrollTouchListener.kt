/*
 * On each touch, finds the child with id queScroll inside the touched view and lets that child's
 * parent intercept touches again. It returns false so that normal handling continues.
 */
package com.brirovel.worldgk.activity

import android.view.MotionEvent
import android.view.View
import com.brirovel.worldgk.R

internal object QueScrollTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        val queScroll = view.findViewById<View>(R.id.queScroll)
        queScroll.parent.requestDisallowInterceptTouchEvent(false)
        return false
    }
}
