package com.brirovel.worldgk.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ProgressBar
import com.brirovel.worldgk.activity.QuizPlayActivity

/** An option's horizontal bar, drawn in QuizPlayActivity's AUD_* colours once SetAttributes runs. */
class Progress(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun SetAttributes() {
        progressTintList = ColorStateList.valueOf(Color.parseColor(QuizPlayActivity.AUD_PROGRESS_COLOR))
        progressBackgroundTintList =
            ColorStateList.valueOf(Color.parseColor(QuizPlayActivity.AUD_PROGRESS_BG_COLOR))
    }
}
