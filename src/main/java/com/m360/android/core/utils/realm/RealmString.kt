package com.m360.android.core.utils.realm

import io.realm.RealmObject

/**
 * One string in a RealmList: Realm 10 keeps lists of model objects, so strings are wrapped.
 */
open class RealmString(
    var value: String = "",
) : RealmObject()
