/*
 * Registers the forum API, both forum repositories and GetForumInteractor with Koin as factories,
 * so each injection builds a new instance resolved through get() by parameter type.
 */
package com.m360.mobile.forum.di

import com.m360.mobile.forum.core.boundary.ForumRepository
import com.m360.mobile.forum.core.boundary.MentionRepository
import com.m360.mobile.forum.core.interactor.GetForumInteractor
import com.m360.mobile.forum.data.ApiForumRepository
import com.m360.mobile.forum.data.ApiMentionRepository
import com.m360.mobile.forum.data.api.ForumApi
import org.koin.dsl.module

val forumModule = module {
    factory { ForumApi(get()) }
    factory<ForumRepository> { ApiForumRepository(get()) }
    factory<MentionRepository> { ApiMentionRepository(get()) }
    factory { GetForumInteractor(forumRepository = get(), userRepository = get()) }
}
