package com.brirovel.worldgk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of table details. Parcelable, since ContryListActivity hands the whole model to
 * ContryDetailActivity under the extra "contry_name".
 */
class ContryModel() : Parcelable {
    var id = 0
    var country: String? = null
    var latitude: String? = null
    var longtitude: String? = null
    var flower: String? = null
    var image: String? = null
    var location: String? = null
    var capital: String? = null
    var area: String? = null
    var languages: String? = null
    var mainreligion: String? = null
    var currency: String? = null
    var literacyrate: String? = null
    var lifeexpectancy: String? = null
    var timezone: String? = null
    var typeofgovt: String? = null
    var headstate: String? = null
    var gdp: String? = null
    var population: String? = null
    var isdcode: String? = null
    var internet: String? = null
    var definition: String? = null
    var continent: String? = null
    var animal: String? = null
    var bird: String? = null
    var sports: String? = null
    var climate: String? = null
    var motto: String? = null
    var constituion: String? = null
    var impcities: String? = null
    var holidays: String? = null
    var touristplace: String? = null
    var webcontent: String? = null
    var weblink: String? = null
    var anthem: String? = null
    var currencyicon: String? = null
    var fullflag: String? = null
    var isfinished: String? = null

    /** Every text field, in the order they are written to and read from a Parcel. */
    private val texts
        get() = listOf(
            ::country, ::latitude, ::longtitude, ::flower, ::image, ::location,
            ::capital, ::area, ::languages, ::mainreligion, ::currency, ::literacyrate,
            ::lifeexpectancy, ::timezone, ::typeofgovt, ::headstate, ::gdp, ::population,
            ::isdcode, ::internet, ::definition, ::continent, ::animal, ::bird,
            ::sports, ::climate, ::motto, ::constituion, ::impcities, ::holidays,
            ::touristplace, ::webcontent, ::weblink, ::anthem, ::currencyicon, ::fullflag,
            ::isfinished
        )

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        texts.forEach { it.set(parcel.readString()) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        texts.forEach { parcel.writeString(it.get()) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContryModel> {
        override fun createFromParcel(parcel: Parcel) = ContryModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ContryModel>(size)
    }
}
