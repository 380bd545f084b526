package com.brirovel.worldgk

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import com.brirovel.worldgk.activity.MainActivity
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the screen tests share: starting screens the way the app joins them. */
abstract class AppTest {
    @Before
    fun readPlayServicesMetadata() {
        // Firebase's background thread may otherwise cache a miss of this metadata between tests.
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication())
    }

    fun launcher(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Starts the activity that [from] asked for last, as the system would. */
    fun follow(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Clicks the view [id] of [activity] and starts the screen it opens. */
    fun open(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        return follow(activity)
    }

    /** Taps row [position] of the list of [activity] and starts the screen it opens. */
    fun tapRow(activity: Activity, position: Int): Activity {
        activity.findViewById<ListView>(R.id.listView).performItemClick(null, position, 0)
        return follow(activity)
    }

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun lastIntent(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
}
