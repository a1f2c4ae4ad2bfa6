/*
 * Receives fourteen collaborators through its injected constructor and keeps each as a private
 * field. They are the URL config, a rich text parser, the download manager and notification
 * handler, a disk space watcher, the detailed path loader, the offline content, media content,
 * account and attempt repositories, the course and element downloaders, and the offline course and
 * element deleters.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.util.network.UrlConfig
import javax.inject.Inject

class PathDownloader @Inject constructor(
    private val urlConfig: UrlConfig,
    private val richTextParser: RichTextParser,
    private val downloadManager: DownloadManager,
    private val notificationHandler: GlobalDownloadNotificationHandler,
    private val diskSpaceWatcher: DiskSpaceWatcher,
    private val loadDetailedPathInteractor: LoadDetailedPathInteractor,
    private val offlineContentRepository: OfflineContentRepository,
    private val mediaContentRepository: MediaContentRepository,
    private val accountRepository: AccountRepository,
    private val attemptRepository: AttemptRepository,
    private val courseDownloader: CourseDownloader,
    private val elementDownloader: ElementDownloader,
    private val deleteOfflineCourse: DeleteOfflineCourse,
    private val deleteOfflineElement: DeleteOfflineElement,
)
