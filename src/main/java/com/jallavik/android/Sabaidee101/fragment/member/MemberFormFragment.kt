/*
 * Edits a member's name, birth year (in the Thai Buddhist era), extra info, avatar and a
 * three-level address (province, amphoe, tambon), where the address is picked from cascading
 * spinners filled by AddressDataSource. onCreate takes the starting values from the arguments, or
 * starts a new user when there are none. onViewCreated fills the text fields and then calls
 * initBirthYear and initAddress, which build the spinner adapters, their listeners and the initial
 * selections. The spinner listeners change the shared address object and pass it to the host
 * through updateAddress. The avatar and submit buttons copy the form values into
 * MemberFormActivity's user before changing screen or submitting; under any other host the shown
 * code forwards nothing.
 */
package com.jallavik.android.Sabaidee101.fragment.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.jallavik.android.Sabaidee101.activity.member.MemberFirstTimeOnboardingActivity
import com.jallavik.android.Sabaidee101.activity.member.MemberFormActivity
import com.jallavik.android.Sabaidee101.databinding.FragmentMemberFormBinding
import com.jallavik.android.Sabaidee101.db.AddressDataSource
import com.jallavik.android.Sabaidee101.db.UserDataSource
import com.jallavik.android.Sabaidee101.model.Address
import com.jallavik.android.Sabaidee101.model.Avatar
import com.jallavik.android.Sabaidee101.model.User
import java.io.IOException
import java.util.Calendar

class MemberFormFragment : Fragment() {


    private lateinit var binding: FragmentMemberFormBinding

    var nameText: String? = null
    /**
     * Years as strings, newest first, rebuilt by initBirthYear; a birth-year spinner position is
     * an index into this list.
     */
    private var birthYear = ArrayList<String>()
    /**
     * The chosen year string; it is null only when no arguments were given, and initBirthYear then
     * fills it with the newest year.
     */
    var birthYearText: String? = null
    private var adapterProvince: ArrayAdapter<String>? = null
    private var adapterAmphoe: ArrayAdapter<String>? = null
    private var adapterTambon: ArrayAdapter<String>? = null
    private var provinces: ArrayList<String>? = null
    private var amphoes: ArrayList<String>? = null
    private var tambons: ArrayList<String>? = null
    private var user: User? = null
    /**
     * One Address instance shared by all three spinner listeners; they change its fields in place,
     * and the same object is handed to the host activity.
     */
    private var address: Address? = null
    var moreInfoText: String? = null
    var avatarCode: String? = null
    var userDataSource: UserDataSource? = null
    private var addressDataSource: AddressDataSource? = null
    private var userId: Long? = null


    fun getUserId(): Long? {
        return userId
    }

    fun setUserId(id: Long?) {
        userId = id
    }

    /**
     * The data source is created before the arguments are read, so it exists even for a new
     * member.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userDataSource = UserDataSource(requireContext())

        arguments?.let {
            val name = it.getString("name", "")
            val birthyear = it.getString("birthyear", "")
            val addressJson = it.getString("address","")
            val moreInfo = it.getString("moreInfo","")
            // The "avatar1" default only applies when the key is absent or null; a stored empty
            // string is replaced with it two lines below.
            val avatarCode = it.getString("avatarCode","avatar1")

            this.nameText = name
            this.birthYearText = birthyear
            this.moreInfoText = moreInfo
            this.avatarCode = if(avatarCode == "") "avatar1" else avatarCode

            // An empty address string builds no Address, which leaves initAddress to pick the
            // first province, amphoe and tambon.
            if (addressJson != "" && addressJson != null ) {
                this.address = Address(addressJson)
            }
        } ?: run {
            // Without arguments, this fragment starts a new member with id -1 and the first avatar.
            this.user = User(-1)
            this.avatarCode = "avatar1"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentMemberFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            binding.editName.setText(nameText)
            binding.editDiseaseText.setText(moreInfoText)

            // init birth year
            initBirthYear()

            // init address
            initAddress()

            // init avatar
            Glide.with(requireContext()).load(Avatar.map?.get(avatarCode + "_large")).into(avatarSelectBtn)
            // The current form values are copied into the activity's user before switching
            // screens, so they are still there when this form is shown again.
            avatarSelectBtn.setOnClickListener {
                // Both buttons run the same copy steps and differ only in the final activity call;
                // the address is taken from this fragment, not from the fields.
                if(activity is MemberFormActivity) {
                    (activity as MemberFormActivity).user!!.setName(binding.editName.text.toString())
                    (activity as MemberFormActivity).user!!.setBirthyear(birthYearText)
                    (activity as MemberFormActivity).user!!.setMoreInfo(binding.editDiseaseText.text.toString())
                    (activity as MemberFormActivity).user!!.setAddress(address!!.locationName)
                    (activity as MemberFormActivity).address = address
                    (activity as MemberFormActivity).changeToAvatarSelect()
                }
            }

            // Submitting passes the current text fields, not the values loaded in onCreate, so
            // edits made on screen are what get saved.
            submitBtn.setOnClickListener {
                if(activity is MemberFormActivity) {
                    (activity as MemberFormActivity).user!!.setName(binding.editName.text.toString())
                    (activity as MemberFormActivity).user!!.setBirthyear(birthYearText)
                    (activity as MemberFormActivity).user!!.setMoreInfo(binding.editDiseaseText.text.toString())
                    (activity as MemberFormActivity).user!!.setAddress(address!!.locationName)
                    (activity as MemberFormActivity).address = address
                    (activity as MemberFormActivity).submitMember()
                }
            }
        }
    }

    /**
     * Builds the year list, attaches a listener and selects the stored year, falling back to the
     * newest year when none is stored.
     */
    fun initBirthYear() {
        // Adding 543 turns the Gregorian year into the Thai Buddhist-era year used for the list
        // entries.
        val thaiBirthYearDateNow = Calendar.getInstance().get(Calendar.YEAR) + 543
        val hundredYearAgoThai = (thaiBirthYearDateNow - 100)

        birthYear = ArrayList()
        // downTo includes both ends, so the list holds 101 years with the current one at index 0.
        for (i in thaiBirthYearDateNow downTo hundredYearAgoThai) {
            birthYear.add("" + i)
        }
        binding.apply {
            val birthYearAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, birthYear)
            spinner.setAdapter(birthYearAdapter)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Only a MemberFormActivity host records the chosen year; under
                    // MemberFirstTimeOnboardingActivity a selection changes nothing here.
                    if(activity is MemberFormActivity) {
                        birthYearText = birthYear[position]
                    } else if (activity is MemberFirstTimeOnboardingActivity) {
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            // After onCreate with arguments this is a non-null string, even when empty; a value
            // with no matching entry leaves the spinner at its first item.
            if(birthYearText != null) {
                val count = birthYearAdapter.count
                // Years are unique, so at most one entry matches, and the missing break changes
                // nothing.
                for(i in 0 until count) {
                    val item =  birthYearAdapter.getItem(i).toString()
                    if( item == birthYearText) {
                        spinner.setSelection(i)
                    }
                }
            } else {
                // This matches the spinner's first position, so the field and the display agree
                // before any selection event.
                birthYearText = birthYear[0]
            }
        }
    }

    /**
     * Loads the province list and then the amphoe and tambon lists for the current or default
     * address, and wires the three spinners in province, amphoe, tambon order. If the data source
     * throws an IOException, the stack trace is printed and the rest of the setup is skipped.
     */
    fun initAddress() {


        try {
            addressDataSource = AddressDataSource(requireContext())
            provinces = addressDataSource!!.getProvince()

            if(address == null) {
                amphoes = addressDataSource!!.getAmphoe(provinces!![0])
                tambons = addressDataSource!!.getTambon(provinces!![0], amphoes!![0], true)

                // The default is the first province, its first amphoe and that amphoe's first
                // tambon, so the stored address always matches entries in the lists.
                address = Address(provinces!![0], amphoes!![0], tambons!![0])
            } else {
                amphoes = addressDataSource!!.getAmphoe(address!!.province_th)
                tambons = addressDataSource!!.getTambon(address!!.province_th, address!!.amphoe_th, true)
            }

            // Set up the spinner adapter
            adapterProvince = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, provinces!!)
            binding.apply {
                provinceSpinner.setAdapter(adapterProvince)
                // A province change resets the amphoe to the first one of the new province and the
                // tambon to the first one of that amphoe, refills both adapters and then publishes
                // the address. The listener uses adapterAmphoe and adapterTambon, which are only
                // assigned further down, so it relies on selection callbacks arriving after this
                // method returns.
                provinceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
                        val selectedItem = provinces!![position]
                        address!!.province_th = selectedItem
                        amphoes = addressDataSource!!.getAmphoe(selectedItem)
                        address!!.amphoe_th = amphoes!![0]

                        // The adapter is emptied and refilled rather than replaced, so the amphoe
                        // spinner keeps the same adapter and listener.
                        adapterAmphoe!!.clear()
                        adapterAmphoe!!.addAll(amphoes!!)
                        adapterAmphoe!!.notifyDataSetChanged()

                        tambons = addressDataSource!!.getTambon(address!!.province_th, address!!.amphoe_th, true)
                        address!!.tambon_th = tambons!![0]

                        adapterTambon!!.clear()
                        adapterTambon!!.addAll(tambons!!)
                        adapterTambon!!.notifyDataSetChanged()

                        updateAddress()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
            }

            //Put select for old user.
            var p_i = 0
            // Selects the stored province so that an existing member's address shows up on screen.
            while (p_i < adapterProvince!!.count) {
                if (adapterProvince!!.getItem(p_i) == address!!.province_th) {
                    binding.provinceSpinner.setSelection(p_i)
                }
                p_i++
            }
            // The adapter starts with the amphoe list loaded above for the stored or default
            // province.
            adapterAmphoe = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, amphoes!!)
            binding.apply {
                amphoeSpinner.setAdapter(adapterAmphoe)
                amphoeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {

                        // The position indexes the current amphoes list, which matches the
                        // adapter's contents after each province refill.
                        val selectedItem = amphoes!![position]
                        address!!.amphoe_th = selectedItem
                        // Changing the amphoe reloads the tambons and resets the tambon to the
                        // first one, so province, amphoe and tambon stay consistent.
                        tambons = addressDataSource!!.getTambon(address!!.province_th!!, address!!.amphoe_th!!, true)
                        address!!.tambon_th = tambons!![0]

                        adapterTambon!!.clear()
                        adapterTambon!!.addAll(tambons!!)
                        adapterTambon!!.notifyDataSetChanged()
                        updateAddress()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
            }
            //Put select for old user.
            var a_i = 0
            // Selects the stored amphoe in the amphoe spinner so an existing member's value is
            // shown.
            while (a_i < adapterAmphoe!!.count) {
                if (adapterAmphoe!!.getItem(a_i) == address!!.amphoe_th) {
                    binding.amphoeSpinner.setSelection(a_i)
                }
                a_i++
            }

            adapterTambon = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, tambons!!)
            binding.apply {
                tambonSpinner.setAdapter(adapterTambon)
                tambonSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
                        // A tambon change reloads nothing because tambon is the last level; it
                        // only records the value and publishes it.
                        val selectedItem = tambons!![position]
                        address!!.tambon_th = selectedItem
                        updateAddress()
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                }
            }

            //Put select for old user.
            var t_i = 0
            // Selects the stored tambon, completing the restore of all three levels.
            while (t_i < adapterTambon!!.count) {
                if (adapterTambon!!.getItem(t_i) == address!!.tambon_th) {
                    binding.tambonSpinner.setSelection(t_i)
                }
                t_i++
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the shared Address object to a MemberFormActivity host, so later changes to its fields
     * are visible there as well; the onboarding branch does nothing.
     */
    fun updateAddress() {
        if(activity is MemberFormActivity) {
            (activity as MemberFormActivity).address = address
        } else if (activity is MemberFirstTimeOnboardingActivity) {
        }
    }

}
