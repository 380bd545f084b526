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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/** Lists the countries of the shipped database; a tap opens ContryDetailActivity. */
class ContryListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_activity)
        findViewById<TextView>(R.id.txtAppbarList).setText("Countries")
        findViewById<ImageView>(R.id.imgBackList).setOnClickListener { finish() }
        val db = DatabasehelperC(this)
        try {
            db.createDataBase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val contries = db.getQuizQuestionAns()
        val listView = findViewById<ListView>(R.id.listView)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, contries.map { it.country })
        // ContryDetailActivity reads the whole model under "contry_name".
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, ContryDetailActivity::class.java).putExtra("contry_name", contries[position]))
        }
        mInterstitialAd = loadInterstitial(this)
    }

    companion object {
        /** Shown, and then cleared, by ContryDetailActivity. */
        var mInterstitialAd: InterstitialAd? = null

        /** A new interstitial for R.string.full_add, already asked to load. */
        fun loadInterstitial(activity: AppCompatActivity): InterstitialAd {
            val ad = InterstitialAd(activity)
            ad.adUnitId = activity.getString(R.string.full_add)
            ad.loadAd(AdRequest.Builder().build())
            return ad
        }
    }
}
