/*
 * Registers PlayerSocialVisibilityHelper and GetForumHighlightsInteractor as Koin factories; the
 * helper is injected into the interactor as socialHelper.
 */
package com.m360.mobile.player.di

import com.m360.mobile.player.courseplayer.core.interactor.GetForumHighlightsInteractor
import com.m360.mobile.player.courseplayer.core.interactor.helper.PlayerSocialVisibilityHelper
import org.koin.dsl.module

/**
 * GetForumHighlightsInteractor takes whether the app is offline as a parameter:
 * get { parametersOf(isOffline) }.
 */
val playerModule = module {
    factory { PlayerSocialVisibilityHelper() }
    // The destructured parameter makes the offline flag a value given per request rather than a
    // graph binding.
    factory { (isOffline: Boolean) ->
        GetForumHighlightsInteractor(
            accountRepository = get(),
            forumRepository = get(),
            userRepository = get(),
            socialHelper = get(),
            isOffline = isOffline,
        )
    }
}
