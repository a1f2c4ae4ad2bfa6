/*
 * A presenter built by constructor injection from its view, a LoadCreatePostInteractor, a
 * UserImageFactory and a coroutine scope, all kept as private fields.
 */
package com.m360.android.navigation.utils.createpostbar

import com.m360.mobile.forum.core.interactor.LoadCreatePostInteractor
import com.m360.mobile.user.ui.image.UserImageFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CreatePostBarPresenter @Inject constructor(
    private val view: CreatePostBarContract.View,
    private val createPostBarLoader: LoadCreatePostInteractor,
    private val userImageFactory: UserImageFactory,
    private val uiScope: CoroutineScope,
)
