package com.brirovel.worldgk

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import com.brirovel.worldgk.activity.CategoryListActivity
import com.brirovel.worldgk.activity.ContryListActivity
import com.brirovel.worldgk.activity.QuizPlayActivity
import com.brirovel.worldgk.activity.QuizPlayAdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTest() {
    private fun bannerIn(layout: LinearLayout): AdView {
        assertEquals(1, layout.childCount)
        return layout.getChildAt(0) as AdView
    }

    @Test
    fun bannersAndInterstitials() {
        val main = launcher()
        open(main, R.id.btnCountries)
        assertEquals(main.getString(R.string.full_add), ContryListActivity.mInterstitialAd!!.adUnitId)

        val answers = tapRow(open(main, R.id.btnQuestions), 0)
        assertEquals(main.getString(R.string.full_add), CategoryListActivity.mInterstitialAd!!.adUnitId)
        val banner = bannerIn(answers.findViewById(R.id.layout_add))
        assertEquals(AdSize.BANNER, banner.adSize)
        assertEquals(main.getString(R.string.baner_id), banner.adUnitId)
        val list = answers.findViewById<ListView>(R.id.listView)
        list.adapter.getView(0, null, list).findViewById<View>(R.id.layoutView).performClick()
        val big = bannerIn(ShadowDialog.getLatestDialog().findViewById(R.id.layout_add_bid))
        assertEquals(AdSize.MEDIUM_RECTANGLE, big.adSize)

        val quiz = tapRow(open(main, R.id.btnQuiz), 0)
        val quizBanner = bannerIn(quiz.findViewById(R.id.layout_add))
        assertTrue(quizBanner.adListener is QuizPlayAdListener)
        assertTrue(QuizPlayActivity.mRewardedVideoAd != null)
        assertEquals(main.getString(R.string.full_add), QuizPlayActivity.mInterstitialAd!!.adUnitId)
        // Not loaded here: it asks for another ad and shows nothing.
        QuizPlayActivity.displayInterstitial()
    }
}
