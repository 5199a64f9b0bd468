/*
 * Shows a member's first-time onboarding screen: onCreate inflates the view binding for its
 * layout, sets the binding's root as the content view and installs the binding's toolbar as the
 * support action bar.
 */
package com.jallavik.android.Sabaidee101.activity.member

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.databinding.ActivityMemberFirstTimeOnboardingBinding

class MemberFirstTimeOnboardingActivity  : AppCompatActivity() {
    private lateinit var binding: ActivityMemberFirstTimeOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_first_time_onboarding)
        binding = ActivityMemberFirstTimeOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

    }
}
