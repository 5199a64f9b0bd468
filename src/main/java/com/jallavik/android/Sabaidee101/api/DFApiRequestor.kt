/*
 * Sends one chat message to the server named by df_api_url and hands the decoded Message.Model
 * reply to the caller's callback. sendMessage wraps its arguments in MessageRequest, which Gson
 * writes as the JSON body. enqueue runs the call in the background, and mainThread delivers the
 * result.
 */
package com.jallavik.android.Sabaidee101.api

import android.content.Context
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.model.Message
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The chat server: one message of a conversation, answered with the agent's replies.
 */
class DFApiRequestor(context: Context) {

    /**
     * With Gson's default settings, a null sessionId or projectId is left out of the JSON body.
     */
    class MessageRequest(val sessionId: String?, val text: String, val projectId: String?)

    interface DFApi {
        @POST("api/message")
        fun sendMessage(@Body request: MessageRequest): Call<Message.Model>
    }

    private val api: DFApi = Retrofit.Builder()
        .baseUrl(context.getString(R.string.df_api_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(mainThread)
        .build()
        .create(DFApi::class.java)

    fun sendMessage(sessionId: String?, text: String, projectId: String?, callback: Callback<Message.Model>) {
        api.sendMessage(MessageRequest(sessionId, text, projectId)).enqueue(callback)
    }
}
