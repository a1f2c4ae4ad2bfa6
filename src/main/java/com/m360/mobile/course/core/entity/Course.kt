/*
 * Course record; authorId and externalProvider default to null, and ExternalContentLabelMapper
 * labels only courses that have an externalProvider.
 */
package com.m360.mobile.course.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

data class Course(
    val id: Id<Course>,
    val name: String,
    val companyId: Id<Company>,
    val authorId: Id<User>? = null,
    val externalProvider: String? = null,
)
