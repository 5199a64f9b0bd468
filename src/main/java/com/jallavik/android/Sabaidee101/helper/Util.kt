/*
 * A companion object of helpers: byte-size formatting, copying content URIs into private files,
 * phone calls, location updates, tag-based view search, and string and age conversions. The only
 * shared state is a cached LocationManager and provider name. requestForLocationUpdate creates
 * that manager, and stopListenForLocationUpdate uses the same one, so stopping has effect only
 * after a request has got past its permission check. Both callPhone and requestForLocationUpdate
 * only ask for permission and return when it is missing. The caller must call them again once the
 * user has granted it.
 */
package com.jallavik.android.Sabaidee101.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.UUID

class Util {
    companion object {

        val TAG = "Util"
        /**
         * Request codes passed to requestPermissions, so the activity's permission result callback
         * receives these same numbers.
         */
        val REQUEST_CALL_PHONE = 2001
        val REQUEST_LOCATION_CODE = 2002

        /**
         * The input is bytes, and it is divided by 1024 before the first check, so KB is the
         * smallest unit. It stops at the first unit whose value is under 512. For example, 300000
         * gives "292.97 KB" and 1048576 gives "1.00 MB" (1024 KB is not under 512). Formatting
         * uses the default locale, so the decimal mark can vary.
         */
        fun getBytesString(bytes: Long): String {
            val units = arrayOf("KB", "MB", "GB", "TB")
            var value = bytes.toDouble()

            for (i in 0..3) {
                value /= 1024
                if (value < 512) {
                    return String.format("%.2f", value) + " " + units[i]
                }
            }

            // Reached only when the value is still at least 512 after dividing into TB.
            return ""
        }

        /**
         * Streams the content into a new file named by a random UUID in the app-private
         * "SampleImagesDir" directory and returns it. Every call creates a new file. A null uri
         * throws.
         */
        @Throws(IOException::class)
        fun copyContentUriToFile(context: Context, uri: Uri?): File {
            val inputStream = context.contentResolver.openInputStream(uri!!);
            val directory = context.getDir("SampleImagesDir", Context.MODE_PRIVATE);
            val file = File(directory, UUID.randomUUID().toString());
            file.createNewFile()

            val fos = FileOutputStream(file);
            // read returns -1 at end of stream. Only len bytes are written, since the last read
            // may fill the buffer partly.
            val buffer = ByteArray(2046);
            while (true) {
                val len = inputStream!!.read(buffer)
                if (len == -1) {
                    break
                }
                fos.write(buffer, 0, len);
            }
            fos.flush();

            fos.close();
            inputStream.close()
            return file
        }

        /**
         * Milliseconds since the epoch as a decimal string.
         */
        fun currentTime(): String {
            return System.currentTimeMillis().toString() + ""
        }

        /**
         * Without CALL_PHONE this only requests the permission through activity, which must then
         * be non-null, and places no call. ACTION_CALL dials at once instead of opening the
         * dialer.
         */
        fun callPhone(context: Context, activity: Activity?, telephone: String) {

            if (ActivityCompat.checkSelfPermission (context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CALL_PHONE);
                return
            }
            val callIntent = Intent(Intent.ACTION_CALL)

            callIntent.data = Uri.parse("tel:"+telephone)
            context.startActivity(callIntent)


        }

        @JvmOverloads
        fun requestForLocationUpdate(context: Context, activity: Activity?, listener: LocationListener?, requestCode: Int = REQUEST_LOCATION_CODE) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity!!,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION),
                    requestCode)
                return
            }
            initLocationProvider(context)
            // Zero time and zero distance ask for every fix. The same listener is registered with
            // GPS, which needs the fine permission, and with network, so it receives updates from
            // both.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                lm!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener!!);
            }
            lm!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, listener!!);
        }
        /**
         * Created once and reused across calls, so request and stop act on the same manager.
         */
        private var lm: LocationManager? = null
        /**
         * Chosen once from all providers, enabled or not, because enabledOnly is false and the
         * Criteria is empty.
         */
        private var provider: String? = null

        private fun initLocationProvider(context: Context) {
            if (lm == null) {
                lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
            }
            if (provider == null) {
                provider = lm!!.getBestProvider(Criteria(), false)
            }
        }

        /**
         * Removes the listener from every provider it was registered with.
         */
        fun stopListenForLocationUpdate(listener: LocationListener?) {
            if (lm != null) {
                lm!!.removeUpdates(listener!!)
            }
        }

        /**
         * Depth-first search of root's descendants, not root itself. A group's matching
         * descendants come before the group. If group G and its child V are both tagged "x", the
         * result is [V, G]. A tag matches only when it equals the given string.
         */
        fun getViewsByTag(root: ViewGroup, tag: String): ArrayList<View> {
            val views = ArrayList<View>()
            val childCount = root.childCount
            for (i in 0 until childCount) {
                val child = root.getChildAt(i)
                if (child is ViewGroup) {
                    views.addAll(getViewsByTag(child, tag))
                }

                val tagObj = child.tag
                if (tagObj != null && tagObj == tag) {
                    views.add(child)
                }

            }
            return views
        }

        /**
         * A lowercase letter followed by a run of capitals gets an underscore between them, then
         * everything is lowercased. "userName" gives "user_name", and "myURLValue" gives
         * "my_urlvalue" because "URLV" is one run.
         */
        fun camelToUnderscore(originalName: String): String {
            return """([a-z])([A-Z]+)""".toRegex().replace(originalName, "$1_$2").toLowerCase()
        }

        /**
         * birthyear must be a whole-number string, otherwise this throws. In Gregorian 2024 the
         * Thai year is 2567, so "2530" gives 37.
         */
        fun convertBirthyearToAge(birthyear: String?): Int {
            val birthyearToInt = birthyear!!.toInt()
            // Birth years are in the Thai Buddhist calendar (Gregorian + 543)
            val thaiYear = Calendar.getInstance().get(Calendar.YEAR) + 543
            return thaiYear - birthyearToInt
        }

        fun convertBirthyearToAgeRange(birthyear: String?): String {
            var ageRange: String = ""
            val age = convertBirthyearToAge(birthyear)
            // The first range takes every age up to 24, negatives included, so 10 becomes "18-24".
            when (age) {
                in Int.MIN_VALUE..24 -> ageRange = "18-24"
                in 25..34 -> ageRange = "25-34"
                in 35..44 -> ageRange = "35-44"
                in 45..54 -> ageRange = "45-54"
                in 55..64 -> ageRange = "55-64"
                else -> ageRange = "65+"
            }

            return ageRange
        }

        /**
         * No label yields "45-54" or "65+". Unknown labels and null return null.
         */
        fun convertAgeStringToRange(ageString: String?): String? {
            var ageRange: String? = null;
            when (ageString) {
                "kids", "teen", "child" -> ageRange = "18-24"
                "junior" -> ageRange = "25-34"
                "senior" -> ageRange = "35-44"
                "elder" -> ageRange = "55-64"
            }
            return ageRange
        }

        /**
         * Every element is followed by a comma, the last one too: ["a","b"] gives "a,b,", and an
         * empty list gives "".
         */
        fun ArrayListToString(arrayList: ArrayList<String>): String {
            var output: String = ""
            arrayList.forEach { i ->
                output += i + ","
            }
            return output
        }

        /**
         * A null bundle gives an empty map. Otherwise each key is copied with its value.
         */
        fun convertResourceBundleToMap(resourceBundle: Bundle?): MutableMap<String, Any?> {
            var output: MutableMap<String, Any?> = hashMapOf()
            if (resourceBundle == null) {
                return output
            }
            for (key in resourceBundle.keySet()) {
                output[key] = resourceBundle.get(key)
            }
            return output
        }
    }



}
