package com.brirovel.worldgk.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirovel.worldgk.R

/** The result of a quiz, as QuizPlayActivity.levelCompleted hands it over in its companion. */
class QuizTestCompleteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_complete)
        findViewById<TextView>(R.id.txtAppbarList).setText("Result")
        findViewById<ImageView>(R.id.imgBackList).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtTotal).setText("Questions: " + QuizPlayActivity.TotalQuestion)
        findViewById<TextView>(R.id.txtRight).setText("Right: " + QuizPlayActivity.CoreectQuetion)
        findViewById<TextView>(R.id.txtWrong).setText("Wrong: " + QuizPlayActivity.WrongQuation)
    }
}
