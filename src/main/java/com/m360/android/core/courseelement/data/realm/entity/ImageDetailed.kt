package com.m360.android.core.courseelement.data.realm.entity

import io.realm.RealmObject

/**
 * An image with its size, as a question shows it.
 */
open class ImageDetailed(
    var url: String? = null,
    var width: Int? = null,
    var height: Int? = null,
) : RealmObject()
