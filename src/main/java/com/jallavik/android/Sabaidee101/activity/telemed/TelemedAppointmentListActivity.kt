/*
 * Lists telemedicine appointments from the server and lets the user check in and then join a
 * session. onCreate sets up the list and starts a load. It loads again on swipe, when the privacy
 * notice is accepted, and when the appointment form returns. Each load goes through
 * AppointmentCallback, which rebuilds the list, derives a status from the queue and room fields,
 * and attaches a new AppointmentAdapter. The adapter picks a row layout from how far the start and
 * end are from now and from the status. bind wires the row's button; a successful check-in marks
 * the row queued, so the next rebind turns the same button into a join action.
 */
package com.jallavik.android.Sabaidee101.activity.telemed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.common.BaseActivity
import com.jallavik.android.Sabaidee101.api.TelemedApiRequestor
import com.jallavik.android.Sabaidee101.databinding.ActivityTelemedAppointmentListBinding
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.TelemedAppointment
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class TelemedAppointmentListActivity : BaseActivity() {
    /**
     * Replaced by a new instance on every successful load. The check-in callback in bind notifies
     * through this field, so it reaches whichever adapter is currently attached to the list.
     */
    var adapter: AppointmentAdapter? = null
    private var addButton: MenuItem? = null
    private var binding: ActivityTelemedAppointmentListBinding? = null
    private var sharedPrefUtil: SharedPrefUtil? = null


    /**
     * Starts empty so the first adapter has something to show. Each load assigns a new list
     * instead of clearing this one.
     */
    var appointments: ArrayList<TelemedAppointment> = arrayListOf()
    // Seconds before an appointment starts during which check-in is open
    val CHECKIN_LIMIT= 60 * 60 * 10;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTelemedAppointmentListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)


        title = "ปรึกษาพยาบาล"


        sharedPrefUtil = SharedPrefUtil(this)
        // Unregistered users are sent to registration, but onCreate carries on, so this list is
        // still built and loaded underneath. A null flag throws at the !!.
        // overridePendingTransition(0, 0) turns off the switch animation.
        val telemedIsRegistration = sharedPrefUtil!!.telemedIsRegistration!!
        if (!telemedIsRegistration){
            startActivity(Intent(this, TelemedRegistrationActivity::class.java))
            overridePendingTransition(0, 0)
        }

        binding!!.apply {
            // The adapter starts over the empty appointments list until the first response
            // replaces both the list and the adapter.
            listView.layoutManager = LinearLayoutManager(this@TelemedAppointmentListActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = AppointmentAdapter(appointments, this@TelemedAppointmentListActivity)
            listView.adapter = adapter
        }


        // The first load runs whether or not the privacy notice has been accepted; the notice only
        // overlays the list.
        TelemedApiRequestor(this).getAppointments(AppointmentCallback())

        // Pull-to-refresh repeats the same request. AppointmentCallback clears the spinner on
        // success, on a swallowed exception and on failure.
        binding!!.swipeLayout.setOnRefreshListener {
            TelemedApiRequestor(this).getAppointments(AppointmentCallback())
        }

        val isAcceptPrivacy = sharedPrefUtil!!.telemedIsAcceptPrivacy!!

        if (!isAcceptPrivacy){
            binding!!.privacyLayout.visibility = View.VISIBLE
        }

        binding!!.acceptPrivacyBtn.setOnClickListener {
            // The flag is saved before hiding the notice, so the notice stays hidden on later
            // launches. The list is then reloaded.
            sharedPrefUtil!!.telemedIsAcceptPrivacy = true
            binding!!.privacyLayout.visibility = View.GONE
            TelemedApiRequestor(this).getAppointments(AppointmentCallback())
        }

    }

    inner class AppointmentCallback : Callback<TelemedAppointment.Model> {
        override fun onFailure(call: Call<TelemedAppointment.Model>, t: Throwable) {
            // A failure stops the swipe spinner and is shown.
            Log.d("TAG", "onFailure ")
            binding!!.swipeLayout.isRefreshing = false
            Toast.makeText(this@TelemedAppointmentListActivity, R.string.load_failed, Toast.LENGTH_SHORT).show()

        }

        override fun onResponse(call: Call<TelemedAppointment.Model>, response: Response<TelemedAppointment.Model>) {
            // Any exception, including a null body or data hitting !!, is swallowed. The list and
            // empty text then keep their previous state, and the refresh spinner stops.
            try{


            val model = response.body()
            // A fresh list rather than clearing the old one, so the adapter on screen keeps its
            // data until the new adapter is attached.
            appointments = ArrayList()
            for (data in model!!.data!!) {
                val appointment = TelemedAppointment(data.appointmentId!!, data.fromDate!!, data.throughDate!!)
                appointment.queueNumber = data.queueNumber
                appointment.roomId = data.roomId
                appointment.finished = data.finished
                appointment.patientLink = data.patientLink
                // The room id is checked second and overwrites the status. An appointment with
                // both a queue number and a room id therefore ends up as "success", not "queue".
                if (appointment.queueNumber != null) {
                    appointment.status = "queue"
                }
                if (appointment.roomId != null) {
                    appointment.status = "success"
                }
                appointments.add(appointment)
            }

            adapter = AppointmentAdapter(appointments, this@TelemedAppointmentListActivity)

            binding?.apply {
                listView?.adapter = adapter

            }


            adapter!!.notifyDataSetChanged()
                // An empty data array shows the empty-state text. A null body or data array never
                // gets here, because the !! above throws first.
                if (appointments.size == 0){
                    binding!!.emptyText.visibility = View.VISIBLE
                }else{
                    binding!!.emptyText.visibility = View.GONE
                }

             binding!!.swipeLayout?.isRefreshing = false

            }catch (e: Exception){
                binding!!.swipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Keeps a reference to the add item; a tap on it is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.telemed, menu)
        addButton = menu.findItem(R.id.navigation_add)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.navigation_add) {
            // APPOINTMENT_SUBMITTED (100) is passed here as the request code, while
            // onActivityResult compares it against the result code.
            startActivityForResult(Intent(this, TelemedAppointmentFormActivity::class.java), APPOINTMENT_SUBMITTED)
            overridePendingTransition(0, 0)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the form finishes with result code 100. The request code is not
        // checked, and any other result, such as a cancel, leaves the list as it is.
        if (resultCode == APPOINTMENT_SUBMITTED){
            TelemedApiRequestor(this).getAppointments(AppointmentCallback())
        }
    }

     inner class AppointmentAdapter(
            private val items: ArrayList<TelemedAppointment>,
            private val context: Context
    ) :
            RecyclerView.Adapter<AppointmentAdapter.ViewHolder>() {

        /**
         * One holder class serves every row layout. Each layout inflated in onCreateViewHolder
         * therefore needs a time_description view, which bind looks up without a null check.
         */
        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {


            fun bind(appointment: TelemedAppointment) {
                itemView.findViewById<TextView>(R.id.time_description).setText(DateUtil.convertToThaiDateRange(appointment.fromDate, appointment.endDate))
                // A queued row shows a countdown, then gets the queue listener below.
                if (appointment.status == "queue"){
                    try {
                        // The countdown is best effort: an exception while formatting leaves the
                        // time-left view as it was inflated.
                        val diffTimeText = DateUtil.diffDateTimeText(appointment.fromDate, Date())
                        itemView.findViewById<TextView>(R.id.time_left_description).setText(" มีเวลาอีก "+ diffTimeText +" ก่อนถึงเวลานัด" )
                    }catch (e: Exception){
                    }
                }
                // Both differences are read the same way getItemViewType reads them: a positive
                // value means the start or end is still ahead of now.
                val diffStartSeconds = DateUtil.diffDateSeconds(appointment.fromDate, Date())
                val diffEndSeconds = DateUtil.diffDateSeconds(appointment.endDate, Date())

                // The row is not yet queued, and now is either within CHECKIN_LIMIT of the start
                // or between start and end. In that case the button sends a check-in for this
                // appointment id.
                if (diffStartSeconds > 0 && diffStartSeconds < CHECKIN_LIMIT && appointment.status != "queue"
                    || diffStartSeconds <= 0 && diffEndSeconds > 0 && appointment.status != "queue"
                ){
                    itemView.findViewById<Button>(R.id.checkinBtn).setOnClickListener {

                        TelemedApiRequestor(itemView.context).checkinAppointment(appointment.id, object : Callback<TelemedAppointment.Queue>{
                            override fun onFailure(call: Call<TelemedAppointment.Queue>, t: Throwable) {
                                Toast.makeText(itemView.context, R.string.send_failed, Toast.LENGTH_SHORT).show()
                            }

                            override fun onResponse(
                                call: Call<TelemedAppointment.Queue>,
                                response: Response<TelemedAppointment.Queue>
                            ) {
                                // A check-in the server refused is a failure and changes nothing.
                                if (!response.isSuccessful) return onFailure(call, HttpException(response))
                                // Marks the shared appointment object queued in place. The refresh
                                // reruns getItemViewType and bind, so the row moves to the queue
                                // layout (before the start) or the success layout (after it), and
                                // its button gets the join handler below.
                                appointment.status = "queue"
                                adapter!!.notifyDataSetChanged()
                            }
                        })
                    }

                }

                // Same time window, but for queued appointments: the button now joins the session
                // instead of checking in again.
                if (diffStartSeconds > 0 && diffStartSeconds < CHECKIN_LIMIT && appointment.status == "queue"
                    || diffStartSeconds <= 0 && diffEndSeconds > 0 && appointment.status == "queue"
                ){
                    itemView.findViewById<Button>(R.id.checkinBtn).setOnClickListener {

                        // The patient link is put into the meeting page address and opened with
                        // ACTION_VIEW. Without a link the user gets a dialog whose only button
                        // dismisses it.
                        if (appointment.patientLink != null) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://telemed.example/meet.html?link=${appointment.patientLink}")
                                )
                            )
                        }else{

                            AlertDialog.Builder(itemView.context)
                                .setTitle("กรุณารอสักครู่ ยังถึงคิวของคุณในขณะนี้")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(
                                    R.string.yes
                                ) { dialog, which ->
                                }
                                .show()

                        }
                    }

                }
            }
        }

        /**
         * With CHECKIN_LIMIT at 36000 seconds (ten hours): a start 7200 s ahead gives
         * TYPE_CHECK_IN, or TYPE_QUEUE once the status is "queue". A start 72000 s ahead gives
         * TYPE_WAITING. A started, unfinished appointment gives TYPE_SUCCESS if queued, else
         * TYPE_CHECK_IN. Anything past its end gives TYPE_EXPIRE. Only the status "queue" is
         * tested, so "success" rows take the non-queued branches.
         */
        override fun getItemViewType(position: Int): Int {
            val diffStartSeconds = DateUtil.diffDateSeconds(items[position].fromDate, Date())
            val diffEndSeconds = DateUtil.diffDateSeconds(items[position].endDate, Date())

            Log.e("diffStartSeconds", items[position].fromDate.toString() + ":" + Date())
            Log.e("diffStartSeconds", items[position].endDate.toString())
            if (diffStartSeconds > 0){
                // A start exactly 36000 s away is not below the limit and falls to TYPE_WAITING.
                if (diffStartSeconds < CHECKIN_LIMIT){
                    return if (items[position].status == "queue") TYPE_QUEUE else TYPE_CHECK_IN
                }else{
                    return TYPE_WAITING
                }

            }else if (diffEndSeconds > 0){
                return if (items[position].status == "queue") TYPE_SUCCESS else TYPE_CHECK_IN
            }
            return TYPE_EXPIRE

        }



        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Maps each view type from getItemViewType to its layout. Any other value, including
         * TYPE_DRAFT, falls through to the draft layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType==TYPE_WAITING){
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_telemed_appointment_waiting, parent, false)
                return ViewHolder(v)
            }else if (viewType== TYPE_CHECK_IN){
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_telemed_appointment_checkin, parent, false)
                return ViewHolder(v)
            }else if (viewType==TYPE_QUEUE){
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_telemed_appointment_queue, parent, false)
                return ViewHolder(v)
            }else if (viewType==TYPE_SUCCESS){
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_telemed_appointment_success, parent, false)
                return ViewHolder(v)
            }else if (viewType==TYPE_EXPIRE){
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_telemed_appointment_expire, parent, false)
                return ViewHolder(v)
            }

            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_telemed_appointment_draft, parent, false)

            return ViewHolder(v)
        }

        /**
         * Binding runs again on every notifyDataSetChanged, which is how a status change re-wires
         * the row's button.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])

        }
    }

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder, plus the code used both
     * when launching the form and when checking its result.
     */
    companion object {
        var TYPE_DRAFT                  = 1;
        var TYPE_WAITING                = 2;
        var TYPE_CHECK_IN               = 11;
        var TYPE_QUEUE                  = 12;
        var TYPE_SUCCESS                = 13;
        var TYPE_EXPIRE                 = 21;
        var APPOINTMENT_SUBMITTED   = 100
    }
}
