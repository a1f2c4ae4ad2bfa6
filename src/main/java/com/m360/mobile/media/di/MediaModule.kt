/*
 * Registers the media API, both media repositories, LoadMediaContentInteractor and
 * PathImageFactory as Koin factories. The content repository gets the Android context's filesDir,
 * so local copies resolve under the app's internal storage.
 */
package com.m360.mobile.media.di

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.interactor.LoadMediaContentInteractor
import com.m360.mobile.media.data.ApiMediaRepository
import com.m360.mobile.media.data.UrlMediaContentRepository
import com.m360.mobile.media.data.api.MediaApi
import com.m360.mobile.path.ui.image.PathImageFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val mediaModule = module {
    factory { MediaApi(get()) }
    factory<MediaRepository> { ApiMediaRepository(get()) }
    factory<MediaContentRepository> { UrlMediaContentRepository(get(), androidContext().filesDir) }
    factory { LoadMediaContentInteractor(get(), get(), get()) }
    factory { PathImageFactory(get(), get()) }
}
