/*
 * A company identified by a typed id, together with its display name.
 */
package com.m360.mobile.company.core.entity

import com.m360.mobile.util.Id

data class Company(val id: Id<Company>, val name: String)
