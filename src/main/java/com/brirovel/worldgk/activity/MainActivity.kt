package com.brirovel.worldgk.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brirovel.worldgk.R

/** The launcher: opens the country list, the question lists and the quiz. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.btnCountries).setOnClickListener {
            startActivity(Intent(this, ContryListActivity::class.java))
        }
        findViewById<View>(R.id.btnQuestions).setOnClickListener {
            startActivity(Intent(this, CategoryListActivity::class.java))
        }
        // The same category list, marked with fromQue so that a tap starts the quiz.
        findViewById<View>(R.id.btnQuiz).setOnClickListener {
            startActivity(Intent(this, CategoryListActivity::class.java).putExtra("fromQue", "1"))
        }
    }
}
