/*
 * A presenter for path downloads, built by constructor injection from the download center, a
 * PathDownloader, the offline service launcher and offline analytics, each kept as a private
 * field.
 */
package com.m360.android.offline.ui.path

import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.android.offline.OfflineAnalytics
import com.m360.android.offline.download.DownloadCenter
import com.m360.android.offline.download.downloaders.PathDownloader
import javax.inject.Inject

class PathDownloadPresenter @Inject constructor(
    private val downloadCenter: DownloadCenter,
    private val pathDownloader: PathDownloader,
    private val offlineServiceLauncher: OfflineServiceLauncher,
    private val offlineAnalytics: OfflineAnalytics,
)
