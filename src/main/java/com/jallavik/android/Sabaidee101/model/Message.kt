/*
 * Represents one chat message in a thread, carrying either text or an image URL, and is
 * Serializable so it can be passed as a whole. The nested Model tree mirrors a response payload
 * that goes from result to queryResult to a list of fulfillment messages. Each fulfillment may
 * carry text lines, an image URI or quick replies. Any part left unset stays null or at its empty
 * default.
 */
package com.jallavik.android.Sabaidee101.model

import java.io.Serializable
import java.util.Date

class Message(threadId: Long, message: String, imageUrl: String, isSelf: Boolean, createdAt: Date): Serializable {

    /**
     * Starts at -1 until a caller assigns a real id.
     */
    var id: Long = -1;
    var threadId: Long
    var message: String = ""
    var imageUrl: String = ""
    var isSelf: Boolean = false
    var createdAt = Date()
    var lastModified = Date()

    // Image messages keep an empty text
    init {
        this.threadId = threadId
        this.imageUrl = imageUrl
        this.isSelf = isSelf
        this.createdAt = createdAt
    }

    /**
     * This is the text-message path: it passes an empty imageUrl, then sets message itself, since
     * the init block never copies the message argument.
     */
    constructor (threadId: Long, message: String, isSelf: Boolean, createdAt: Date) : this(threadId, message, "", isSelf, createdAt) {
        this.message = message
    }


    inner class Model {
        var result: Result? = null

        inner class Result {
            var responseId: String? = null
            var queryResult: QueryResult? = null

            inner class QueryResult {
                var fulfillmentMessages: ArrayList<Fulfillment>? = ArrayList<Fulfillment>()
            }

            inner class Fulfillment {
                var platform: String? = ""
                var message: String? = ""
                /**
                 * Text, image and quickReplies each start null, so a reader must check which of
                 * them a fulfillment actually carries.
                 */
                var text: FulfillmentText? = null
                var image: FulfillmentImage? = null
                var quickReplies: FulfillmentReplies? = null

                inner class FulfillmentText {
                    var text: ArrayList<String>? = ArrayList<String>()
                }

                inner class FulfillmentImage {
                    var imageUri: String? = ""
                }

                inner class FulfillmentReplies {
                    var title: String? = ""
                    var quickReplies: ArrayList<String>? = ArrayList<String>()
                }
            }

        }
    }
}
