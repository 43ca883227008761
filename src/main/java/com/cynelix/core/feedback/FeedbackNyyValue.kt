package com.cynelix.core.feedback

import org.json.JSONObject

/**
 * The text part of an uploaded feedback: the text and the name of the app that sends it, as one
 * JSON object (the field names are this build's own; the server's form is not in the sources).
 */
class FeedbackNyyValue(val text: String, val appName: String) {
    override fun toString(): String = JSONObject().put("appName", appName).put("text", text).toString()
}
