package com.m360.mobile.player.courseplayer.core.interactor.helper

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Id

/**
 * Social actions (forum highlights, comments) show only where the attempt mode allows them, and
 * never on a question, whose comments could give its answer away.
 */
class PlayerSocialVisibilityHelper {
    suspend fun isSocialActionsEnabled(
        courseId: Id<Course>,
        elementType: CourseElement.Type,
        isSocialEnabledByAttemptMode: Boolean,
    ): Boolean = isSocialEnabledByAttemptMode && elementType != CourseElement.Type.Question
}
