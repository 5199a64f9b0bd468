/*
 * Fetches pages of content from the server named by editor_api_url. getTimelineContents and
 * getContents each enqueue one GET with the page number, plus the category for the library, as
 * query parameters. The decoded Content.Model reaches the caller's callback on the main thread.
 */
package com.jallavik.android.Sabaidee101.api

import android.content.Context
import com.jallavik.android.Sabaidee101.R
import com.jallavik.android.Sabaidee101.model.Content
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server: the home timeline and the content library, a page at a time.
 */
class EditorApiRequestor(context: Context?) {

    interface EditorApi {
        @GET("api/timeline")
        fun getTimelineContents(@Query("page") page: Int): Call<Content.Model>

        /** An empty category asks for all of them. */
        @GET("api/contents")
        fun getContents(@Query("category") category: String, @Query("page") page: Int): Call<Content.Model>
    }

    /**
     * The constructor accepts a nullable context, but a null one throws here at the !!.
     */
    private val api: EditorApi = Retrofit.Builder()
        .baseUrl(context!!.getString(R.string.editor_api_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(mainThread)
        .build()
        .create(EditorApi::class.java)

    fun getTimelineContents(page: Int, callback: Callback<Content.Model>) {
        api.getTimelineContents(page).enqueue(callback)
    }

    /**
     * The page number is sent unchanged; how pages are counted is up to the server.
     */
    fun getContents(category: String, page: Int, callback: Callback<Content.Model>) {
        api.getContents(category, page).enqueue(callback)
    }
}
