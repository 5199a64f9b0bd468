/*
 * Shows the slots of the chosen ward that fall on the chosen date and lets the user pick one,
 * inside TelemedAppointmentFormActivity. onCreate copies the ward, date, current slot and full
 * slot list from the activity, so a slot picked before is already marked when the list appears.
 * onCreateView filters that list by day and binds the result through WardSlotAdapter inside a
 * posted block. It also wires the choose button to hand currentSlot back to the activity and call
 * nextScreen. Row taps update currentSlot and refresh every row, so one check mark follows the
 * selection.
 */
package com.jallavik.android.Sabaidee101.fragment.telemed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.telemed.TelemedAppointmentFormActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentTelemedAppointmentTimetableBinding
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.model.TelemedWard
import com.jallavik.android.Sabaidee101.model.TelemedWardSlot
import org.joda.time.DateTime
import java.util.Date

class TelemedAppointmentTimeTableFragment : Fragment() {

    var currentWard: TelemedWard? = null
    var currentSlot: TelemedWardSlot? = null
    var currentDate: Date? = null

    /**
     * Same row handling as the slot picker, but each label holds only a time range from
     * DateUtil.convertToThaiTimeRange.
     */
    inner class WardSlotAdapter(private val items: ArrayList<TelemedWardSlot>) : RecyclerView.Adapter<WardSlotAdapter.ViewHolder?>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_telemed_ward_slot, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {

            fun bind(slot: TelemedWardSlot) {

                itemView.findViewById<TextView>(R.id.time_description).setText(DateUtil.convertToThaiTimeRange(slot.fromDate, slot.endDate))

                var checkMark = itemView.findViewById<ImageView>(R.id.checked)
                // Equality decides the mark, so the slot copied from the activity in onCreate is
                // checked on first bind if it equals one in filterSlots. Both branches are set
                // because rows are recycled.
                if (currentSlot == slot) {
                    checkMark.visibility = View.VISIBLE
                }
                else{
                    checkMark.visibility = View.GONE
                }
                itemView.setOnClickListener {
                    currentSlot = slot
                    // adapter is assigned before any row binds. notifyDataSetChanged rebinds all
                    // rows, so the previous mark is cleared.
                    adapter!!.notifyDataSetChanged()
                }

            }

        }


    }

    private lateinit var binding : FragmentTelemedAppointmentTimetableBinding

    var adapter : WardSlotAdapter? = null
    var slots = ArrayList<TelemedWardSlot>()
    var filterSlots = ArrayList<TelemedWardSlot>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentWard = (activity as TelemedAppointmentFormActivity).currentWard
        currentDate = (activity as TelemedAppointmentFormActivity).currentDate
        currentSlot = (activity as TelemedAppointmentFormActivity).currentSlot
        // The slots are read once here. This fragment never fetches them, so an empty list from
        // the activity gives an empty list on screen.
        slots = (activity as TelemedAppointmentFormActivity).slots

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTelemedAppointmentTimetableBinding.inflate(inflater, container, false)
        val view = binding.root
        if(currentWard!=null)
            view.findViewById<TextView>(R.id.ward_name).setText(currentWard!!.name)
        if(currentDate!=null)
            view.findViewById<TextView>(R.id.date_select).setText(DateUtil.convertToThaiDate(currentDate!!))

        view.findViewById<Button>(R.id.chooseBtn).setOnClickListener {
            (activity as TelemedAppointmentFormActivity).currentSlot = currentSlot
            (activity as TelemedAppointmentFormActivity).nextScreen()
        }

        var lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        var recyclerView = view.findViewById<RecyclerView>(R.id.listView)
        recyclerView.layoutManager = lm

        // Keep only the slots that start or end on the selected day
        for(i in slots)
            // toLocalDate drops the time of day in Joda's default zone, and toDate turns the
            // result back into that day's midnight, so only calendar days are compared. Example: a
            // slot from 23:30 on one day to 00:30 the next matches when either day is selected. A
            // null currentDate makes Joda use the current instant.
            if((DateTime(this.currentDate).toLocalDate().toDate() == DateTime(i.fromDate).toLocalDate().toDate()) || (DateTime(this.currentDate).toLocalDate().toDate() == DateTime(i.endDate).toLocalDate().toDate()))
                filterSlots.add(i)

        // These log the total and filtered counts under one tag. The list filtered above only
        // feeds the second count, because the posted block replaces it.
        Log.v("filterSlots",slots.size.toString())
        Log.v("filterSlots",filterSlots.size.toString())

        // The block runs later from the UI thread's message queue, after onCreateView has returned
        // the view.
        recyclerView.post {

            // Starting from a fresh list keeps this second pass from appending the same slots a
            // second time.
            filterSlots = ArrayList<TelemedWardSlot>()
            for(i in slots)
                if((DateTime(this.currentDate).toLocalDate().toDate() == DateTime(i.fromDate).toLocalDate().toDate()) || (DateTime(this.currentDate).toLocalDate().toDate() == DateTime(i.endDate).toLocalDate().toDate()))
                    filterSlots.add(i)

            // The adapter receives the filtered list, not slots, so row positions index into
            // filterSlots.
            adapter = WardSlotAdapter(filterSlots)
            if(binding?.listView!=null)
                binding?.listView?.adapter = adapter
            adapter!!.notifyDataSetChanged()


        }


        return view
    }



}
