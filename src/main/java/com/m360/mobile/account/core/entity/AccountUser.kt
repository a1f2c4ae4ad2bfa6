package com.m360.mobile.account.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/**
 * The signed-in user.
 */
data class AccountUser(
    val id: Id<User>,
    val companyId: Id<Company>,
    val name: String?,
)
