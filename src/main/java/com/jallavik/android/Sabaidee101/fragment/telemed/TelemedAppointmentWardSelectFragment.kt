/*
 * Shows wards fetched from the telemed API in a two-column grid and lets the user pick one for the
 * appointment form. The request starts in onCreate, and WardCallback turns the response into
 * TelemedWard items and attaches a new WardAdapter to the grid. Tapping a cell stores the ward in
 * currentWard and rebinds every cell so only the match shows its check mark; the choose button
 * hands currentWard to the host activity and advances it.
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.activity.telemed.TelemedAppointmentFormActivity
import com.jallavik.android.Sabaidee101.api.TelemedApiRequestor
import com.jallavik.android.Sabaidee101.databinding.FragmentTelemedAppointmentWardSelectBinding
import com.jallavik.android.Sabaidee101.model.TelemedWard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TelemedAppointmentWardSelectFragment : Fragment() {
    /**
     * Replaced by a new list on each successful response, so an adapter built earlier keeps the
     * list it was given.
     */
    var wards = arrayListOf<TelemedWard>()
    private lateinit var binding: FragmentTelemedAppointmentWardSelectBinding

    /**
     * Null until the first response is parsed; the item click listener uses !! on it, which holds
     * because cells exist only once an adapter is set.
     */
    var adapter: WardAdapter? = null

    val TAG = "TelemedAppointmentWardSelectFragment"
    /**
     * Shared selection read by every bound cell and by the choose button; null means nothing has
     * been tapped yet.
     */
    var currentWard: TelemedWard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // WardCallback reads binding, so the response is expected to arrive after onCreateView has
        // inflated it.
        val api = TelemedApiRequestor(requireContext())
        api.getWards(WardCallback())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentTelemedAppointmentWardSelectBinding.inflate(inflater, container, false)
        // Copies currentWard, null if nothing was tapped, into the host and advances it; the casts
        // throw ClassCastException unless the host is TelemedAppointmentFormActivity.
        binding.root.findViewById<Button>(R.id.chooseBtn)
            .setOnClickListener {
                (activity as TelemedAppointmentFormActivity).currentWard = currentWard
                (activity as TelemedAppointmentFormActivity).nextScreen()
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView!!.layoutManager = GridLayoutManager(context, 2)
        refreshData()
    }

    inner class WardAdapter(private val items: ArrayList<TelemedWard>) : RecyclerView.Adapter<WardAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(itemsView: View) : RecyclerView.ViewHolder(itemsView) {
            fun bind(ward: TelemedWard) = with(itemView) {
                itemView.findViewById<TextView>(R.id.userText).text = ward.name
                itemView.findViewById<ImageView>(R.id.checked).apply {
                    // A cell is checked only when a selection exists and its id equals this ward's
                    // id; with wards 3 and 7 and currentWard id 7, ward 7 is VISIBLE and ward 3 is
                    // GONE.
                    if (currentWard != null) {
                        currentWard?.id?.let { id ->
                            if (id == ward.id) {
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
                // Replacing the selection and rebinding all cells clears the check on the
                // previously picked ward.
                itemView.setOnClickListener {
                    currentWard = ward
                    adapter!!.notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_telemed_ward_grid, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item)
        }
    }

    fun refreshData() {
    }

    inner class WardCallback: Callback<TelemedWard.Model> {
        override fun onFailure(call: Call<TelemedWard.Model>, t: Throwable) {
            // A network failure is only logged; no toast is shown and the grid is left as it was.
            Log.d("TAG", "onFailure ")
        }

        override fun onResponse(call: Call<TelemedWard.Model>, response: Response<TelemedWard.Model>) {
            try {
                var res = response.body()
                wards = arrayListOf<TelemedWard>()
                // A null body, data, wardId or name throws before the adapter is swapped. The
                // catch then drops the whole response and shows the failure, and the grid keeps
                // the adapter it already had.
                res!!.data!!.forEach {
                    val w = TelemedWard(
                        it.wardId!!.toLong(),
                        it.name!!
                    )
                    wards.add(w)
                }

                adapter = WardAdapter(wards)
                // listView is nullable in the binding, so the adapter is attached only when the
                // grid exists.
                if (binding.listView != null) {
                    binding.listView!!.adapter = adapter
                }
                adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                Toast.makeText(binding.root.context, R.string.load_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
