/*
 * Lets the user pick a time slot for the ward chosen earlier in TelemedAppointmentFormActivity,
 * which must host this fragment because every access casts activity to that class. onCreate reads
 * the ward from the activity. onCreateView then asks the activity to refresh the slots, and when
 * the callback returns it wraps that list in WardSlotAdapter. Tapping a row stores the slot in
 * currentSlot and rebinds every row, so only the matching slot shows its check mark. The choose
 * button copies currentSlot back to the activity and calls nextScreen, passing null if no row was
 * tapped.
 */
package com.jallavik.android.Sabaidee101.fragment.telemed

import android.os.Bundle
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
import com.jallavik.android.Sabaidee101.databinding.FragmentTelemedAppointmentTimeslotBinding
import com.jallavik.android.Sabaidee101.helper.DateUtil
import com.jallavik.android.Sabaidee101.model.TelemedWard
import com.jallavik.android.Sabaidee101.model.TelemedWardSlot
import com.jallavik.android.Sabaidee101.widget.SlotDataCallback

class TelemedAppointmentTimeSlotFragment : Fragment() {

    var currentWard: TelemedWard? = null
    var currentSlot: TelemedWardSlot? = null

    /**
     * Renders each slot as a date-range label plus a check mark. The selection itself lives in the
     * fragment's currentSlot, not in the adapter.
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

                itemView.findViewById<TextView>(R.id.time_description).setText(DateUtil.convertToThaiDateRange(slot.fromDate, slot.endDate))

                var checkMark = itemView.findViewById<ImageView>(R.id.checked)
                // Rows are recycled, so visibility is set in both branches; setting it in only one
                // would let a reused view keep a stale check mark.
                if (currentSlot == slot) {
                    checkMark.visibility = View.VISIBLE
                }
                else{
                    checkMark.visibility = View.GONE
                }
                itemView.setOnClickListener {
                    currentSlot = slot
                    // adapter is non-null here because rows are only bound after it has been
                    // assigned. A full refresh clears the old row's mark and sets the new one.
                    adapter!!.notifyDataSetChanged()
                }

            }

        }


    }

    private lateinit var binding : FragmentTelemedAppointmentTimeslotBinding

    var adapter : WardSlotAdapter? = null
    var slots = ArrayList<TelemedWardSlot>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ward is read only once, at creation, so a ward changed later in the activity is not
        // seen until the fragment is recreated.
        currentWard = (activity as TelemedAppointmentFormActivity).currentWard

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTelemedAppointmentTimeslotBinding.inflate(inflater, container, false)
        val view = binding.root
        if(currentWard!=null)
            view.findViewById<TextView>(R.id.ward_name).setText(currentWard!!.name)

        view.findViewById<Button>(R.id.chooseBtn).setOnClickListener {
            (activity as TelemedAppointmentFormActivity).currentSlot = currentSlot
            (activity as TelemedAppointmentFormActivity).nextScreen()
        }


        var lm = LinearLayoutManager(context)
        lm.orientation = LinearLayoutManager.VERTICAL
        var recyclerView = view.findViewById<RecyclerView>(R.id.listView)
        recyclerView.layoutManager = lm
        // With no ward, the slots are never fetched and the list never gets an adapter.
        if(currentWard!=null)
            (activity as TelemedAppointmentFormActivity).refreshSlots(object : SlotDataCallback{
                // This parameter shadows the fragment's slots field, which stays empty. The
                // adapter works on the list the activity supplied.
                override fun onFinishFetching(slots: ArrayList<TelemedWardSlot>) {


                    adapter = WardSlotAdapter(slots)
                    binding.listView.adapter = adapter
                    adapter!!.notifyDataSetChanged()
                }


            })


        return view
    }




}
