/*
 * Realm model holding one gap's text and a nullable list of alternative solution strings.
 */
package com.m360.android.core.courseelement.core.entity.correction

import io.realm.RealmList
import io.realm.RealmObject

open class Gap(
    var text: String? = null,

    var alternativeSolutions: RealmList<String>? = null
) : RealmObject()
