/*
 * Drives the cruise ledger screen, whose pager holds a refuelling page and a maintenance page,
 * against MaritimeServer started at the top of each test. Records are added through their own
 * screens, checked in the first list row, then reopened with the row's edit button, changed, saved
 * and reopened again, so each field is shown to round-trip. Other tests cover the refuelling
 * filters, the total worked out from amount times price while either is still a bare decimal
 * point, and a maintenance page that loads more after a failed load. The private helpers at the
 * end match those of the cruise tests.
 */
package com.quaroren.maritime

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.AccountMaintainActivity
import com.quaroren.maritime.ui.activity.AddMaintainRecordActivity
import com.quaroren.maritime.ui.activity.AddRefuelRecordActivity
import com.quaroren.maritime.ui.fragment.MaintainRecordFragment
import com.quaroren.maritime.ui.fragment.RefuelRecordFragment
import com.quaroren.maritime.ui.weight.InputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** 巡航台账维护: the refuelling and maintenance lists, and their records added and edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class CruiseLedgerJobsTest {
    private val today = LocalDate.now().toString()

    @Test
    fun aRefuelRecordIsAddedThenEditedAndComesBackWithItsNewValues() {
        MaritimeServer.start()
        val ledger = Steps.cruise("巡航台账维护")
        assertTrue(ledger is AccountMaintainActivity)
        val page = ledger.page<RefuelRecordFragment>()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { rv.childCount > 0 }
        tap(page.findViewById(R.id.fab))
        val add = Steps.next(ledger)
        assertTrue(add is AddRefuelRecordActivity)
        // The name needs a device type first: tapping the name field before a type is chosen gives
        // a toast instead of a picker.
        assertEquals("请选择设备类型", Steps.tapForToast(add.findViewById(R.id.il_device_name)))
        tap(add.findViewById(R.id.il_device_type))
        Steps.pick("海巡艇")
        tap(add.findViewById(R.id.il_device_name))
        val picker = Steps.next(add)
        // The picker lists the devices of the chosen type, two for 海巡艇.
        Steps.idleUntil { Steps.rows(picker.findViewById(R.id.rv)).size == 2 }
        assertEquals(listOf("海巡0101", "海巡0102"), Steps.rows(picker.findViewById(R.id.rv)))
        Steps.pickFrom(add, picker, "0102", "海巡0102")
        tap(add.findViewById(R.id.il_refuel_time))
        Steps.pickDateTime("$today 09:15")
        add.type(R.id.il_refuel_address, "石洞口加油站")
        add.type(R.id.il_refuel_amount, "200")
        add.type(R.id.il_fuel_price, "7.5")
        // The total follows the inputs: 200 × 7.5 = 1500, shown without a trailing .0.
        assertEquals("1500", add.input(R.id.il_total_amount).value)
        add.type(R.id.il_fuel_type, "0号柴油")
        add.type(R.id.il_refueler, "王加油")
        add.type(R.id.il_remark, "季度首次加油")
        assertEquals("保存成功", Steps.tapForToast(add.findViewById(R.id.btn)))
        assertTrue(add.isFinishing)
        // The list reloads after the save, with the new record expected as the top row.
        Steps.idleUntil { Steps.rows(rv)[0].contains("石洞口加油站") }
        assertEquals("海巡0102|加油时间: $today 09:15:00|加油地点: 石洞口加油站|加油金额: 1500|加油人: 王加油", Steps.rows(rv)[0])

        // Every field in screen order, read back on each reopening.
        val fields = listOf(R.id.il_device_type, R.id.il_device_name, R.id.il_refuel_time, R.id.il_refuel_address, R.id.il_refuel_amount,
                R.id.il_fuel_price, R.id.il_fuel_type, R.id.il_total_amount, R.id.il_refueler, R.id.il_remark)
        // The edit button of the top row opens that record with its saved values.
        tap(rv.getChildAt(0).findViewById(R.id.iv_edit))
        val edit = Steps.next(ledger)
        assertEquals(listOf("海巡艇", "海巡0102", "$today 09:15:00", "石洞口加油站", "200", "7.5", "0号柴油", "1500", "王加油", "季度首次加油"),
                fields.map { edit.input(it).value })
        edit.type(R.id.il_refuel_address, "外高桥加油码头")
        // The new amount recomputes the total: 300 × 7.5 = 2250, which both the row and the
        // reopened form must show.
        edit.type(R.id.il_refuel_amount, "300")
        edit.type(R.id.il_remark, "补记发票")
        assertEquals("保存成功", Steps.tapForToast(edit.findViewById(R.id.btn)))
        Steps.idleUntil { Steps.rows(rv)[0].contains("外高桥加油码头") }
        assertEquals("海巡0102|加油时间: $today 09:15:00|加油地点: 外高桥加油码头|加油金额: 2250|加油人: 王加油", Steps.rows(rv)[0])
        tap(rv.getChildAt(0).findViewById(R.id.iv_edit))
        // Both the row and the form now show the edited values, and the untouched fields come back
        // unchanged.
        val again = Steps.next(ledger)
        assertEquals(listOf("海巡艇", "海巡0102", "$today 09:15:00", "外高桥加油码头", "300", "7.5", "0号柴油", "2250", "王加油", "补记发票"),
                fields.map { again.input(it).value })
    }

    @Test
    fun aMaintenanceRecordIsAddedThenEditedAndComesBackWithItsNewValues() {
        MaritimeServer.start()
        val ledger = Steps.cruise("巡航台账维护")
        val pager = ledger.findViewById<ViewPager>(R.id.vp)
        tap(Steps.find(ledger.findViewById(R.id.tab), "维修记录"))
        // The maintenance list is the pager's second page; it is ready once the pager has scrolled
        // a full width.
        Steps.framesUntil(ledger) { pager.scrollX == pager.width }
        val page = ledger.page<MaintainRecordFragment>()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        tap(page.findViewById(R.id.fab))
        val add = Steps.next(ledger)
        assertTrue(add is AddMaintainRecordActivity)
        // The repair person is filled in by the screen; the test never types it.
        assertEquals("张三", add.input(R.id.il_repair_people).value)
        // With nothing chosen, the device type is the first field the save asks for.
        assertEquals("请选择设备类型", Steps.tapForToast(add.findViewById(R.id.btn)))
        tap(add.findViewById(R.id.il_device_type))
        Steps.pick("无人机")
        tap(add.findViewById(R.id.il_device_name))
        Steps.pickFrom(add, Steps.next(add), "M300", "无人机M300-01")
        tap(add.findViewById(R.id.il_repair_time))
        Steps.pickDateTime("$today 14:00")
        add.type(R.id.il_repair_fees, "650")
        add.type(R.id.il_repairer, "无人机售后中心")
        add.type(R.id.il_repair_link_people, "孙工")
        add.type(R.id.il_repair_phone, "021-55550000")
        add.type(R.id.il_fault_description, "图传中断")
        assertEquals("保存成功", Steps.tapForToast(add.findViewById(R.id.btn)))
        assertTrue(add.isFinishing)
        // The fault text is unique to this record, so its appearance marks the save reaching the
        // top row.
        Steps.idleUntil { Steps.rows(rv)[0].contains("图传中断") }
        assertEquals("无人机M300-01|送修时间: $today 14:00:00|故障描述: 图传中断|维修费用: 650|送修人: 张三", Steps.rows(rv)[0])

        val fields = listOf(R.id.il_device_type, R.id.il_device_name, R.id.il_repair_time, R.id.il_repair_people, R.id.il_repair_fees,
                R.id.il_repairer, R.id.il_repair_link_people, R.id.il_repair_phone, R.id.il_fault_description)
        tap(rv.getChildAt(0).findViewById(R.id.iv_edit))
        val edit = Steps.next(ledger)
        assertEquals(listOf("无人机", "无人机M300-01", "$today 14:00:00", "张三", "650", "无人机售后中心", "孙工", "021-55550000", "图传中断"),
                fields.map { edit.input(it).value })
        // Only the fees and the fault change; every other field must come back as before.
        edit.type(R.id.il_repair_fees, "720")
        edit.type(R.id.il_fault_description, "图传天线更换")
        assertEquals("保存成功", Steps.tapForToast(edit.findViewById(R.id.btn)))
        Steps.idleUntil { Steps.rows(rv)[0].contains("图传天线更换") }
        assertEquals("无人机M300-01|送修时间: $today 14:00:00|故障描述: 图传天线更换|维修费用: 720|送修人: 张三", Steps.rows(rv)[0])
        tap(rv.getChildAt(0).findViewById(R.id.iv_edit))
        val again = Steps.next(ledger)
        assertEquals(listOf("无人机", "无人机M300-01", "$today 14:00:00", "张三", "720", "无人机售后中心", "孙工", "021-55550000", "图传天线更换"),
                fields.map { again.input(it).value })
    }

    @Test
    fun theRefuelListFiltersByEquipmentTypeAndName() {
        MaritimeServer.start()
        val ledger = Robolectric.buildActivity(AccountMaintainActivity::class.java).setup().get()
        val page = ledger.page<RefuelRecordFragment>()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // Picks a type, sets a name, queries, waits until one row is left and returns the first
        // text of each row.
        fun query(type: String, name: String): List<String> {
            tap(page.findViewById(R.id.tv_type))
            Steps.pick(type)
            page.findViewById<TextView>(R.id.et_search).text = name
            tap(page.findViewById(R.id.tv_query))
            Steps.idleUntil { Steps.rows(rv).size == 1 }
            return Steps.rows(rv).map { it.substringBefore('|') }
        }
        assertEquals(listOf("巡视车沪A0002"), query("巡视车", ""))
        // 全部 lifts the type filter, so the name text alone narrows the list to one device.
        assertEquals(listOf("海巡0101"), query("全部", "0101"))
    }

    @Test
    fun theTotalWaitsWhileTheAmountOrThePriceIsOnlyADecimalPoint() {
        MaritimeServer.start()
        val ledger = Robolectric.buildActivity(AccountMaintainActivity::class.java).setup().get()
        tap(ledger.page<RefuelRecordFragment>().findViewById(R.id.fab))
        val add = Steps.next(ledger)
        add.type(R.id.il_fuel_price, "7.5")
        // A lone decimal point is not yet a number, so the total is left alone; then .4 reads as
        // 0.4 and 0.4 × 7.5 = 3.
        add.type(R.id.il_refuel_amount, ".")
        add.type(R.id.il_refuel_amount, ".4")
        assertEquals("3", add.input(R.id.il_total_amount).value)
        // The same holds for the price: after the bare point, .5 gives 0.4 × 0.5 = 0.2.
        add.type(R.id.il_fuel_price, ".")
        add.type(R.id.il_fuel_price, ".5")
        assertEquals("0.2", add.input(R.id.il_total_amount).value)
    }

    @Test
    fun maintenanceRecordsThatFailedToLoadComeOnTheNextPull() {
        MaritimeServer.start()
        val ledger = Robolectric.buildActivity(AccountMaintainActivity::class.java).setup().get()
        val pager = ledger.findViewById<ViewPager>(R.id.vp)
        tap(Steps.find(ledger.findViewById(R.id.tab), "维修记录"))
        Steps.framesUntil(ledger) { pager.scrollX == pager.width }
        val page = ledger.page<MaintainRecordFragment>()
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // The seeded maintenance records fill a first page of 20.
        Steps.idleUntil { rv.adapter!!.itemCount == 20 }
        // The path is that of this list's paging endpoint, handed to Steps.loadMoreAfterAFailure
        // with the list and its refresh layout.
        Steps.loadMoreAfterAFailure("base/accountMaritimeRepair/findByPage", rv, page.findViewById(R.id.mrl))
        Steps.idleUntil { rv.adapter!!.itemCount > 20 }
        assertTrue(rv.adapter!!.itemCount > 20) // the second page
    }

    private fun tap(view: View) {
        Steps.reveal(view)
        Steps.tap(view)
    }

    private fun Activity.input(id: Int) = findViewById<InputLayout>(id)

    /**
     * setText on the inner field fires its text listeners, which is what recomputes the total in
     * these tests.
     */
    private fun Activity.type(id: Int, text: String) = input(id).etInput.setText(text)

    /**
     * Throws unless exactly one fragment of type F is attached, or if its view does not exist yet.
     */
    private inline fun <reified F : Fragment> Activity.page(): View =
            (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single().view!!
}
