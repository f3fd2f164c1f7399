// Stand-in for Firebase Analytics (com.google.firebase.analytics), which needs Google's services:
// only the members the app calls. An event is kept in memory, in the order logged.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
