/*
 * Koin definitions for the forum screen. Most are plain factories, but ForumPresenter and
 * ForumAdapterListener also take parameters the caller must pass at lookup, as ForumActivity does
 * with parametersOf.
 */
package com.m360.android.forum.di

import android.app.Activity
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.forum.ui.createpost.presenter.CreatePostUiModelMapper
import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.ForumFlowController
import com.m360.android.forum.ui.forum.presenter.ForumListManager
import com.m360.android.forum.ui.forum.presenter.ForumPresenter
import com.m360.android.forum.ui.forum.view.ForumAdapterListener
import com.m360.mobile.group.ui.image.GroupImageFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val forumUiModule = module {
    factory { ResourcesRepository(androidContext()) }
    factory { GroupImageFactory(get()) }
    factory { CreatePostUiModelMapper(get(), get(), get()) }
    factory { ForumFlowController() }
    factory { ForumListManager() }
    // The view comes from parametersOf at lookup time; the other three dependencies are resolved
    // from the graph.
    factory { (view: ForumContract.View) -> ForumPresenter(view, get(), get(), get()) }
    // The activity and presenter must be passed in that order. The listener then works with the
    // same presenter the activity holds.
    factory { (activity: Activity, presenter: ForumContract.Presenter) ->
        ForumAdapterListener(activity, get(), presenter, get())
    }
}
