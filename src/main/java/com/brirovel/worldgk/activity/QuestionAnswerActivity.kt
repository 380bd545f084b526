/*
 * Shows the questions of one category as a scrollable list, with each question and its answer
 * decrypted for display. onCreate reads the category name from the launching intent, then sets up
 * the database helper, ads and back button. Last, it loads the category's questions into
 * QuestionListAdapter. The adapter decrypts each row's question and correct option on every bind.
 * A tap on a row opens a dialog that decrypts the same fields again and offers to share or copy a
 * combined question-and-answer text. EncryptDecryptProQ is created before the list is built
 * because every row binding calls it.
 */
package com.brirovel.worldgk.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.brirovel.worldgk.R
import com.brirovel.worldgk.model.QuizQuestionlist
import com.brirovel.worldgk.utils.DatabasehelperC
import com.brirovel.worldgk.utils.EncryptDecryptProQ

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Random

class QuestionAnswerActivity : AppCompatActivity() {
    var db: DatabasehelperC? = null
    var imgBackList: ImageView? = null
    var listView: ListView? = null
    var txtTitle: TextView? = null
    var cat_id = ""
    /**
     * cat_name serves both as the app bar title and as the key passed to the question query.
     */
    var cat_name = ""
    /**
     * Holds the list returned by the helper; the adapter keeps this same list object, not a copy.
     */
    var arrayList: ArrayList<QuizQuestionlist>? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    var txtAppbarList: TextView? = null
    /**
     * Assigned in onCreate before getQuestionAnsList runs, which getView relies on when it
     * decrypts row texts.
     */
    lateinit var encryptDecryptProQ: EncryptDecryptProQ

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_activity)
        cat_id = intent.getStringExtra("cat_id")
        cat_name = intent.getStringExtra("cat_name")
        txtTitle = findViewById<TextView>(R.id.txtAppbarList)
        // txtTitle and txtAppbarList below look up the same view id, so the title text is set on
        // one view twice.
        if (txtTitle != null) {
            txtTitle!!.setText(cat_name)
        }
        encryptDecryptProQ = EncryptDecryptProQ()
        db = DatabasehelperC(this)
        if (db != null) {
            // A failure here is only printed; onCreate carries on and still queries the helper
            // below.
            try {
                db!!.createDataBase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Reports this screen to Analytics under the fixed name "Abbriviations", whatever the
        // category.
        mFirebaseAnalytics!!.setCurrentScreen(this, "Abbriviations", null)
        // Adds a standard-size banner into the layout_add container.
        showBannerAds(findViewById<LinearLayout>(R.id.layout_add))
        listView = findViewById<ListView>(R.id.listView)
        txtAppbarList = findViewById<TextView>(R.id.txtAppbarList)
        imgBackList = findViewById<ImageView>(R.id.imgBackList)
        txtAppbarList!!.setText(cat_name)

        imgBackList!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })


        // The adapter is set before the possible interstitial, so the list is already bound when
        // the ad may appear.
        getQuestionAnsList(db, cat_name)
        displayAdd()

    }


    // Shows the shared interstitial, if loaded, on about one in four openings
    private fun displayAdd() {
        val random = Random()
        if (random.nextInt(4) == 0) {
            if (CategoryListActivity.mInterstitialAd != null && CategoryListActivity.mInterstitialAd!!.isLoaded()) {
                CategoryListActivity.mInterstitialAd!!.show()
            }
        }
    }


    /**
     * arrayList must be non-null when it reaches the adapter: a null result from the helper, or a
     * null helper, makes the !! below throw.
     */
    private fun getQuestionAnsList(db: DatabasehelperC?, qname: String) {
        arrayList = db?.getQuizQuestionlistsOption(qname)
        if (listView != null) {
            listView!!.adapter = QuestionListAdapter(this@QuestionAnswerActivity, arrayList!!)
        }
    }

    /**
     * Binds QuizQuestionlist rows: row i shows "Q - (i+1)", the decrypted question and the
     * decrypted text of the correct option. Nothing is cached, so each bind decrypts again.
     */
    inner class QuestionListAdapter(
        context: Context,
        questionList: ArrayList<QuizQuestionlist>
    ) :
        BaseAdapter() {
        /**
         * Placeholder that init replaces with the list passed in.
         */
        var questions = ArrayList<QuizQuestionlist>()
        var context: Context
        override fun getCount(): Int {
            return questions.size
        }

        override fun getItem(pos: Int): Any {
            return questions[pos]
        }

        /**
         * The row id is simply the position.
         */
        override fun getItemId(pos: Int): Long {
            return pos.toLong()
        }

        override fun getView(pos: Int, convertView: View?, viewgroup: ViewGroup): View {
            var view = convertView
            val holder: ViewHolder
            // A null convertView means a new row must be inflated and its views cached in a
            // ViewHolder stored as the tag; otherwise the recycled row's holder is reused.
            if (view == null) {
                holder = ViewHolder()
                val vi =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = vi.inflate(R.layout.list_item, null)
                holder.abr_sno_txv_id = view.findViewById<TextView>(R.id.abr_sno_txv_id)
                holder.abr_txv1_id = view.findViewById<TextView>(R.id.abr_txv1_id)
                holder.abr_txv2_id = view.findViewById<TextView>(R.id.abr_txv2_id)
                holder.layoutView = view.findViewById<RelativeLayout>(R.id.layoutView)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            try {
                // Numbering is 1-based: position 0 shows "Q - 1", position 9 shows "Q - 10".
                holder.abr_sno_txv_id!!.text = "Q - " + (pos+1)
                // Stored texts are encrypted; each one's key is itself decrypted first
                holder.abr_txv1_id!!.text =
                    encryptDecryptProQ.decrypt(
                        questions[pos].question, encryptDecryptProQ.decrypt(
                            "kE1TXc1dkg9khXu9i0Bf3g==", "val1"
                        )
                    )
                // Each field is passed through decrypt with its own key, and that key is itself the
                // result of decrypt on a fixed string. The question uses val1, the answer letter
                // val2, and the options val3 to val6.
                val ansKey = encryptDecryptProQ.decrypt(
                    questions[pos].ans, encryptDecryptProQ.decrypt(
                        "bzAi5H58OaookW2dgAYFjg==", "val2"
                    )
                )
                // Only the four letters A to D pick an option; any other decrypted key leaves
                // ansShare empty, so the row shows a blank answer. For example, key "C" shows opt3
                // decrypted with the val5-derived key.
                var ansShare = ""
                if (ansKey == "A") {
                    ansShare = encryptDecryptProQ.decrypt(
                        questions[pos].opt1, encryptDecryptProQ.decrypt(
                            "MV9HUqEdY2y/oWDKlKSI4w==", "val3"
                        )
                    )
                } else if (ansKey == "B") {
                    ansShare = encryptDecryptProQ.decrypt(
                        questions[pos].opt2,
                        encryptDecryptProQ.decrypt("VzJBkteaSDFHdy7KektGHw==", "val4")
                    )
                } else if (ansKey == "C") {
                    ansShare = encryptDecryptProQ.decrypt(
                        questions[pos].opt3, encryptDecryptProQ.decrypt(
                            "j+K0ZYUnzZIA2FuWSLCWEg==", "val5"
                        )
                    )
                } else if (ansKey == "D") {
                    ansShare = encryptDecryptProQ.decrypt(
                        questions[pos].opt4,
                        encryptDecryptProQ.decrypt("OnPl+iBXnJqy1dzTcGGUOQ==", "val6")
                    )
                }
                // If decrypt throws, this line is skipped and a recycled row keeps the texts it
                // showed for its earlier position.
                holder.abr_txv2_id!!.text = ansShare
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The listener is set on every bind, replacing any earlier one on a recycled row, so a
            // click always uses the pos of the current bind.
            holder.layoutView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Each tap builds a new dialog, which gets its own new medium-rectangle ad.
                    val dialog = Dialog(context, R.style.AppTheme)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.layout_dialog_1)
                    val layout_bid = dialog.findViewById<LinearLayout>(R.id.layout_add_bid)
                    showBannerAdsbig(layout_bid)
                    val taxtAppname = dialog.findViewById<TextView>(R.id.taxtAppname)
                    val txtNumber = dialog.findViewById<TextView>(R.id.txtNumber)
                    val txtShortForm = dialog.findViewById<TextView>(R.id.txtShortForm)
                    val txtShortFormValue = dialog.findViewById<TextView>(R.id.txtShortFormValue)
                    val txtAnswer = dialog.findViewById<TextView>(R.id.txtAnswer)
                    val txtAnswerValue = dialog.findViewById<TextView>(R.id.txtAnswerValue)
                    val txtShare = dialog.findViewById<TextView>(R.id.txtShare)
                    val txtCopy = dialog.findViewById<TextView>(R.id.txtCopy)
                    val layoutViewFull = dialog.findViewById<LinearLayout>(R.id.layoutViewFull)
                    // The dialog is shown first and its texts are filled right after; if decrypt
                    // throws below, the question and answer values keep their layout text.
                    dialog.show()
                    taxtAppname.setText(cat_name)
                    // The dialog number matches the row, so pos 4 shows "No: 5".
                    txtNumber.setText("No: " + (pos+1))
                    txtShortForm.setText("Question: ")
                    try {
                        txtShortFormValue.setText(
                            encryptDecryptProQ.decrypt(
                                questions[pos].question, encryptDecryptProQ.decrypt(
                                    "kE1TXc1dkg9khXu9i0Bf3g==", "val1"
                                )
                            )
                        )
                        val ansKey = encryptDecryptProQ.decrypt(
                            questions[pos].ans, encryptDecryptProQ.decrypt(
                                "bzAi5H58OaookW2dgAYFjg==", "val2"
                            )
                        )
                        var ansShare = ""
                        if (ansKey == "A") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt1, encryptDecryptProQ.decrypt(
                                    "MV9HUqEdY2y/oWDKlKSI4w==", "val3"
                                )
                            )
                        } else if (ansKey == "B") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt2, encryptDecryptProQ.decrypt(
                                    "VzJBkteaSDFHdy7KektGHw==", "val4"
                                )
                            )
                        } else if (ansKey == "C") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt3, encryptDecryptProQ.decrypt(
                                    "j+K0ZYUnzZIA2FuWSLCWEg==", "val5"
                                )
                            )
                        } else if (ansKey == "D") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt4, encryptDecryptProQ.decrypt(
                                    "OnPl+iBXnJqy1dzTcGGUOQ==", "val6"
                                )
                            )
                        }
                        txtAnswerValue.setText(ansShare)
                    } catch (e: GeneralSecurityException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // This label is set outside the try, so it appears even when decrypt fails.
                    txtAnswer.setText("Answer : ")


                    // This is built again from the same fields as above because the share and copy
                    // actions need one combined string. It stays null if decrypt throws.
                    var shareText: String? = null
                    try {
                        val ansKey = encryptDecryptProQ.decrypt(
                            questions[pos].ans, encryptDecryptProQ.decrypt(
                                "bzAi5H58OaookW2dgAYFjg==", "val2"
                            )
                        )
                        // Unlike the row and dialog code, ansShare starts null here; if the key is
                        // not A to D, string concatenation writes the word "null" into shareText.
                        var ansShare: String? = null
                        if (ansKey == "A") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt1, encryptDecryptProQ.decrypt(
                                    "MV9HUqEdY2y/oWDKlKSI4w==", "val3"
                                )
                            )
                        } else if (ansKey == "B") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt2, encryptDecryptProQ.decrypt(
                                    "VzJBkteaSDFHdy7KektGHw==", "val4"
                                )
                            )
                        } else if (ansKey == "C") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt3, encryptDecryptProQ.decrypt(
                                    "j+K0ZYUnzZIA2FuWSLCWEg==", "val5"
                                )
                            )
                        } else if (ansKey == "D") {
                            ansShare = encryptDecryptProQ.decrypt(
                                questions[pos].opt4, encryptDecryptProQ.decrypt(
                                    "OnPl+iBXnJqy1dzTcGGUOQ==", "val6"
                                )
                            )
                        }

                        // The question is decrypted once more and placed before the answer, giving
                        // two lines joined by a newline.
                        shareText = "Question : " + encryptDecryptProQ.decrypt(
                            questions[pos].question, encryptDecryptProQ.decrypt(
                                "kE1TXc1dkg9khXu9i0Bf3g==", "val1"
                            )
                        ) + "\n" + "Answer : " + ansShare
                    } catch (e: GeneralSecurityException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // The shared text ends with a link made of the applink string resource
                    // followed by this app's package name.
                    val appLink =
                        getResources().getString(R.string.applink) + getPackageName()
                    txtShare.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.type = "text/plain"
                            // trimIndent drops the final whitespace-only line. It strips only the
                            // indent shared by all non-blank lines, which is zero when the
                            // question line starts without spaces, so the link line keeps its
                            // leading spaces. A null shareText appears as "null".
                            shareIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                (shareText + "\n                            " + appLink
                                        + "\n                            ").trimIndent()
                            )
                            // The dialog is dismissed right after the chooser is started.
                            startActivity(Intent.createChooser(shareIntent, "Share"))
                            dialog.dismiss()
                        }
                    })
                    txtCopy.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val clipboard =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies the same combined text that the share action sends, without
                            // the app link.
                            val clip = ClipData.newPlainText("label", shareText)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(this@QuestionAnswerActivity, "Code Copied", Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        }
                    })
                }
            })

            return view
        }

        /**
         * Caches one row's views so recycled rows avoid repeated findViewById lookups.
         */
        inner class ViewHolder {
            var abr_txv1_id: TextView? = null
            var abr_txv2_id: TextView? = null
            var abr_sno_txv_id: TextView? = null
            var layoutView: RelativeLayout? = null
        }

        /**
         * Keeps the caller's list reference, so the adapter shows the same list object the
         * activity holds in arrayList.
         */
        init {
            this.questions = questionList
            this.context = context
        }
    }

    /**
     * Builds a fresh standard banner on each call and adds it to the given container. Size and
     * unit id are set before loadAd, as the ads SDK requires.
     */
    fun showBannerAds(linearLayout: LinearLayout) {
        // Create an ad view
        val mAdView = AdView(this)
        mAdView.adSize = AdSize.BANNER
        val adRequest = AdRequest.Builder().build()
        mAdView.adUnitId = resources.getString(R.string.baner_id)
        linearLayout.addView(mAdView)
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest)
    }

    /**
     * Same steps as showBannerAds but with a medium-rectangle size and the banner_id_big unit; it
     * runs once each time a row dialog opens.
     */
    fun showBannerAdsbig(linearLayout: LinearLayout) {
        Log.e("Addd--", "bann")
        // Create an ad view
        val mAdView = AdView(this)
        mAdView.adSize = AdSize.MEDIUM_RECTANGLE
        val adRequest = AdRequest.Builder().build()
        mAdView.adUnitId = resources.getString(R.string.banner_id_big)
        linearLayout.addView(mAdView)
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest)
    }

}
