/*
 * Shows one country's facts on a detail screen. onCreate reads a ContryModel passed in the
 * launching intent and copies each of its fields into a matching TextView. The back image closes
 * the screen. After the views are filled, displayAdd may show the interstitial ad held in the
 * shared static field ContryListActivity.mInterstitialAd. Showing that ad clears the field, so
 * each loaded ad appears at most once on this screen.
 */
package com.brirovel.worldgk.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirovel.worldgk.R
import com.brirovel.worldgk.model.ContryModel
import java.util.Random

class ContryDetailActivity : AppCompatActivity() {
    /**
     * Each view field stays null until onCreate looks it up after setContentView, which is why
     * every use goes through a safe call.
     */
    var imgBackList: ImageView? = null
    var txtAppbarList: TextView? = null
    var txtContryValue: TextView? = null
    var txtLocation: TextView? = null
    var txtCapital: TextView? = null
    var txtArea: TextView? = null
    var txtLangauge: TextView? = null
    var txtMainRelegion: TextView? = null
    var txtCurruncy: TextView? = null
    var txtLiteracy: TextView? = null
    var txtLifeExpectacy: TextView? = null
    var txtTimeZone: TextView? = null
    var txtTypeOfGov: TextView? = null
    var txtHeadOfState: TextView? = null
    var txtGdpPerCapital: TextView? = null
    var txtPopulation: TextView? = null
    var txtIsdCode: TextView? = null
    var txtInternetLtd: TextView? = null
    var txtContinent: TextView? = null
    var txtANimal: TextView? = null
    var txtFlower: TextView? = null
    var txtBird: TextView? = null
    var txtSports: TextView? = null
    var txtMotto: TextView? = null
    var txtConstitution: TextView? = null
    var txtImportantCities: TextView? = null
    var txtTouristPlace: TextView? = null
    var txtWebLink: TextView? = null
    var contryModel: ContryModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contry_detail)
        // The launching intent must put a ContryModel under the key "contry_name". If the extra is
        // missing or has another type, this cast throws and the screen fails to open.
        val contry_model = intent.getParcelableExtra<Parcelable>("contry_name") as ContryModel
        imgBackList = findViewById(R.id.imgBackList)
        txtAppbarList = findViewById(R.id.txtAppbarList)
        // The country name fills both the app bar title and the country row below it.
        txtAppbarList?.setText(contry_model.country)
        txtContryValue = findViewById(R.id.txtContryValue)
        txtContryValue?.setText(contry_model.country)
        txtLocation = findViewById(R.id.txtLocation)
        txtLocation?.setText(contry_model.location)
        txtCapital = findViewById(R.id.txtCapital)
        txtCapital?.setText(contry_model.capital)
        txtArea = findViewById(R.id.txtArea)
        txtArea?.setText(contry_model.area)
        txtLangauge = findViewById(R.id.txtLangauge)
        txtLangauge?.setText(contry_model.languages)
        txtMainRelegion = findViewById(R.id.txtMainRelegion)
        txtMainRelegion?.setText(contry_model.mainreligion)
        txtCurruncy = findViewById(R.id.txtCurruncy)
        txtCurruncy?.setText(contry_model.currency)
        txtLiteracy = findViewById(R.id.txtLiteracy)
        txtLiteracy?.setText(contry_model.literacyrate)
        txtLifeExpectacy = findViewById(R.id.txtLifeExpectacy)
        txtLifeExpectacy?.setText(contry_model.lifeexpectancy)
        txtTimeZone = findViewById(R.id.txtTimeZone)
        txtTimeZone?.setText(contry_model.timezone)
        txtTypeOfGov = findViewById(R.id.txtTypeOfGov)
        txtTypeOfGov?.setText(contry_model.typeofgovt)
        txtHeadOfState = findViewById(R.id.txtHeadOfState)
        txtHeadOfState?.setText(contry_model.headstate)
        txtGdpPerCapital = findViewById(R.id.txtGdpPerCapital)
        txtGdpPerCapital?.setText(contry_model.gdp)
        txtPopulation = findViewById(R.id.txtPopulation)
        txtPopulation?.setText(contry_model.population)
        txtIsdCode = findViewById(R.id.txtIsdCode)
        txtIsdCode?.setText(contry_model.isdcode)
        txtInternetLtd = findViewById(R.id.txtInternetLtd)
        txtInternetLtd?.setText(contry_model.internet)
        txtContinent = findViewById(R.id.txtContinent)
        txtContinent?.setText(contry_model.continent)
        txtANimal = findViewById(R.id.txtANimal)
        txtANimal?.setText(contry_model.animal)
        txtFlower = findViewById(R.id.txtFlower)
        txtFlower?.setText(contry_model.flower)
        txtBird = findViewById(R.id.txtBird)
        txtBird?.setText(contry_model.bird)
        txtSports = findViewById(R.id.txtSports)
        txtSports?.setText(contry_model.sports)
        txtMotto = findViewById(R.id.txtMotto)
        txtMotto?.setText(contry_model.motto)
        txtConstitution = findViewById(R.id.txtConstitution)
        txtConstitution?.setText(contry_model.constituion)
        txtImportantCities = findViewById(R.id.txtImportantCities)
        txtImportantCities?.setText(contry_model.impcities)
        txtTouristPlace = findViewById(R.id.txtTouristPlace)
        txtTouristPlace?.setText(contry_model.touristplace)
        txtWebLink = findViewById(R.id.txtWebLink)
        txtWebLink?.setText(contry_model.weblink)
        // finish() closes this activity and returns to the screen that started it.
        imgBackList?.setOnClickListener(View.OnClickListener { v: View? -> finish() })
        // This runs last, so the content is already filled in when the ad appears over it.
        displayAdd()
    }

    /**
     * Shows the shared interstitial ad on roughly one in four visits. It needs a loaded ad in
     * ContryListActivity.mInterstitialAd; without one it does nothing.
     */
    private fun displayAdd() {
        val random = Random()
        // nextInt(4) returns 0, 1, 2 or 3, so only a roll of 0 (about 25%) goes on to the ad
        // check.
        if (random.nextInt(4) == 0) {
            // An ad that is present but not loaded yet is left alone, so a later visit can still
            // show it.
            if (ContryListActivity.mInterstitialAd != null && ContryListActivity.mInterstitialAd!!.isLoaded) {
                ContryListActivity.mInterstitialAd!!.show()
                // Clearing the field after show() means later detail screens show no ad until
                // another value is assigned to it.
                ContryListActivity.mInterstitialAd = null
            }
        }
    }
}
