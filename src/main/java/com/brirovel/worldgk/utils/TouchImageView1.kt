package com.brirovel.worldgk.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The question's picture; resetZoom puts it back to the scale it was first shown at. */
class TouchImageView1(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
    }
}
