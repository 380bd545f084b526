/*
 * Runs a timed ten-question quiz for one category and shows banner, interstitial and rewarded ads
 * around it. onCreate binds the views through resetAllValue, which loads the category's questions
 * from the local database, draws ten at random and shows the first with nextQuizQuestion. A tap on
 * an option goes through onClick to AddReview, which scores it, highlights the correct option and
 * posts mUpdateUITimerTask to show the next question a second later. A countdown that runs out
 * does the same through Timer.onFinish. Once ten questions have passed, levelCompleted stores the
 * counts in the companion and opens the results screen. Much of the state, including the question
 * list, the remaining time and several views, lives in the companion and is shared across
 * instances.
 */
package com.brirovel.worldgk.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.brirovel.worldgk.R
import com.brirovel.worldgk.model.QuizQuestionlist
import com.brirovel.worldgk.utils.CircleTimer
import com.brirovel.worldgk.utils.DatabasehelperC
import com.brirovel.worldgk.utils.EncryptDecrypt
import com.brirovel.worldgk.utils.Progress
import com.brirovel.worldgk.utils.TouchImageView1

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Random

/**
 * Implements View.OnClickListener so that the five answer rows share one onClick, which onCreate
 * registers on each of them.
 */
class QuizPlayActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * The question currently on screen. nextQuizQuestion sets it, and onClick sets it again, from
     * questionList at questionIndex.
     */
    var question: QuizQuestionlist? = null
    /**
     * Zero-based position in questionList. AddReview and Timer.onFinish advance it before the next
     * question is shown, and reaching MAX_QUESTION_PER_LEVEL ends the level.
     */
    var questionIndex = 0
    var btnPosition = 0
    /**
     * Running total: FOR_CORRECT_ANS is added per right answer and PENALTY is subtracted per wrong
     * answer or timeout. With 7 right and 3 wrong it comes to 7*4 - 3*2 = 22.
     */
    var score = 0
    /**
     * Counts shown in tvRight and tvWrong and on rightProgress and wrongProgress. A timeout raises
     * the incorrect count.
     */
    var correctQuestion = 0
    var inCorrectQuestion = 0
    var rightAns = 0

    /**
     * Letter labels of the five rows. onClick makes them visible again when it hides the per-row
     * Progress views.
     */
    var option_a: TextView? = null
    var option_b: TextView? = null
    var option_c: TextView? = null
    var option_d: TextView? = null
    var option_e: TextView? = null
    var tvRight: TextView? = null
    var tvWrong: TextView? = null
    var playLayout : RelativeLayout? = null
    var checkLayout: RelativeLayout? = null

    var btnTry : Button? = null

    /**
     * Clickable answer rows whose ids are registered in onCreate and matched in onClick. Each row
     * is disabled after a tap and re-enabled by nextQuizQuestion.
     */
    var layout_A: RelativeLayout? = null
    var layout_B: RelativeLayout? = null
    var layout_C: RelativeLayout? = null
    var layout_D: RelativeLayout? = null
    var layout_E: RelativeLayout? = null

    /**
     * Entry animations replayed on the option and question text views for every new question.
     * Fade_in is loaded from the fade_out resource.
     */
    var RightSwipe_A: Animation? = null
    var RightSwipe_B: Animation? = null
    var RightSwipe_C: Animation? = null
    var RightSwipe_D: Animation? = null
    var RightSwipe_E: Animation? = null
    var Fade_in: Animation? = null
    var fifty_fifty_anim: Animation? = null

    /**
     * Pulse for the correct row. resetAllValue sets it to repeat in reverse without end, so only
     * clearAnimation in nextQuizQuestion stops it.
     */
    private var animation: Animation? = null

    var isDialogOpen = false

    var imgQuestion: TouchImageView1? = null
    var imgProgress: ProgressBar? = null
    var rightProgress: ProgressBar? = null
    var wrongProgress: ProgressBar? = null

    var progressBar: ProgressBar? = null
    var imgZoom : ImageView? = null
    var click = 0

    /**
     * Size passed to ChangeTextSize, which applies it in sp to the question and option views.
     */
    var textSize = 12
    lateinit var encryptDecrypt: EncryptDecrypt

    var mainLayout : RelativeLayout? = null

    /**
     * Extra taken from the starting intent and passed on unchanged to the results screen.
     */
    var fromQue : String? =null

    var mainScroll : ScrollView? = null
    var queScroll : ScrollView? = null

    var cat_id = ""
    var cat_name = ""
    var db: DatabasehelperC? = null
    var txtTitle : TextView? = null
    var imgBackList : ImageView? = null


    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread.
     * onDestroy removes the pending one.
     */
    private val mHandler = Handler()
    /**
     * Shows the next question unless checkLayout is visible. AddReview posts it after 1000 ms and
     * Timer.onFinish after 100 ms, and both advance questionIndex before it runs, so it reads the
     * new index.
     */
    private val mUpdateUITimerTask: Runnable = object : Runnable {
        override fun run() {
            if (applicationContext != null) {
                if (checkLayout!!.visibility != View.VISIBLE) {
                    nextQuizQuestion()
                }
            }
        }
    }

    /**
     * Order matters here. cat_name must be read before resetAllValue, because that call loads the
     * questions and starts the first countdown. The ring limits and the interstitial are set up
     * only after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)

        mainLayout = findViewById(R.id.play_layout)
        txtTitle = findViewById(R.id.txtAppbarList)
        imgBackList = findViewById(R.id.imgBackList)
        txtTitle?.setText("Test")
        imgBackList?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
              onBackPressed()
            }
        })
        // Stored in the companion. PlayAreaLeaveDialog finishes the activity through this
        // reference.
        context = this
        fromQue = intent.getStringExtra("fromQue")

        encryptDecrypt = EncryptDecrypt()
        cat_id = intent.getStringExtra("cat_id")
        cat_name= intent.getStringExtra("cat_name")

        // Each row gets this activity as its listener, and onClick tells the rows apart by view
        // id.
        val popUpViewLayoutIds = intArrayOf(
            R.id.a_layout,
            R.id.b_layout,
            R.id.c_layout,
            R.id.d_layout,
            R.id.e_layout
        )

        for (i in popUpViewLayoutIds.indices) {
            findViewById<View>(popUpViewLayoutIds[i]).setOnClickListener(this)
        }


        showBannerAds(findViewById<LinearLayout>(R.id.layout_add))

        RightSwipe_A = AnimationUtils.loadAnimation(context, R.anim.anim_right_a)
        RightSwipe_B = AnimationUtils.loadAnimation(context, R.anim.anim_right_b)
        RightSwipe_C = AnimationUtils.loadAnimation(context, R.anim.anim_right_c)
        RightSwipe_D = AnimationUtils.loadAnimation(context, R.anim.anim_right_d)
        RightSwipe_E = AnimationUtils.loadAnimation(context, R.anim.anim_right_e)
        Fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        fifty_fifty_anim = AnimationUtils.loadAnimation(context, R.anim.fifty_fifty)

        resetAllValue()

        // Shows CategoryListActivity's interstitial on some openings, as decided in displayAdd.
        displayAdd()
        loadRewardedVideoAdd()
        // let the outer scroll view intercept touches again
        mainScroll!!.setOnTouchListener(QueScrollTouchListener)
        // keep the parent from stealing touches while the question scrolls
        queScroll!!.setOnTouchListener(ScrollBlockTouchListener)

        // The ring's scale runs from 0 to 25.0 seconds, the whole TIME_PER_QUESTION.
        progressTimer?.setMaxProgress(CIRCULAR_MAX_PROGRESS)
        // Starts the ring full. The first onTick then sets it to the whole seconds left.
        progressTimer?.setCurrentProgress(CIRCULAR_MAX_PROGRESS)


        // The interstitial pauses play: opening it stops the countdown and closing it starts a new
        // one. Any exception while building it is only printed.
        try {
            interstitial = InterstitialAd(this)

            interstitial!!.setAdUnitId(getString(R.string.full_add))
            adRequest = AdRequest.Builder().build()
            interstitial!!.loadAd(adRequest)
            interstitial!!.setAdListener(object : AdListener() {
                override fun onAdOpened() {
                    stopTimer()
                }

                override fun onAdClosed() {
                    if(tvAlert!!.text!="No enough Question"){
                        // starTimer begins a full TIME_PER_QUESTION countdown, not the time that
                        // was left when the ad opened. Nothing is restarted while tvAlert shows
                        // exactly that text.
                        starTimer()
                    }

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads a rewarded video into the shared companion field. Nothing in this class shows it.
     */
    private fun loadRewardedVideoAdd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd?.loadAd(
            resources.getString(R.string.video_ad),
            AdRequest.Builder().build()
        )


    }

    /**
     * Builds a new banner on every call and adds it to the given layout before loading it, so two
     * calls add two banners.
     */
    fun showBannerAds(linearLayout: LinearLayout){

        val adRequest = AdRequest.Builder().build()
        val mAdView1 = AdView(this)
        mAdView1.adUnitId = resources.getString(R.string.baner_id)
        mAdView1.adSize = AdSize.BANNER
        mAdView1.adListener = QuizPlayAdListener()
        linearLayout.addView(mAdView1)
        mAdView1.loadAd(adRequest)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Binds every view, resets the on-screen right and wrong counts, applies text sizes and
     * prepares the option Progress views, then opens the database and loads the questions. That
     * last step shows the first question and starts its countdown, so all the bindings above must
     * come first.
     */
    fun resetAllValue() {
        playLayout = findViewById(R.id.innerLayout)
        tvIndex = findViewById(R.id.tvIndex)
        progressTimer = findViewById(R.id.circleTimer)
        mainScroll = findViewById(R.id.mainScroll)
        queScroll = findViewById(R.id.queScroll)
        progressBar = findViewById(R.id.progressBar)
        imgProgress = findViewById(R.id.imgProgress)
        rightProgress = findViewById(R.id.rightProgress)
        wrongProgress = findViewById(R.id.wrongProgress)
        imgQuestion = findViewById(R.id.imgQuestion)
        tvAlert = findViewById(R.id.tvNoConnection)
        checkLayout = findViewById(R.id.checkLayout)
        btnTry = findViewById(R.id.btnTry)
        btnOpt1 = findViewById(R.id.btnOpt1)
        btnOpt2 = findViewById(R.id.btnOpt2)
        btnOpt3 = findViewById(R.id.btnOpt3)
        btnOpt4 = findViewById(R.id.btnOpt4)
        btnOpt5 = findViewById(R.id.btnOpt5)
        option_a = findViewById(R.id.option_a)
        option_b = findViewById(R.id.option_b)
        option_c = findViewById(R.id.option_c)
        option_d = findViewById(R.id.option_d)
        option_e = findViewById(R.id.option_e)
        imgZoom = findViewById(R.id.imgZoom)
        tvAlert?.setText(getString(R.string.check_connection))

        tvRight = findViewById(R.id.txtTrueQuestion)
        tvRight?.setText("0")

        tvWrong = findViewById(R.id.txtFalseQuestion)
        tvWrong?.setText("0")

        txtQuestion = findViewById(R.id.txtQuestion)
        txtQuestion1 = findViewById(R.id.txtQuestion1)

        layout_A = findViewById(R.id.a_layout)
        layout_B = findViewById(R.id.b_layout)
        layout_C = findViewById(R.id.c_layout)
        layout_D = findViewById(R.id.d_layout)
        layout_E = findViewById(R.id.e_layout)

        // Must follow the bindings of txtQuestion, txtQuestion1 and btnOpt1 to btnOpt5, because
        // ChangeTextSize skips any view that is still null.
        ChangeTextSize(textSize)
        progressBarTwo_A = findViewById<Progress>(R.id.progress_A)
        progressBarTwo_B = findViewById<Progress>(R.id.progress_B)
        progressBarTwo_C = findViewById<Progress>(R.id.progress_C)
        progressBarTwo_D = findViewById<Progress>(R.id.progress_D)
        progressBarTwo_E = findViewById<Progress>(R.id.progress_E)

        progressBarTwo_A?.SetAttributes()
        progressBarTwo_B?.SetAttributes()
        progressBarTwo_C?.SetAttributes()
        progressBarTwo_D?.SetAttributes()
        progressBarTwo_E?.SetAttributes()


        animation = AnimationUtils.loadAnimation(context, R.anim.right_ans_anim)
        // Half a second per pass. With REVERSE and INFINITE the row fades back and forth until it
        // is cleared.
        if (animation != null) animation!!.duration = 500
        animation?.interpolator = LinearInterpolator()
        animation?.repeatCount = Animation.INFINITE
        animation?.repeatMode = Animation.REVERSE

        // The bars hold one step per question of the level.
        rightProgress?.setMax(MAX_QUESTION_PER_LEVEL)
        wrongProgress?.setMax(MAX_QUESTION_PER_LEVEL)

        db = DatabasehelperC(this)
        if(db!=null){
            // A failure to create the database is only printed, and the questions are still read
            // afterwards.
            try {
                db!!.createDataBase()
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
        getQuestionsFromDatabase(db,cat_name)
    }

    /**
     * Resets the board and shows questionList[questionIndex]. It first cancels the old countdown
     * and starts a full one, then zeroes leftTime so that onResume cannot rebuild a timer from the
     * previous question's remainder. Question and option texts are stored encrypted. Each is
     * decrypted with a key that is itself decrypted from a constant, then rendered as HTML. A
     * decryption error is printed, and any view not yet set keeps its previous text.
     */
    private fun nextQuizQuestion() {
        stopTimer()
        starTimer()

        leftTime = 0
        setAgain()
        // After ten questions have been answered or timed out, this hands off to the results
        // screen. questionList holds exactly ten entries, so the display check below is then
        // skipped.
        if(questionIndex >= MAX_QUESTION_PER_LEVEL){
            levelCompleted()
        }
        invalidateOptionsMenu()
        // Clears the green and red marks and the pulse left by AddReview, and re-enables the rows
        // it disabled.
        layout_A!!.setBackgroundResource(R.drawable.answer_bg)
        layout_B!!.setBackgroundResource(R.drawable.answer_bg)
        layout_C!!.setBackgroundResource(R.drawable.answer_bg)
        layout_D!!.setBackgroundResource(R.drawable.answer_bg)
        layout_E!!.setBackgroundResource(R.drawable.answer_bg)
        layout_A!!.clearAnimation()
        layout_B!!.clearAnimation()
        layout_C!!.clearAnimation()
        layout_D!!.clearAnimation()
        layout_E!!.clearAnimation()
        layout_A!!.setClickable(true)
        layout_B!!.setClickable(true)
        layout_C!!.setClickable(true)
        layout_D!!.setClickable(true)
        layout_E!!.setClickable(true)

        btnOpt1!!.startAnimation(RightSwipe_A)
        btnOpt2!!.startAnimation(RightSwipe_B)
        btnOpt3!!.startAnimation(RightSwipe_C)
        btnOpt4!!.startAnimation(RightSwipe_D)
        btnOpt5!!.startAnimation(RightSwipe_E)
        txtQuestion1!!.startAnimation(Fade_in)
        txtQuestion!!.startAnimation(Fade_in)
        // True while questionIndex is below ten, because getRandomElement returns exactly
        // MAX_QUESTION_PER_LEVEL entries.
        if (questionIndex < questionList!!.size) {
            question = questionList!![questionIndex]
            val questionNumber = questionIndex + 1
            imgQuestion?.resetZoom()
            // questionIndex is zero-based, so the first question shows "1".
            tvIndex?.setText(questionNumber.toString())
            // Only the text form of the question is shown. The image views and txtQuestion1 are
            // hidden, and both text views receive the same string.
            imgZoom!!.visibility =View.GONE
            imgQuestion?.visibility =View.GONE
            txtQuestion1!!.visibility =View.GONE
            txtQuestion!!.visibility =View.VISIBLE
            try {
                txtQuestion!!.setText(
                    Html.fromHtml(
                        encryptDecrypt.decrypt(
                            question?.question,
                            encryptDecrypt.decrypt("kE1TXc1dkg9khXu9i0Bf3g==", "val1")
                        )
                    )
                )

                txtQuestion1!!.setText(
                    Html.fromHtml(
                        encryptDecrypt.decrypt(
                            question?.question,
                            encryptDecrypt.decrypt("kE1TXc1dkg9khXu9i0Bf3g==", "val1")
                        )
                    )
                )

            }catch (e:GeneralSecurityException){
                e.printStackTrace()
            }catch (e:IOException){
                e.printStackTrace()
            }

            try {
                btnOpt1!!.setText(
                    Html.fromHtml(
                        encryptDecrypt.decrypt(
                            question?.opt1?.trim(),
                            encryptDecrypt.decrypt("MV9HUqEdY2y/oWDKlKSI4w==", "val3")
                        )
                    )
                )

                btnOpt2!!.setText(
                    Html.fromHtml(
                        encryptDecrypt.decrypt(
                            question?.opt2?.trim(),
                            encryptDecrypt.decrypt("VzJBkteaSDFHdy7KektGHw==", "val4")
                        )
                    )
                )

                btnOpt3!!.setText(
                    Html.fromHtml(
                        encryptDecrypt.decrypt(
                            question?.opt3?.trim(),
                            encryptDecrypt.decrypt("j+K0ZYUnzZIA2FuWSLCWEg==", "val5")
                        )
                    )
                )

                btnOpt4!!.setText(
                    Html.fromHtml(
                        encryptDecrypt.decrypt(
                            question?.opt4?.trim(),
                            encryptDecrypt.decrypt("OnPl+iBXnJqy1dzTcGGUOQ==", "val6")
                        )
                    )
                )

            }catch (e:GeneralSecurityException){
                e.printStackTrace()
            }catch (e:IOException){
                e.printStackTrace()
            }


        }

    }

    /**
     * Copies the totals into companion fields, which outlive this activity, stops the countdown
     * and opens QuizTestCompleteActivity. finish() does not return early, so blankAllValue still
     * runs and zeroes the counters after they have been copied.
     */
    fun levelCompleted() {
        TotalQuestion = MAX_QUESTION_PER_LEVEL
        CoreectQuetion = correctQuestion
        WrongQuation = inCorrectQuestion
        stopTimer()
        val i_completed = Intent(applicationContext, QuizTestCompleteActivity::class.java)
        i_completed.putExtra("fromQue",fromQue)
        startActivity(i_completed)
        finish()
        blankAllValue()
    }

    /**
     * Judges the tapped row. All rows are disabled first so that a second tap cannot score the
     * same question twice. The correct letter and its option text are decrypted, and after a
     * decryption error both stay empty. A match adds FOR_CORRECT_ANS and turns the tapped row
     * green. Otherwise PENALTY is subtracted and the row turns red. The countdown then stops,
     * questionIndex advances and the next question is posted one second later.
     */
    fun AddReview(question: QuizQuestionlist?, tvBtnOpt: TextView?, layout: RelativeLayout?) {
        var rightText = ""
        layout_A!!.setClickable(false)
        layout_B!!.setClickable(false)
        layout_C!!.setClickable(false)
        layout_D!!.setClickable(false)
        layout_E!!.setClickable(false)
        var ans = ""
        try {
            ans = encryptDecrypt.decrypt(
                question?.ans, encryptDecrypt.decrypt(
                    "bzAi5H58OaookW2dgAYFjg==", "val2"
                )
            )
        }catch (e:GeneralSecurityException){
            e.printStackTrace()
        }catch (e:IOException){
            e.printStackTrace()
        }
        try {
            rightText =
                if (ans == "A") {
                    encryptDecrypt.decrypt(
                        question?.opt1,
                        encryptDecrypt.decrypt("MV9HUqEdY2y/oWDKlKSI4w==", "val3")
                    )
                } else if (ans == "B") {
                    encryptDecrypt.decrypt(
                        question?.opt2,
                        encryptDecrypt.decrypt("VzJBkteaSDFHdy7KektGHw==", "val4")
                    )
                } else if (ans == "C") {
                    encryptDecrypt.decrypt(
                        question?.opt3,
                        encryptDecrypt.decrypt("j+K0ZYUnzZIA2FuWSLCWEg==", "val5")
                    )
                } else if (ans == "D") {
                    encryptDecrypt.decrypt(
                        question?.opt4,
                        encryptDecrypt.decrypt("OnPl+iBXnJqy1dzTcGGUOQ==", "val6")
                    )
                } else {
                    ""
                }
        }catch (e:GeneralSecurityException){
            e.printStackTrace()
        }catch (e:IOException){
            e.printStackTrace()
        }
        // The answer is judged by matching the tapped option's shown text against the decrypted
        // text of the correct letter, ignoring case, not by comparing positions. An answer letter
        // outside A to D leaves rightText as an empty string.
        if (tvBtnOpt!!.text.toString().equals(rightText, ignoreCase = true)) {
            layout!!.setBackgroundResource(R.drawable.right_gradient)
            score += FOR_CORRECT_ANS
            correctQuestion++
            tvRight!!.setText(correctQuestion.toString())
            rightProgress!!.setProgress(correctQuestion)
        } else {
            layout!!.setBackgroundResource(R.drawable.wrong_gradient)
            score -= PENALTY
            inCorrectQuestion++
            tvWrong!!.setText(inCorrectQuestion.toString())
            wrongProgress!!.setProgress(inCorrectQuestion)
        }
        // After a wrong pick the tapped row stays red while the correct row turns green and
        // pulses. After a right pick the same row is set green again and starts pulsing.
        RightAnswerBackgroundSet()


        // Stopping here keeps onFinish from also charging a timeout for a question that has
        // already been answered.
        stopTimer()
        questionIndex++
        mHandler.postDelayed(mUpdateUITimerTask, 1000)
    }

    /**
     * Marks the row for the decrypted answer letter green and starts the pulse. Only A to D are
     * handled, so any other letter, or a decryption error, marks no row.
     */
    fun RightAnswerBackgroundSet() {
        try {
            val ans = encryptDecrypt.decrypt(
                question?.ans,
                encryptDecrypt.decrypt("bzAi5H58OaookW2dgAYFjg==", "val2")
            )
            if (ans == "A") {
                encryptDecrypt.decrypt(
                    question?.opt1,
                    encryptDecrypt.decrypt("MV9HUqEdY2y/oWDKlKSI4w==", "val3")
                )
                layout_A!!.setBackgroundResource(R.drawable.right_gradient)
                layout_A!!.startAnimation(animation)
            } else if (ans == "B") {
                encryptDecrypt.decrypt(
                    question?.opt2,
                    encryptDecrypt.decrypt("VzJBkteaSDFHdy7KektGHw==", "val4")
                )
                layout_B!!.setBackgroundResource(R.drawable.right_gradient) 
                layout_B!!.startAnimation(animation)
            } else if (ans == "C") {
                encryptDecrypt.decrypt(
                    question?.opt3,
                    encryptDecrypt.decrypt("j+K0ZYUnzZIA2FuWSLCWEg==", "val5")
                )
                layout_C!!.setBackgroundResource(R.drawable.right_gradient) 
                layout_C!!.startAnimation(animation)
            } else if (ans == "D") {
                encryptDecrypt.decrypt(
                    question?.opt4,
                    encryptDecrypt.decrypt("OnPl+iBXnJqy1dzTcGGUOQ==", "val6")
                )
                layout_D!!.setBackgroundResource(R.drawable.right_gradient)
                layout_D!!.startAnimation(animation)
            }
        }catch (e:GeneralSecurityException){
            e.printStackTrace()
        }catch (e:IOException){
            e.printStackTrace()
        }

    }

    /**
     * Per-row Progress views. When row A's view is visible, onClick and setAgain hide all five.
     */
    private var progressBarTwo_A: Progress? = null
    private var progressBarTwo_B: Progress? = null
    private var progressBarTwo_C: Progress? = null
    private var progressBarTwo_D: Progress? = null
    private var progressBarTwo_E: Progress? = null


    /**
     * Ignored once questionIndex has run past the list. A tap goes to AddReview with the text view
     * and row that belong together, from A with btnOpt1 to E with btnOpt5. Any other id does
     * nothing.
     */
    override fun onClick(v: View) {
        if (questionIndex < questionList!!.size) {
            question = questionList!![questionIndex]
            layout_A!!.setClickable(false)
            layout_B!!.setClickable(false)
            layout_C!!.setClickable(false)
            layout_D!!.setClickable(false)
            layout_E!!.setClickable(false)
            if (progressBarTwo_A != null && progressBarTwo_A!!.getVisibility() == View.VISIBLE) {
                progressBarTwo_A?.setVisibility(View.GONE)
                progressBarTwo_B?.setVisibility(View.GONE)
                progressBarTwo_C?.setVisibility(View.GONE)
                progressBarTwo_D?.setVisibility(View.GONE)
                progressBarTwo_E?.setVisibility(View.GONE)
                option_a!!.setVisibility(View.VISIBLE)
                option_b!!.setVisibility(View.VISIBLE)
                option_c!!.setVisibility(View.VISIBLE)
                option_d!!.setVisibility(View.VISIBLE)
                option_e!!.setVisibility(View.VISIBLE)
            }
            when (v.id) {
                R.id.a_layout -> AddReview(question, btnOpt1, layout_A)
                R.id.b_layout -> AddReview(question, btnOpt2, layout_B)
                R.id.c_layout -> AddReview(question, btnOpt3, layout_C)
                R.id.d_layout -> AddReview(question, btnOpt4, layout_D)
                R.id.e_layout -> AddReview(question, btnOpt5, layout_E)
                else -> {
                }
            }
        }
    }

    /**
     * Pauses the countdown and asks whether to leave. The dialog cannot be cancelled, so one of
     * its two buttons must be pressed. Yes zeroes leftTime and finishes. No starts a new Timer
     * from leftTime, the remainder recorded by the last onTick, so play resumes where it stopped.
     * If leftTime is zero, no timer is restarted.
     */
    fun PlayAreaLeaveDialog() {
        stopTimer()

        val playDialog = AlertDialog.Builder(this)
        playDialog.setMessage(getString(R.string.exit_msg))
        playDialog.setCancelable(false)
        val alertDialog = playDialog.create()
        playDialog.setPositiveButton(getString(R.string.yes)) { dialog, which ->
            stopTimer()
            leftTime = 0
            (context as QuizPlayActivity?)!!.finish()
        }
        playDialog.setNegativeButton(getString(R.string.no)) { dialog, which ->
            alertDialog.dismiss()
            if (leftTime != 0L) {
                timer = Timer(leftTime, COUNT_DOWN_TIMER.toLong())
                timer!!.start()
            }
        }
        playDialog.show()
    }


    /**
     * Hides the five per-row Progress views when row A's view is showing. Unlike onClick, it
     * leaves the letter labels as they are.
     */
    private fun setAgain() {
        if (progressBarTwo_A != null && progressBarTwo_A!!.getVisibility() == View.VISIBLE) {
            progressBarTwo_A?.setVisibility(View.GONE)
            progressBarTwo_B?.setVisibility(View.GONE)
            progressBarTwo_C?.setVisibility(View.GONE)
            progressBarTwo_D?.setVisibility(View.GONE)
            progressBarTwo_E?.setVisibility(View.GONE)
        }
    }

    fun BackButtonMethod() {
        PlayAreaLeaveDialog()
    }


    /**
     * Resets the visible panels, reads the category's questions, picks ten and shows the first. If
     * cat_name or the helper is null, questionList_old stays null and getRandomElement fails on
     * its non-null assertion with a NullPointerException.
     */
    fun getQuestionsFromDatabase(db: DatabasehelperC?,cat_name:String?) {
        playLayout!!.visibility = View.VISIBLE
        checkLayout!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
        questionList_old = null
        if(cat_name!=null){
            val dbHelper = this.db
            if(dbHelper!=null){
                questionList_old =dbHelper.getQuizQuestionlistsOption(cat_name)
            }
        }
        questionList = getRandomElement(questionList_old, MAX_QUESTION_PER_LEVEL)
        nextQuizQuestion()
    }
    /**
     * Draws totalItems entries with replacement, so the result always has totalItems entries and
     * may repeat questions. With a list of 3 questions and totalItems 10, the result has 10
     * entries, each question appearing several times. An empty list makes Random.nextInt throw
     * IllegalArgumentException.
     */
    fun getRandomElement(list: ArrayList<QuizQuestionlist>?, totalItems: Int): ArrayList<QuizQuestionlist> {
        val rand = Random()
        val newList = ArrayList<QuizQuestionlist>()
        Log.e("list!!.size---", list!!.size.toString())

        for (i in 0 until totalItems) {
            val randomIndex = rand.nextInt(list.size)
            newList.add(list[randomIndex])
        }

        return newList
    }

    /**
     * Resets only the counters. The numbers and bars on screen keep their values.
     */
    fun blankAllValue() {
        questionIndex = 0
        score = 0
        correctQuestion = 0
        inCorrectQuestion = 0
    }

    /**
     * Overwrites timer without cancelling it, so callers must stop the old one first, as
     * nextQuizQuestion does. Otherwise the earlier countdown keeps running and can still reach
     * onFinish.
     */
    fun starTimer() {
        timer = Timer(TIME_PER_QUESTION.toLong(), COUNT_DOWN_TIMER.toLong())
        timer!!.start()
    }

    fun stopTimer() {
        if (timer != null) timer!!.cancel()
    }

    /**
     * Declared inner so that it can reach the activity's views and counters. It ticks every
     * COUNT_DOWN_TIMER ms and records the remainder in leftTime for pausing and resuming.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            leftTime = millisUntilFinished
            // Whole seconds, rounded down: 24,600 ms left gives 24, which the ring shows against
            // its 25.0 maximum.
            val secondsLeft = (millisUntilFinished / 1000).toInt()
            // If the ring is not bound yet, it is looked up and this tick's value is skipped.
            if (progressTimer == null) {
                progressTimer = findViewById<CircleTimer>(R.id.circleTimer)
            } else {
                progressTimer?.setCurrentProgress(secondsLeft.toDouble())
            }
            // The ring turns red for the last six seconds, that is at 6000 ms or less.
            if (millisUntilFinished <= 6000) {
                progressTimer?.SetTimerAttributes(Color.RED,Color.RED)
            } else {
                progressTimer?.SetTimerAttributes(Color.parseColor(PROGRESS_COLOR),Color.parseColor(PROGRESS_COLOR))
            }
        }

        /**
         * A timeout counts as a wrong answer: PENALTY is subtracted, the wrong count rises and the
         * next question is posted. The index is advanced after posting, which still works because
         * the runnable runs 100 ms later.
         */
        override fun onFinish() {
            // Reaching ten here ends the level instead of charging a timeout.
            if (questionIndex >= MAX_QUESTION_PER_LEVEL) {
                levelCompleted()
            } else {
                score -= PENALTY
                inCorrectQuestion++
                tvWrong!!.setText(inCorrectQuestion.toString())
                wrongProgress!!.setProgress(inCorrectQuestion)
                mHandler.postDelayed(mUpdateUITimerTask, 100)
                questionIndex++
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Rebuilds the countdown from leftTime when onPause interrupted one. leftTime is zero after a
     * new question until its first tick, so no extra timer starts then. The full-screen ad is set
     * up only while the shared field is still null, which means at most once across instances.
     */
    override fun onResume() {
        if (leftTime != 0L) {
            timer = Timer(leftTime, COUNT_DOWN_TIMER.toLong())
            timer!!.start()
        }
        super.onResume()
        if(mInterstitialAd==null){
            showFullscrennAdd()
        }
    }

    /**
     * Cancels the countdown. leftTime keeps the last remainder for onResume.
     */
    override fun onPause() {
        stopTimer()
        super.onPause()
    }

    override fun onDestroy() {
        // leftTime lives in the companion and outlives this instance. Zeroing it keeps a later
        // QuizPlayActivity from resuming a stale countdown. The next question that an answer or a
        // timeout has queued is dropped with the screen.
        leftTime = 0
        stopTimer()
        mHandler.removeCallbacks(mUpdateUITimerTask)
        super.onDestroy()
    }

    override fun onBackPressed() {
        PlayAreaLeaveDialog()
    }


    /**
     * Shared by every instance and kept after this activity ends. onCreate rebinds the view fields
     * and context each time.
     */
    companion object {
        private const val CIRCULAR_MAX_PROGRESS = 25.0
        /**
         * Questions per level: the size of the drawn list, the maximum of both bars and the count
         * that ends the level.
         */
        private const val MAX_QUESTION_PER_LEVEL = 10

        var context: Context? = null
        var questionList: ArrayList<QuizQuestionlist>? = null
        var timer: Timer? = null
        /**
         * Milliseconds left on the current countdown. Each onTick writes it, and it is zeroed when
         * a new question starts or the activity ends.
         */
        var leftTime: Long = 0
        /**
         * Totals copied here by levelCompleted before the results screen opens.
         */
        var CoreectQuetion = 0
        var TotalQuestion = 0
        var WrongQuation = 0
        var tvIndex: TextView? = null
        var txtQuestion: TextView? = null
        var txtQuestion1: TextView? = null
        var btnOpt1: TextView? = null
        var btnOpt2: TextView? = null
        var btnOpt3: TextView? = null
        var btnOpt4: TextView? = null
        var btnOpt5: TextView? = null
        var progressTimer: CircleTimer? = null
        var questionList_old: ArrayList<QuizQuestionlist>? = null

        @JvmField
        var PROGRESS_COLOR = "#668484"
        @JvmField
        var PROGRESS_BG_COLOR = "#d8d8d8"
        @JvmField
        var AUD_PROGRESS_COLOR = "#6f4e37"
        @JvmField
        var AUD_PROGRESS_BG_COLOR = "#d8d8d8"
        /**
         * Points added per right answer.
         */
        var FOR_CORRECT_ANS = 4

        /**
         * Points subtracted per wrong answer or timeout.
         */
        var PENALTY = 2

        // time allowed per question, in milliseconds
        var TIME_PER_QUESTION = 25000
        /**
         * Tick interval in milliseconds, so the ring updates once per second.
         */
        var COUNT_DOWN_TIMER = 1000
        @JvmField
        var PROGRESS_TEXT_SIZE = 13
        @JvmField
        var PROGRESS_STROKE_WIDTH = 4
        @JvmField
        var RESULT_PROGRESS_STROKE_WIDTH = 7

        @JvmField
        var RESULT_PROGRESS_TEXT_SIZE = 20
        var mInterstitialAd: InterstitialAd? = null
        var mRewardedVideoAd: RewardedVideoAd? = null
        var interstitial: InterstitialAd? = null
        var adRequest: AdRequest? = null
        var tvAlert: TextView? = null

        /**
         * Applies the size in sp to every bound question and option view, skipping any that are
         * null.
         */
        fun ChangeTextSize(value: Int) {
            if (btnOpt1 != null) btnOpt1!!.textSize = value.toFloat()
            if (btnOpt2 != null) btnOpt2!!.textSize = value.toFloat()
            if (btnOpt3 != null) btnOpt3!!.textSize = value.toFloat()
            if (btnOpt4 != null) btnOpt4!!.textSize = value.toFloat()
            if (btnOpt5 != null) btnOpt5!!.textSize = value.toFloat()
            if (txtQuestion != null) txtQuestion!!.textSize = value.toFloat()
            if (txtQuestion1 != null) txtQuestion1!!.textSize = value.toFloat()

        }

        /**
         * Shows the interstitial if it has loaded. Otherwise it starts a new load and calls show
         * right away.
         */
        fun displayInterstitial() {
            if (interstitial!!.isLoaded) {
                interstitial!!.show()
            } else {
                adRequest = AdRequest.Builder().build()
                interstitial!!.loadAd(adRequest)
                interstitial!!.show()
            }
        }
    }



    /**
     * Shows CategoryListActivity's interstitial on about half the openings, when random.nextInt(2)
     * returns 0, and only if that ad has finished loading.
     */
    private fun displayAdd() {
        val random = Random()
        if (random.nextInt(2) == 0) {
            if (CategoryListActivity.mInterstitialAd != null) {
                if (CategoryListActivity.mInterstitialAd!!.isLoaded) {
                    CategoryListActivity.mInterstitialAd!!.show()
                }
            }
        }
    }

    /**
     * Creates the shared interstitial and starts loading it, but nothing here shows it. Its close
     * handler loads the next one.
     */
    private fun showFullscrennAdd() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = resources.getString(R.string.full_add)
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                // queue the next interstitial once this one is dismissed
                mInterstitialAd!!.loadAd(AdRequest.Builder().build())
            }
        }
        if (!mInterstitialAd!!.isLoaded) {
            val adRequest = AdRequest.Builder().build()
            mInterstitialAd!!.loadAd(adRequest)
        }
    }

}
