/*
 * Tests the member screens, with the own member created for each test and set as current. Spinner
 * selection goes through SpinnerSelectionShadow, so the selection listener runs after layout as on
 * a device, and settle runs those layouts; this lets the province, amphoe and tambon spinners fill
 * one another. Tests cover adding and editing a member through MemberFormActivity, the bundled
 * address database, and the profile screen with its record, edit and delete actions. The member
 * list, the family grid in MainActivity and the first-time screen's toolbar are also checked.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.SpinnerSelectionShadow
import com.jallavik.android.Sabaidee101.TestSupport.settle
import com.jallavik.android.Sabaidee101.activity.MainActivity
import com.jallavik.android.Sabaidee101.db.AddressDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.fragment.MemberFragment
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpinnerSelectionShadow::class])
class MemberScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val users = UserDataSource(context)
    private val prefs = SharedPrefUtil(context)
    /**
     * Stores the new id as both the own and the current member, so each test starts with one
     * member named Me.
     */
    private val me = users.createMe().also { prefs.myUserId = it; prefs.currentUserId = it }

    /**
     * Selects by item text, then settles so the listener runs and the dependent spinners reload.
     */
    private fun select(activity: MemberFormActivity, spinner: Int, item: String) {
        val view = activity.findViewById<Spinner>(spinner)
        view.setSelection((0 until view.count).first { view.getItemAtPosition(it) == item })
        settle()
    }

    /**
     * Settles before and after the click: rows exist only after layout, and what the click causes
     * may be posted.
     */
    private fun click(list: RecyclerView, position: Int) {
        settle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    @Test
    fun aMemberIsAddedWithAddressAndAvatarThenEdited() {
        val form = Robolectric.buildActivity(MemberFormActivity::class.java).setup().get()
        settle()
        val years = form.findViewById<Spinner>(R.id.spinner)
        // Years are in the Buddhist era: 101 entries from this year down to 100 years back, e.g.
        // 2567 down to 2467.
        val thisYear = Calendar.getInstance().get(Calendar.YEAR) + 543
        assertEquals(101, years.count)
        assertEquals("$thisYear", years.getItemAtPosition(0))
        assertEquals("${thisYear - 100}", years.getItemAtPosition(100))

        form.findViewById<EditText>(R.id.editName).setText("ยาย")
        form.findViewById<EditText>(R.id.editDiseaseText).setText("ความดัน")
        select(form, R.id.spinner, "2490")
        select(form, R.id.provinceSpinner, "เชียงใหม่")
        val amphoes = form.findViewById<Spinner>(R.id.amphoeSpinner)
        // Choosing a province fills the amphoe spinner with that province's districts only.
        assertEquals(setOf("เมืองเชียงใหม่", "แม่ริม"), (0 until amphoes.count).map { amphoes.getItemAtPosition(it) as String }.toSet())
        select(form, R.id.amphoeSpinner, "แม่ริม")
        select(form, R.id.tambonSpinner, "ริมเหนือ")

        // The avatar button opens a picker list, and row 2 there gives the code avatar3.
        form.findViewById<View>(R.id.avatarSelectBtn).performClick()
        settle()
        click(form.findViewById(R.id.listView), 2)
        // After the avatar pick, the first submit leaves the typed name in the form; the second
        // submit saves the member with result code 10.
        form.findViewById<View>(R.id.submitBtn).performClick()
        settle()
        assertEquals("ยาย", form.findViewById<EditText>(R.id.editName).text.toString())
        form.findViewById<View>(R.id.submitBtn).performClick()

        assertEquals(10, shadowOf(form).resultCode)
        val added = users.getAll().last()
        assertEquals("ยาย", added.name)
        assertEquals("2490", added.birthyear)
        assertEquals("ความดัน", added.moreInfo)
        assertEquals("avatar3", added.avatarCode)
        // The address is stored as tambon, amphoe and province, each in brackets.
        assertEquals("[ริมเหนือ][แม่ริม][เชียงใหม่]", added.address)

        // Opening the form with PARAM_USER_ID loads the saved member, spinners included, and
        // submit updates it in place, so the count stays at two.
        val edit = Robolectric.buildActivity(MemberFormActivity::class.java,
            Intent(context, MemberFormActivity::class.java).putExtra(MemberFormActivity.PARAM_USER_ID, added.id)).setup().get()
        settle()
        assertEquals("แม่ริม", edit.findViewById<Spinner>(R.id.amphoeSpinner).selectedItem)
        edit.findViewById<EditText>(R.id.editName).setText("คุณยาย")
        edit.findViewById<View>(R.id.submitBtn).performClick()
        val edited = users.getUserById(added.id)
        assertEquals("คุณยาย", edited.name)
        assertEquals("[ริมเหนือ][แม่ริม][เชียงใหม่]", edited.address)
        assertEquals(2, users.countAll())
    }

    @Test
    fun theAddressCascadeFollowsTheBundledDatabase() {
        val addresses = AddressDataSource(context)
        // The bundled database holds exactly these four provinces; order is not checked.
        assertEquals(listOf("ขอนแก่น", "เชียงใหม่", "กรุงเทพมหานคร", "ภูเก็ต").sorted(), addresses.province.sorted())
        assertEquals(listOf("กะทู้", "เมืองภูเก็ต"), addresses.getAmphoe("ภูเก็ต").sorted())
        assertEquals(listOf("ป่าตอง", "กะทู้").sorted(), addresses.getTambon("ภูเก็ต", "กะทู้", true).sorted())
        val patong = addresses.getAddressByName("ภูเก็ต", "กะทู้", "ป่าตอง")
        // A lookup by names yields the code, getAddress by its Id returns the same location name,
        // and a point at 7.89, 98.29 resolves to the English tambon name.
        assertEquals("830202", patong.code)
        assertEquals(patong.locationName, addresses.getAddress(patong.Id))
        assertEquals("Patong", addresses.getAddressByLocation(7.89, 98.29).tambon_en)
    }

    /**
     * Delivers a down and up touch through dispatchTouchEvent, so the view's own touch handling
     * decides whether a click happens, unlike performClick.
     */
    private fun tap(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        settle()
    }

    private fun profile(id: Long) = Robolectric.buildActivity(MemberInfoActivity::class.java,
        Intent(context, MemberInfoActivity::class.java).putExtra(MemberInfoActivity.PARAM_USER_ID, id)).setup().get()

    @Test
    fun theProfileShowsTheMemberLeadsToTheHealthRecordAndDeletesWithAConfirm() {
        // The address is built from province, amphoe and tambon and stored as its locationName;
        // the profile shows the amphoe.
        val id = users.createUser(User("ตา", "2480", null, null, null, Address("ขอนแก่น", "บ้านฝาง", "หนองบัว").locationName, "เบาหวาน"))
        var info = profile(id)
        assertEquals("ตา", info.findViewById<TextView>(R.id.nameText).text)
        assertEquals("2480", info.findViewById<TextView>(R.id.birthYearText).text)
        assertEquals("บ้านฝาง", info.findViewById<TextView>(R.id.amphoeText).text)
        // For a member other than the own one, delete is fully visible.
        assertEquals(1f, info.findViewById<View>(R.id.deleteBtn).alpha)
        info.findViewById<View>(R.id.editBtn).performClick()
        assertEquals(id, shadowOf(info).nextStartedActivity.getLongExtra(MemberFormActivity.PARAM_USER_ID, -1))

        // Submit makes this member current and returns topic report; fed back to MainActivity
        // under request code 10, it selects the report tab.
        info.findViewById<View>(R.id.submitBtn).performClick()
        assertEquals(id, prefs.currentUserId)
        assertEquals("report", shadowOf(info).resultIntent.getStringExtra("topic"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = Intent(context, MemberInfoActivity::class.java)
        main.startActivityForResult(request, 10)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, 10, shadowOf(info).resultIntent)
        settle()
        assertEquals(R.id.navigation_report, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)

        info = profile(id)
        info.findViewById<View>(R.id.deleteBtn).performClick()
        // The negative button keeps the member; the positive one deletes it, and the current
        // member falls back to the own member.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertEquals("ตา", users.getUserById(id).name)
        info.findViewById<View>(R.id.deleteBtn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertNull(users.getUserById(id))
        assertEquals(me, prefs.currentUserId)

        // For the own member delete is invisible, and a tap shows no dialog and deletes nothing.
        val own = profile(me).findViewById<View>(R.id.deleteBtn)
        assertEquals(0f, own.alpha)
        val dialogs = ShadowDialog.getShownDialogs().size
        tap(own)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals("Me", users.getUserById(me).name)
    }

    @Test
    fun theListMarksTheCurrentMemberAndAPickSwitchesToIt() {
        val id = users.createUser(User("น้อง", "2560", null, null, null, "", ""))
        // The list holds the own member, the new one and an add row; the current member's row has
        // the selected type.
        val list = Robolectric.buildActivity(MemberListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.listView)
        settle()
        assertEquals(3, rows.adapter!!.itemCount)
        assertEquals(MemberListActivity.TYPE_USER_SELECTED, rows.adapter!!.getItemViewType(0))
        assertEquals(MemberListActivity.TYPE_ADD_BUTTON, rows.adapter!!.getItemViewType(2))
        // Picking row 1 makes that member current and finishes with result code 2.
        click(rows, 1)
        assertEquals(id, prefs.currentUserId)
        assertEquals(2, shadowOf(list).resultCode)
    }

    @Test
    fun theFamilyGridFollowsMemberBroadcasts() {
        // The family tab's MemberFragment lists the members followed by an add entry.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_family
        settle()
        val family = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as MemberFragment
        assertEquals(listOf("Me", "เพิ่มสมาชิก"), family.members.map { it.name })

        // Creating a user reaches the fragment without any call from the test, so idling the
        // looper is enough to update the grid.
        users.createUser(User("พ่อ", "2510", null, null, null, "", ""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Me", "พ่อ", "เพิ่มสมาชิก"), family.members.map { it.name })
        val grid = family.requireView().findViewById<RecyclerView>(R.id.listView)
        // The last cell, the add entry, opens MemberFormActivity.
        click(grid, 2)
        assertEquals(MemberFormActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFirstTimeScreenOpensWithItsToolbar() {
        // The first-time screen's toolbar is visible and shows the activity title.
        val activity = Robolectric.buildActivity(MemberFirstTimeOnboardingActivity::class.java).setup().get()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertEquals(activity.title, toolbar.title)
        assertEquals(View.VISIBLE, toolbar.visibility)
    }
}
