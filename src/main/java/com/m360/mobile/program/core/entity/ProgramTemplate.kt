/*
 * A program template's id and display name.
 */
package com.m360.mobile.program.core.entity

import com.m360.mobile.util.Id

data class ProgramTemplate(val id: Id<ProgramTemplate>, val name: String)
