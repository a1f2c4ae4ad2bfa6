package com.m360.mobile.path.core.interactor

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId

/**
 * The course as far as the step tells it, for a course the user may not read.
 */
internal fun toCourse(step: Path.Step, companyId: Id<Company>): Course = Course(
    id = step.id.toId(),
    name = step.name,
    companyId = companyId,
)
