/*
 * An ad listener whose load, failure and close callbacks all do nothing.
 */
package com.brirovel.worldgk.activity

import com.google.android.gms.ads.AdListener

class QuizPlayAdListener internal constructor() : AdListener() {
    override fun onAdLoaded() {}
    override fun onAdFailedToLoad(errorCode: Int) {}
    override fun onAdClosed() {}
}
