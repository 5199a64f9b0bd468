package com.jallavik.android.Sabaidee101

import android.widget.AbsSpinner
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAbsSpinner
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's spinner calls its OnItemSelectedListener inside setSelection, with no view. A
 * device, as this shadow, reports the selection after the next layout, with the selected view.
 */
@Implements(AbsSpinner::class)
class SpinnerSelectionShadow : ShadowAbsSpinner() {
    @RealObject
    private lateinit var spinner: AbsSpinner

    @ForType(AbsSpinner::class)
    interface AbsSpinnerReflector {
        @Direct
        fun setSelection(position: Int)
    }

    @Implementation
    override fun setSelection(position: Int) {
        reflector(AbsSpinnerReflector::class.java, spinner).setSelection(position)
    }
}
