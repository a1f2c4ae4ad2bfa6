package com.m360.mobile.course.ui.mapper

import android.content.Context
import com.m360.android.R
import com.m360.mobile.course.core.entity.Course

class ExternalContentLabelMapper(
    private val context: Context,
) {
    /**
     * Names the provider of a course made outside the platform; null for the platform's own.
     */
    fun map(course: Course): String? =
        course.externalProvider?.let { context.getString(R.string.course_external_content_label, it) }
}
