/*
 * Wraps the telemed endpoints: registering a device, listing wards and their slots, and listing,
 * booking and checking in to appointments. One OkHttp client with an interceptor sits under every
 * call and reads the token from SharedPrefUtil as each request is sent. A token saved after
 * registration is therefore picked up without building a new requestor. Each public method builds
 * its request from its arguments and enqueues it, and the decoded reply reaches the caller's
 * callback on the main thread.
 */
package com.jallavik.android.Sabaidee101.api

import android.content.Context
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.helper.SharedPrefUtil
import com.jallavik.android.Sabaidee101.model.TelemedAppointment
import com.jallavik.android.Sabaidee101.model.TelemedWard
import com.jallavik.android.Sabaidee101.model.TelemedWardSlot
import com.jallavik.android.Sabaidee101.model.User
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The telemed server. Every call after registration carries the stored telemed user token.
 */
class TelemedApiRequestor(context: Context) {

    /**
     * Sent as the JSON body of api/register; with Gson's defaults, null fields are left out, such
     * as all three user fields when no user is given.
     */
    class Registration(val deviceId: String, val fcmToken: String?, val name: String?, val birthYear: String?, val tel: String?)

    /**
     * Body of api/appointments; a null slotId is left out of the JSON.
     */
    class AppointmentRequest(val slotId: Long?)

    interface TelemedApi {
        @POST("api/register")
        fun registerUser(@Body registration: Registration): Call<User.TelemedModel>

        @GET("api/wards")
        fun getWards(): Call<TelemedWard.Model>

        @GET("api/wards/{wardId}/slots")
        fun getWardSlots(@Path("wardId") wardId: Long): Call<TelemedWardSlot.Model>

        @GET("api/appointments")
        fun getAppointments(): Call<TelemedAppointment.Model>

        @POST("api/appointments")
        fun createAppointment(@Body request: AppointmentRequest): Call<TelemedAppointment.Default>

        @POST("api/appointments/{appointmentId}/checkin")
        fun checkinAppointment(@Path("appointmentId") appointmentId: Long): Call<TelemedAppointment.Queue>
    }

    private val api: TelemedApi

    init {
        val prefs = SharedPrefUtil(context)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = prefs.telemedUserToken
            val request = chain.request().newBuilder()
            // With no stored token the request goes out without an Authorization header, so
            // registration can run before any token exists.
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        api = Retrofit.Builder()
            .baseUrl(context.getString(R.string.telemed_api_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(mainThread)
            .build()
            .create(TelemedApi::class.java)
    }

    fun registerUser(deviceId: String, fcmToken: String?, user: User?, callback: Callback<User.TelemedModel>) {
        api.registerUser(Registration(deviceId, fcmToken, user?.name, user?.birthyear, user?.tel)).enqueue(callback)
    }

    fun getWards(callback: Callback<TelemedWard.Model>) {
        api.getWards().enqueue(callback)
    }

    fun getWardSlots(wardId: Long, callback: Callback<TelemedWardSlot.Model>) {
        // wardId fills the {wardId} path segment; for example, 7 requests api/wards/7/slots.
        api.getWardSlots(wardId).enqueue(callback)
    }

    fun getAppointments(callback: Callback<TelemedAppointment.Model>) {
        api.getAppointments().enqueue(callback)
    }

    fun createAppointments(slot: TelemedWardSlot?, callback: Callback<TelemedAppointment.Default>) {
        // Only the slot's id is sent; a null slot still sends the request, without a slotId.
        api.createAppointment(AppointmentRequest(slot?.id)).enqueue(callback)
    }

    fun checkinAppointment(appointmentId: Long, callback: Callback<TelemedAppointment.Queue>) {
        // appointmentId fills the path, as in api/appointments/12/checkin, and the reply is
        // decoded as a Queue.
        api.checkinAppointment(appointmentId).enqueue(callback)
    }
}
