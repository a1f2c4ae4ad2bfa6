package com.m360.mobile.program.core.entity

import com.m360.mobile.util.Id

/**
 * A run of a program template.
 */
data class ProgramSession(val id: Id<ProgramSession>, val name: String)
