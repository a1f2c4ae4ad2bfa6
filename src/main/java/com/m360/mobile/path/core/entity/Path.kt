package com.m360.mobile.path.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

data class Path(
    val id: Id<Path>,
    val companyId: Id<Company>,
    val steps: List<Step>,
    val userIds: Set<Id<User>>,
    val certificateOutlineId: String?,
) {
    /**
     * The id is the id of what the step holds: a course, a program template, a path or a classroom.
     */
    data class Step(
        val id: String,
        val type: Type,
        val name: String,
    ) {
        enum class Type { Course, ProgramTemplate, Path, Classroom }
    }
}
