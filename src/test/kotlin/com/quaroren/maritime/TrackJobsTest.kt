/*
 * Drives the ship-track screen under Robolectric against a MaritimeServer that each test starts
 * first, and checks the distance, start time and map points it shows. The first test reaches the
 * screen through the main screen's fourth bottom tab, the data-query tile at position 1 and a ship
 * picker. It then checks the default last-day window and a start picked through the filter. The
 * second test opens the screen straight from an intent and checks the end picker's bounds, an
 * empty range and the back key. drawn reads back the points handed to the map page, and pick
 * drives the date-then-time dialogs a filter row opens.
 */
package com.quaroren.maritime

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.jalravex.fast.frame.fastlib.util.TimeUtil
import com.quaroren.maritime.Steps.text
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.TrackQueryActivity
import com.quaroren.maritime.ui.fragment.MainDataQueryFragment
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * Dialogs are read back through ShadowDialog, and the map page's load is signalled by hand with
 * Steps.pageFinished.
 */
@RunWith(RobolectricTestRunner::class)
class TrackJobsTest {
    /** The points of the last track the app handed to the map page. */
    private fun drawn(activity: Activity) =
        JsonParser.parseString(Steps.script(activity.findViewById<WebView>(R.id.wv), "historyTrack")!!).asJsonArray.map { it.asJsonObject }

    /** Picks [date] ("yyyy-MM-dd") and [hour]:00 in the date and time pickers that [row] opens. */
    private fun pick(activity: Activity, row: Int, date: String, hour: Int) {
        // The time dialog becomes the latest dialog only after the date dialog is confirmed, so
        // the two blocks below must run in this order.
        Steps.tap(activity.findViewById(row))
        val d = LocalDate.parse(date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog months run 0-11 while LocalDate.monthValue runs 1-12, so a date of
            // 5 March gives updateDate(year, 2, 5).
            updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
            Steps.tap(getButton(DialogInterface.BUTTON_POSITIVE))
        }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // Minutes are always 0, which is why the times asserted after a pick end in ":00:00".
            updateTime(hour, 0)
            Steps.tap(getButton(DialogInterface.BUTTON_POSITIVE))
        }
    }

    @Test
    fun tracksTheShipPickedOnTheDataQueryPageOverTheLastDayThenOverAPickedRange() {
        MaritimeServer.start()
        val main = Steps.mainScreen() as FragmentActivity
        // The fourth child of the bottom bar opens the data-query page, whose fragment is then
        // found by type, and single() fails if there is not exactly one.
        Steps.tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(3))
        val tiles = main.supportFragmentManager.fragments.filterIsInstance<MainDataQueryFragment>().single().view!!
            .findViewById<RecyclerView>(R.id.rv)
        // Checking the tile's label before tapping it makes a reordered grid fail here rather than
        // at a later step.
        assertEquals("船舶轨迹", (tiles.getChildAt(1).findViewById<TextView>(R.id.tv)).text)
        Steps.tap(tiles.getChildAt(1))
        val picker = Steps.next(main)
        val ships = picker.findViewById<RecyclerView>(R.id.rv)
        // The ship list fills after a load, so rows are only searched once some exist; single
        // fails if none or more than one row carries the name.
        Steps.idleUntil { ships.childCount > 0 }
        Steps.tap((0 until ships.childCount).map { ships.getChildAt(it) as TextView }.single { it.text == "沪航运18(CN20180001)" })
        Steps.answer(main, picker)
        val track = Steps.next(main) as TrackQueryActivity

        // the last day, as the screen opens: today's four points of the ship, the map page still loading
        Steps.idleUntil { text(track, R.id.tv_mileage).isNotEmpty() }
        // The clock is read only after the mileage has appeared, so the shown start should be
        // about 86,400,000 ms (24 h) earlier; the 120,000 ms (2 min) tolerance absorbs the time
        // between the query and this line.
        val now = TimeUtil.currentTimeMillis()
        assertTrue(Math.abs(TimeUtil.millisForDatetime(text(track, R.id.tv_start_time_show)) - (now - 86_400_000)) < 120_000)
        assertEquals("896.2m", text(track, R.id.tv_mileage))
        // The points are read only after the page-finished signal, since the map page counts as
        // loading until then.
        Steps.pageFinished(track.findViewById(R.id.wv))
        val today = LocalDate.now().toString()
        // Four points of today, their longitudes 0.003 apart.
        assertEquals(listOf("121.500", "121.503", "121.506", "121.509"), drawn(track).map { it["lon"].asString })
        assertTrue(drawn(track).all { it["time"].asString.startsWith(today) })

        // a day three days back, from 11:00: the filter sets the end a day after the start
        val day = LocalDate.now().minusDays(3).toString()
        Steps.tap(track.findViewById(R.id.fab))
        pick(track, R.id.ll_start_time, day, 11)
        assertEquals("$day 11:00:00", text(track, R.id.tv_start_time))
        assertEquals("${LocalDate.parse(day).plusDays(1)} 11:00:00", text(track, R.id.tv_end_time))
        Steps.tap(track.findViewById(R.id.tv_query))
        // The mileage moving away from the last-day figure marks the answer to the new query.
        Steps.idleUntil { text(track, R.id.tv_mileage) != "896.2m" }
        assertEquals(View.GONE, track.findViewById<View>(R.id.cv_date_filter).visibility)
        assertEquals("$day 11:00:00", text(track, R.id.tv_start_time_show))
        assertEquals("1.46km", text(track, R.id.tv_mileage))
        // Of the ship's points, only 12:00 and 12:05 of the picked day fall between 11:00 that day
        // and 11:00 the next.
        assertEquals(listOf("$day 12:00:00", "$day 12:05:00"), drawn(track).map { it["time"].asString })
    }

    @Test
    fun theEndIsPickedWithinADayOfTheStartAndBackClosesTheFilterFirst() {
        MaritimeServer.start()
        // The ship id "sh2" is passed as the "ship_id" extra, skipping the main screen and the
        // picker.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), TrackQueryActivity::class.java).putExtra("ship_id", "sh2")
        val track = Robolectric.buildActivity(TrackQueryActivity::class.java, intent).setup().get()
        Steps.pageFinished(track.findViewById(R.id.wv))
        // drawn uses !! on the script result, so the wait first ensures the screen has passed a
        // track at all.
        Steps.idleUntil { Steps.script(track.findViewById(R.id.wv), "historyTrack") != null }
        assertEquals(2, drawn(track).size)

        val day = LocalDate.now().minusDays(5)
        Steps.tap(track.findViewById(R.id.fab))
        pick(track, R.id.ll_start_time, day.toString(), 8)
        // the end's date picker offers only the day from the start on
        Steps.tap(track.findViewById(R.id.ll_end_time))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The end may lie only from the start to one day after it, at the same time of day: a
            // start at 08:00 gives 08:00 to 08:00 the next day.
            assertEquals(TimeUtil.millisForDatetime("$day 08:00:00"), datePicker.minDate)
            assertEquals(TimeUtil.millisForDatetime("${day.plusDays(1)} 08:00:00"), datePicker.maxDate)
            // Cancelling leaves the end unset and clears the way for pick to open fresh dialogs
            // below.
            cancel()
        }
        // An end twelve hours after the start, within the one-day limit.
        pick(track, R.id.ll_end_time, day.toString(), 20)
        assertEquals("$day 20:00:00", text(track, R.id.tv_end_time))

        // no point of the ship in that range: no distance and an empty track on the map
        Steps.tap(track.findViewById(R.id.tv_query))
        // The wait is on the drawn track emptying, and the mileage then reads "0m".
        Steps.idleUntil { drawn(track).isEmpty() }
        assertEquals("0m", text(track, R.id.tv_mileage))

        Steps.tap(track.findViewById(R.id.fab))
        // The first back closes only the open filter card, and the activity is not finishing; the
        // second back finishes it.
        track.onBackPressed()
        assertEquals(View.GONE, track.findViewById<View>(R.id.cv_date_filter).visibility)
        assertFalse(track.isFinishing)
        track.onBackPressed()
        assertTrue(track.isFinishing)
    }
}
