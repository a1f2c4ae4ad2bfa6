package com.m360.mobile.path.core.entity

import com.m360.mobile.certificate.core.model.CertificateOutline
import com.m360.mobile.certificate.core.model.Certification
import com.m360.mobile.classroom.core.entity.ClassroomSlot
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.program.core.entity.ProgramSession
import com.m360.mobile.program.core.entity.ProgramTemplate
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/**
 * A path with what its steps hold, keyed by step id (sessions by session id).
 */
data class DetailedPath(
    val companyId: Id<Company>,
    val path: Path,
    val courses: Map<String, Course>,
    val programs: Map<String, ProgramTemplate>,
    val sessions: Map<String, ProgramSession>,
    val paths: Map<Id<Path>, Path>,
    val classroomSlots: Map<String, List<ClassroomSlot>>,
    val users: Map<Id<User>, User>,
    val certificateOutline: CertificateOutline?,
    val certification: Certification?,
)
