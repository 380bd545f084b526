package com.brirovel.worldgk

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.brirovel.worldgk.activity.CategoryListActivity
import com.brirovel.worldgk.activity.ContryDetailActivity
import com.brirovel.worldgk.activity.ContryListActivity
import com.brirovel.worldgk.activity.QuestionAnswerActivity
import com.brirovel.worldgk.activity.QuizPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun launcherButtonsOpenTheirScreens() {
        val main = launcher()
        assertTrue(open(main, R.id.btnCountries) is ContryListActivity)
        val questions = open(main, R.id.btnQuestions) as CategoryListActivity
        assertNull(questions.intent.getStringExtra("fromQue"))
        val quiz = open(main, R.id.btnQuiz) as CategoryListActivity
        assertTrue(quiz.intent.getStringExtra("fromQue") != null)
    }

    @Test
    fun countryTapShowsItsDetails() {
        val list = open(launcher(), R.id.btnCountries)
        assertEquals(3, list.findViewById<ListView>(R.id.listView).adapter.count)
        val detail = tapRow(list, 1) as ContryDetailActivity
        assertEquals("Australia", text(detail, R.id.txtAppbarList))
        assertEquals("Canberra", text(detail, R.id.txtCapital))
        assertEquals("Kangaroo", text(detail, R.id.txtANimal))
        assertEquals("https://www.australia.gov.au", text(detail, R.id.txtWebLink))
        detail.findViewById<View>(R.id.imgBackList).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun categoryTapListsItsQuestions() {
        val answers = tapRow(open(launcher(), R.id.btnQuestions), 2) as QuestionAnswerActivity
        assertEquals("3", answers.intent.getStringExtra("cat_id"))
        assertEquals("Canada", text(answers, R.id.txtAppbarList))
        val list = answers.findViewById<ListView>(R.id.listView)
        assertEquals(4, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("Q - 1", row.findViewById<TextView>(R.id.abr_sno_txv_id).text.toString())
        assertEquals("What is the capital of Canada?", row.findViewById<TextView>(R.id.abr_txv1_id).text.toString())
        assertEquals("Ottawa", row.findViewById<TextView>(R.id.abr_txv2_id).text.toString())
        answers.findViewById<View>(R.id.imgBackList).performClick()
        assertTrue(answers.isFinishing)
    }

    @Test
    fun quizCategoryTapStartsTheQuiz() {
        val quiz = tapRow(open(launcher(), R.id.btnQuiz), 0) as QuizPlayActivity
        assertEquals("1", quiz.intent.getStringExtra("cat_id"))
        assertEquals("India", quiz.intent.getStringExtra("cat_name"))
        assertTrue(quiz.intent.getStringExtra("fromQue") != null)
    }

    @Test
    fun questionDialogSharesAndCopies() {
        val answers = tapRow(open(launcher(), R.id.btnQuestions), 2) as QuestionAnswerActivity
        val list = answers.findViewById<ListView>(R.id.listView)
        val row = list.adapter.getView(1, null, list)
        val expected = "Question : Which animal is an official emblem of Canada?\nAnswer : Beaver"

        row.findViewById<View>(R.id.layoutView).performClick()
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("No: 2", dialog.findViewById<TextView>(R.id.txtNumber).text.toString())
        assertEquals("Beaver", dialog.findViewById<TextView>(R.id.txtAnswerValue).text.toString())
        dialog.findViewById<View>(R.id.txtShare).performClick()
        val chooser = lastIntent(answers)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith(expected + "\n"))
        assertTrue(shared, shared.endsWith("https://play.google.com/store/apps/details?id=com.brirovel.worldgk"))
        assertTrue(!dialog.isShowing)

        row.findViewById<View>(R.id.layoutView).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.txtCopy).performClick()
        val clipboard = answers.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(expected, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast())
    }
}
