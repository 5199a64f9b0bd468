/*
 * Walks the user through booking a telemedicine appointment in four steps: ward, date, time slot
 * and confirm. Each of the first three steps carries a check that reads the matching current field
 * and returns a message, or an empty string once a choice is made. Closing the form after the last
 * step does not close it straight away: finish sends the chosen slot to the server, and only a
 * successful reply sets isSuccess and calls finish again to return APPOINTMENT_SUBMITTED.
 * refreshSlots fetches the slots of the current ward and hands them to a SlotDataCallback through
 * WardSlotCallback.
 */
package com.jallavik.android.Sabaidee101.activity.telemed

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseStepActivity
import com.jallavik.android.Sabaidee101.api.TelemedApiRequestor
import com.jallavik.android.Sabaidee101.fragment.telemed.TelemedAppointmentCalendarFragment
import com.jallavik.android.Sabaidee101.fragment.telemed.TelemedAppointmentConfirmFragment
import com.jallavik.android.Sabaidee101.fragment.telemed.TelemedAppointmentTimeTableFragment
import com.jallavik.android.Sabaidee101.fragment.telemed.TelemedAppointmentWardSelectFragment
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.TelemedAppointment
import com.jallavik.android.Sabaidee101.model.TelemedWard
import com.jallavik.android.Sabaidee101.model.TelemedWardSlot
import com.jallavik.android.Sabaidee101.model.User
import com.jallavik.android.Sabaidee101.widget.SlotDataCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Date
import java.util.concurrent.Callable

class TelemedAppointmentFormActivity : BaseStepActivity() {

  var currentWard: TelemedWard? = null
  var currentDate: Date? = null
  var currentSlot: TelemedWardSlot? = null
  /**
   * Set only after the server accepts the appointment, so the second call to finish() closes the
   * screen instead of submitting again.
   */
  var isSuccess = false

  private var sharedPrefUtil: SharedPrefUtil? = null
  private var userId: Long? = null
  private var user: User? = null

  private var apiRequestor: TelemedApiRequestor? = null
  var slots = ArrayList<TelemedWardSlot>()
  var mSlotReferenceMap: HashMap<Date, TelemedWardSlot>? = HashMap()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_telemed_appointment_form)

    title = "ปรึกษาพยาบาล"

    apiRequestor = TelemedApiRequestor(this)

    renderScreen()
  }

  /**
   * The list order is the step order. The confirm step has no check, so reaching it needs only the
   * three earlier choices.
   */
  override fun getScreens(): ArrayList<StepPage> {
    val list = ArrayList<StepPage>()
    list.add(StepPage("ปรึกษาพยาบาล", TelemedAppointmentWardSelectFragment(), Callable { checkWardValidation() }))
    list.add(StepPage("ปรึกษาพยาบาล", TelemedAppointmentCalendarFragment(), Callable { checkDateValidation() }))
    list.add(StepPage("ปรึกษาพยาบาล", TelemedAppointmentTimeTableFragment(), Callable { checkSlotValidation() }))
    list.add(StepPage("ปรึกษาพยาบาล", TelemedAppointmentConfirmFragment()))
    return list
  }

  /**
   * An empty string means the step is valid. Any other text is the message for a missing choice,
   * and the date and slot checks follow the same rule.
   */
  fun checkWardValidation(): String {
    return if (currentWard == null) {
      "Please select ward."
    } else {
      ""
    }
  }

  fun checkDateValidation(): String {
    return if (currentDate == null) {
      "Please select date."
    } else {
      ""
    }
  }

  fun checkSlotValidation(): String {
    return if (currentSlot == null) {
      "Please select slot."
    } else {
      ""
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    return true
  }

  /**
   * Only navigation_next is handled here, and even then the result still comes from super, so the
   * click is not reported as consumed.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.navigation_next -> nextScreen()
    }
    return super.onOptionsItemSelected(item)
  }


  // Once all steps are done, the appointment is submitted first; the screen closes only after success.
  override fun finish() {
    // Before the last step is done, isDone is false and the call does nothing, so the activity is
    // not closed.
    if (isDone) {
      if (isSuccess) {
        setResult(TelemedAppointmentListActivity.APPOINTMENT_SUBMITTED)
        super.finish()
      } else {
        submitAppointment()
      }
    }
  }

  /**
   * The request is asynchronous: its result arrives in the callback, and the catch only covers an
   * IOException thrown while starting the call.
   */
  fun submitAppointment() {
    try {
      apiRequestor!!.createAppointments(currentSlot, object : Callback<TelemedAppointment.Default> {
        override fun onResponse(call: Call<TelemedAppointment.Default>, response: Response<TelemedAppointment.Default>) {
          // An error status, such as a slot already taken, is a failure like a lost connection.
          if (!response.isSuccessful) return onFailure(call, HttpException(response))
          isSuccess = true
          finish()
        }

        override fun onFailure(call: Call<TelemedAppointment.Default>, t: Throwable) {
          // The form stays open on its last step, so confirming again submits again.
          currentPage--
          Toast.makeText(this@TelemedAppointmentFormActivity, R.string.send_failed, Toast.LENGTH_SHORT).show()
        }
      })
    } catch (e: IOException) {
      e.printStackTrace()
    }

  }

  /**
   * currentWard must already be chosen, since its id is read with !!. A new requestor is built
   * here rather than reusing the apiRequestor field.
   */
  fun refreshSlots(callback: SlotDataCallback) {
    val apiRequestor = TelemedApiRequestor(this)
    apiRequestor.getWardSlots(currentWard!!.id, WardSlotCallback(callback))

  }

  /**
   * An inner class, so it can use the activity as the context for its toast and write the
   * activity's slots list.
   */
  inner class WardSlotCallback(var callback: SlotDataCallback) : Callback<TelemedWardSlot.Model> {
    override fun onFailure(call: Call<TelemedWardSlot.Model>, t: Throwable) {
      Log.d("TAG", "onFailure ")
      Toast.makeText(this@TelemedAppointmentFormActivity, R.string.load_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<TelemedWardSlot.Model>, response: Response<TelemedWardSlot.Model>) {
      try {
        val model = response.body()
        // The list is replaced, not cleared, so a list handed to an earlier callback keeps its
        // contents.
        slots = ArrayList()
        val data = model!!.data
        for (item in data!!) {
          // Every item needs a slotId, fromDate and throughDate. If one is null the loop throws,
          // the callback is not reached and the failure is shown.
          val slot = TelemedWardSlot(item.slotId!!,
              item.fromDate!!,
              item.throughDate!!)
          slots.add(slot)
        }
        callback.onFinishFetching(slots)
      } catch (e: Exception) {
        // A null body or null data also ends here, showing the load-failed toast instead of
        // calling onFinishFetching.
        onFailure(call, e)
      }

    }
  }


}
