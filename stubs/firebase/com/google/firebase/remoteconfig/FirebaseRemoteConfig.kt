// Stand-in for Firebase Remote Config (not served by any registry): only the members the app calls.
// It never fetches, so it holds no remote values: every value has the static source and the
// static values (false, 0, "").
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig internal constructor() {
    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(VALUE_SOURCE_STATIC)

    companion object {
        private const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2
    }
}

class FirebaseRemoteConfigValue internal constructor(val source: Int) {
    fun asBoolean(): Boolean = false

    fun asLong(): Long = 0L

    fun asString(): String = ""
}
