/*
 * Stores one course element as a single flat Realm row that carries media, question, sheet and
 * sync fields, with RealmString lists and a nested ImageDetailed for multi-valued or structured
 * parts. The id is the primary key and childType is indexed for lookups.
 */
package com.m360.android.core.courseelement.data.realm.entity

import com.m360.android.core.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class RealmCourseElement(
    @PrimaryKey
    @Required
    var id: String = "",

    @Index
    @Required
    var childType: String = "",

    var name: String? = null,
    var language: String? = null,
    var modifiedAt: String? = null,
    var linkedMedia: String? = null,
    var mediaCompany: String? = null,
    var translatedMediaId: String? = null,
    var mediaType: String? = null,
    var mediaSelf: String? = null,
    var mediaExtension: String? = null,
    var mediaVideoStartTime: Int? = null,
    var mediaVideoEndTime: Int? = null,
    var mediaUrl: String? = null,
    var questionDescription: String? = null,
    var questionType: String? = null,
    var questionOrder: Boolean? = null,
    var questionMultiChoiceAnswers: RealmList<RealmString>? = null,
    var questionGapText: String? = null,
    var questionFirstLinkerList: RealmList<RealmString>? = null,
    var questionSecondLinkerList: RealmList<RealmString>? = null,
    var questionOpenMode: String? = null,
    var questionOrderList: RealmList<RealmString>? = null,
    var questionImage: ImageDetailed? = null,

    var sheetBody: String? = null,
    var convertedToPdf: Boolean = false,

    var syncedAt: Long = 0L,

    var formats: RealmList<RealmString>? = null
) : RealmObject() {
    /**
     * Matches the id property's name, so string-based Realm queries on the primary key can use it.
     */
    companion object {
        const val ARG_ID = "id"
    }
}
