package com.jallavik.android.Sabaidee101.model

import org.junit.Assert.assertEquals
import org.junit.Test

class ModelTest {
    @Test
    fun addressLocationNameRoundTrip() {
        val name = Address("เชียงใหม่", "เมืองเชียงใหม่", "ศรีภูมิ").locationName
        assertEquals("[ศรีภูมิ][เมืองเชียงใหม่][เชียงใหม่]", name)

        val parsed = Address(name)
        assertEquals("เชียงใหม่", parsed.province_th)
        assertEquals("เมืองเชียงใหม่", parsed.amphoe_th)
        assertEquals("ศรีภูมิ", parsed.tambon_th)
        assertEquals("", Address("no brackets").province_th)
    }

    @Test
    fun reportSymptomTexts() {
        val report = Report(false, "ไอ,,เจ็บคอ", false, "", 1L)
        assertEquals(listOf("ไอ", "", "เจ็บคอ"), report.getStringSymptoms())
        assertEquals("ไอ,เจ็บคอ", report.getSymptomName())
        assertEquals("ไอ,,เจ็บคอ,", report.getInlineStringSymptoms())
        assertEquals("", Report(true, null, false, "", 1L).getSymptomName())
        assertEquals("sick", report.getFineString())
    }
}
