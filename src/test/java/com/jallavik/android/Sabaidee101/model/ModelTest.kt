/*
 * Checks text conversions on the model classes: Address to and from its bracketed location name,
 * Report's symptom strings, and symptom codes. It also checks that a Report with an image can be
 * serialized.
 */
package com.jallavik.android.Sabaidee101.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    @Test
    fun addressLocationNameRoundTrip() {
        val name = Address("เชียงใหม่", "เมืองเชียงใหม่", "ศรีภูมิ").locationName
        // locationName writes tambon, amphoe and province, the reverse of the constructor's order.
        // Text without brackets parses to an empty province.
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
        // Splitting keeps the empty entry between the two commas. getSymptomName drops it, and the
        // inline form ends every entry, empty ones too, with a comma.
        assertEquals(listOf("ไอ", "", "เจ็บคอ"), report.getStringSymptoms())
        assertEquals("ไอ,เจ็บคอ", report.getSymptomName())
        assertEquals("ไอ,,เจ็บคอ,", report.getInlineStringSymptoms())
        assertEquals("", Report(true, null, false, "", 1L).getSymptomName())
        assertEquals("sick", report.getFineString())
    }

    @Test
    fun symptomsWithoutIconsAreAllExtraAndATitleMapsToItsCode() {
        val symptoms = arrayListOf(Symptom("ไอ", "ไอ", 1), Symptom("ปวดหลัง"), Symptom("ไข้"))
        val report = Report(false, symptoms, false, "", null, null, 1L)
        assertEquals(listOf("ปวดหลัง", "ไข้"), report.getStringExtraSymptoms(org.robolectric.RuntimeEnvironment.getApplication()))
        assertEquals("fever", symptoms[2].code)
        // A title with a known code maps to that code, while an unknown title is kept as its own
        // code.
        assertEquals("ปวดหลัง", symptoms[1].code)
    }

    @Test
    fun aReportWithAnImageAndSymptomsSerializes() {
        val report = Report(false, "ไอ", false, "", 1L)
        report.image = android.net.Uri.parse("file:///cache/image.png")
        // Passes if writeObject doesn't throw, even though android.net.Uri is not Serializable.
        java.io.ObjectOutputStream(java.io.ByteArrayOutputStream()).writeObject(report)
    }
}
