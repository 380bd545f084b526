package com.brirovel.worldgk.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirovel.worldgk.R
import com.brirovel.worldgk.utils.DatabasehelperC
import com.google.android.gms.ads.InterstitialAd

/**
 * Lists the categories. A tap opens QuestionAnswerActivity, or QuizPlayActivity when this screen
 * was opened with the extra fromQue.
 */
class CategoryListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_activity)
        val fromQue = intent.getStringExtra("fromQue")
        findViewById<TextView>(R.id.txtAppbarList).setText(if (fromQue != null) "Quiz" else "Questions")
        findViewById<ImageView>(R.id.imgBackList).setOnClickListener { finish() }
        val db = DatabasehelperC(this)
        try {
            db.createDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val categories = db.getCategorylists1()
        val listView = findViewById<ListView>(R.id.listView)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, categories.map { it.cat_name })
        listView.setOnItemClickListener { _, _, position, _ ->
            val next = if (fromQue != null) QuizPlayActivity::class.java else QuestionAnswerActivity::class.java
            startActivity(
                Intent(this, next)
                    .putExtra("cat_id", categories[position].cat_id)
                    .putExtra("cat_name", categories[position].cat_name)
                    .putExtra("fromQue", fromQue)
            )
        }
        mInterstitialAd = ContryListActivity.loadInterstitial(this)
    }

    companion object {
        /** Shown by QuestionAnswerActivity and QuizPlayActivity. */
        var mInterstitialAd: InterstitialAd? = null
    }
}
