package com.brirovel.worldgk

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.brirovel.worldgk.activity.QueScrollTouchListener
import com.brirovel.worldgk.activity.QuizPlayActivity
import com.brirovel.worldgk.activity.QuizTestCompleteActivity
import com.brirovel.worldgk.activity.ScrollBlockTouchListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class QuizPlayActivityTest : AppTest() {
    private val optionLayouts = mapOf("A" to R.id.a_layout, "B" to R.id.b_layout, "C" to R.id.c_layout, "D" to R.id.d_layout)

    /** The quiz on Canada, opened from the launcher's Quiz button. */
    private fun startQuiz() = tapRow(open(launcher(), R.id.btnQuiz), 2) as QuizPlayActivity

    private fun QuizPlayActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun QuizPlayActivity.rightLetter() = QuizPlayActivity.questionList!![questionIndex].ans!!

    private fun QuizPlayActivity.tap(right: Boolean): View {
        val letter = if (right) rightLetter() else optionLayouts.keys.first { it != rightLetter() }
        return findViewById<View>(optionLayouts.getValue(letter)).apply { performClick() }
    }

    private fun backgroundOf(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun tapsMarkRightAndWrongAndMoveOn() {
        val quiz = startQuiz()
        assertEquals(10, QuizPlayActivity.questionList!!.size)
        assertTrue(QuizPlayActivity.questionList!!.all { it.question!!.contains("Canada") })
        val question = quiz.text(R.id.txtQuestion)
        assertEquals(QuizPlayActivity.questionList!![0].question, question)

        val right = quiz.tap(right = true)
        assertEquals(R.drawable.right_gradient, backgroundOf(right))
        assertEquals("1", quiz.text(R.id.txtTrueQuestion))
        assertEquals(1, quiz.findViewById<ProgressBar>(R.id.rightProgress).progress)
        assertFalse(quiz.findViewById<View>(R.id.a_layout).isClickable)
        idle(1000)
        assertEquals(1, quiz.questionIndex)
        assertEquals(R.drawable.answer_bg, backgroundOf(right))

        val rightLayout = quiz.findViewById<View>(optionLayouts.getValue(quiz.rightLetter()))
        val wrong = quiz.tap(right = false)
        assertEquals(R.drawable.wrong_gradient, backgroundOf(wrong))
        assertEquals(R.drawable.right_gradient, backgroundOf(rightLayout))
        assertTrue(rightLayout.animation != null)
        assertEquals("1", quiz.text(R.id.txtFalseQuestion))
        assertEquals(1, quiz.findViewById<ProgressBar>(R.id.wrongProgress).progress)
        assertEquals("1", quiz.text(R.id.txtTrueQuestion))
    }

    @Test
    fun timeoutCountsAsWrong() {
        val quiz = startQuiz()
        idle(1_000)
        // The ring is the part of the 25 seconds that is left, and shows those seconds inside.
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        quiz.findViewById<View>(R.id.circleTimer).apply { layout(0, 0, 100, 100) }.draw(canvas)
        val secondsLeft = shadowOf(canvas).getDrawnTextEvent(0).text.toInt()
        assertTrue(secondsLeft in 20..24)
        assertEquals(360f * secondsLeft / 25, shadowOf(canvas).getDrawnArc(1).sweepAngle, 0.01f)
        idle(23_000)
        assertEquals("0", quiz.text(R.id.txtFalseQuestion))
        idle(1_100)
        assertEquals("1", quiz.text(R.id.txtFalseQuestion))
        assertEquals(1, quiz.questionIndex)
        assertEquals("0", quiz.text(R.id.txtTrueQuestion))
    }

    @Test
    fun tenthAnswerOpensTheResult() {
        val quiz = startQuiz()
        repeat(10) { n ->
            quiz.tap(right = n < 7)
            idle(1000)
        }
        assertTrue(quiz.isFinishing)
        val result = follow(quiz) as QuizTestCompleteActivity
        assertEquals("Questions: 10", result.findViewById<TextView>(R.id.txtTotal).text.toString())
        assertEquals("Right: 7", result.findViewById<TextView>(R.id.txtRight).text.toString())
        assertEquals("Wrong: 3", result.findViewById<TextView>(R.id.txtWrong).text.toString())
    }

    @Test
    fun leavingAsksAndNoResumesTheTimeLeft() {
        val quiz = startQuiz()
        idle(5_000)
        quiz.findViewById<View>(R.id.imgBackList).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        idle(60_000)
        assertEquals("0", quiz.text(R.id.txtFalseQuestion))

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle(0)
        assertFalse(quiz.isFinishing)
        idle(19_000)
        assertEquals("0", quiz.text(R.id.txtFalseQuestion))
        idle(2_000)
        assertEquals("1", quiz.text(R.id.txtFalseQuestion))

        quiz.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun leavingRightAfterAnAnswerEndsTheQuiz() {
        val list = open(launcher(), R.id.btnQuiz)
        list.findViewById<ListView>(R.id.listView).performItemClick(null, 2, 0)
        val controller = Robolectric.buildActivity(QuizPlayActivity::class.java, lastIntent(list)).setup()
        val quiz = controller.get()
        quiz.tap(right = true)
        quiz.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        controller.pause().stop().destroy()
        idle(300_000)
        // Nothing goes on counting down on the closed screen, and no result screen opens.
        assertEquals(0L, QuizPlayActivity.leftTime)
        assertNull(shadowOf(quiz).nextStartedActivity)
    }

    @Test
    fun textSizeAndScrolling() {
        val quiz = startQuiz()
        val metrics = quiz.resources.displayMetrics
        val question = quiz.findViewById<TextView>(R.id.txtQuestion)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics), question.textSize)
        QuizPlayActivity.ChangeTextSize(18)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, metrics), question.textSize)
        assertEquals(question.textSize, quiz.findViewById<TextView>(R.id.btnOpt4).textSize)

        val mainScroll = quiz.findViewById<View>(R.id.mainScroll)
        val queScroll = quiz.findViewById<View>(R.id.queScroll)
        assertSame(QueScrollTouchListener, shadowOf(mainScroll).onTouchListener)
        assertSame(ScrollBlockTouchListener, shadowOf(queScroll).onTouchListener)
        // QueScrollTouchListener looks up queScroll inside the touched mainScroll.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        mainScroll.dispatchTouchEvent(down)
        queScroll.dispatchTouchEvent(down)
    }
}
