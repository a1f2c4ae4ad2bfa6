/*
 * Assembles PathDownloader objects from fourteen providers covering URL configuration, rich-text
 * parsing, the download manager, notifications, disk space watching, path loading, several
 * repositories, the course and element downloaders, and offline deletion helpers. The providers
 * are stored once at construction and never replaced; each get() call resolves all fourteen and
 * passes them through newInstance into the PathDownloader constructor. Because PathDownloader
 * takes a CourseDownloader and an ElementDownloader, building one path downloader also pulls in
 * those two downloaders through their providers. Through Factory the class is itself a
 * Provider<PathDownloader>, so it can be passed wherever such a provider is expected, such as
 * PathDownloadPresenter_Factory.
 */
package com.m360.android.offline.download.downloaders;

import com.m360.android.offline.download.GlobalDownloadNotificationHandler;
import com.m360.android.offline.download.downloadManager.DownloadManager;
import com.m360.android.offline.download.utils.DiskSpaceWatcher;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.attempt.core.boundary.AttemptRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathDownloader_Factory implements Factory<PathDownloader> {
  /**
   * Each field holds the provider for one PathDownloader constructor argument; the field,
   * constructor, create and newInstance parameter lists all share one order, and that order must
   * match the PathDownloader constructor because arguments are positional.
   */
  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<RichTextParser> richTextParserProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider;

  private final Provider<DiskSpaceWatcher> diskSpaceWatcherProvider;

  private final Provider<LoadDetailedPathInteractor> loadDetailedPathInteractorProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AttemptRepository> attemptRepositoryProvider;

  private final Provider<CourseDownloader> courseDownloaderProvider;

  private final Provider<ElementDownloader> elementDownloaderProvider;

  private final Provider<DeleteOfflineCourse> deleteOfflineCourseProvider;

  private final Provider<DeleteOfflineElement> deleteOfflineElementProvider;

  /**
   * Stores the providers without resolving them, so no dependency is built until get() runs; a
   * null provider is not caught here and only fails with a NullPointerException when get()
   * dereferences it.
   */
  public PathDownloader_Factory(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider,
      Provider<LoadDetailedPathInteractor> loadDetailedPathInteractorProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AttemptRepository> attemptRepositoryProvider,
      Provider<CourseDownloader> courseDownloaderProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider) {
    // Assignment only; the fields are final, so the set of providers cannot change after
    // construction.
    this.urlConfigProvider = urlConfigProvider;
    this.richTextParserProvider = richTextParserProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.diskSpaceWatcherProvider = diskSpaceWatcherProvider;
    this.loadDetailedPathInteractorProvider = loadDetailedPathInteractorProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.attemptRepositoryProvider = attemptRepositoryProvider;
    this.courseDownloaderProvider = courseDownloaderProvider;
    this.elementDownloaderProvider = elementDownloaderProvider;
    this.deleteOfflineCourseProvider = deleteOfflineCourseProvider;
    this.deleteOfflineElementProvider = deleteOfflineElementProvider;
  }

  @Override
  public PathDownloader get() {
    // Resolves the providers in declaration order, from urlConfigProvider through
    // deleteOfflineElementProvider, exactly once each per call, so a call builds one fresh
    // PathDownloader; whether the dependencies themselves are new or shared depends on what each
    // provider returns. If one provider throws, the ones before it have already been resolved but
    // no PathDownloader is created.
    return newInstance(urlConfigProvider.get(), richTextParserProvider.get(), downloadManagerProvider.get(), notificationHandlerProvider.get(), diskSpaceWatcherProvider.get(), loadDetailedPathInteractorProvider.get(), offlineContentRepositoryProvider.get(), mediaContentRepositoryProvider.get(), accountRepositoryProvider.get(), attemptRepositoryProvider.get(), courseDownloaderProvider.get(), elementDownloaderProvider.get(), deleteOfflineCourseProvider.get(), deleteOfflineElementProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same fourteen providers in the same order.
   */
  public static PathDownloader_Factory create(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider,
      Provider<LoadDetailedPathInteractor> loadDetailedPathInteractorProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AttemptRepository> attemptRepositoryProvider,
      Provider<CourseDownloader> courseDownloaderProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider) {
    return new PathDownloader_Factory(urlConfigProvider, richTextParserProvider, downloadManagerProvider, notificationHandlerProvider, diskSpaceWatcherProvider, loadDetailedPathInteractorProvider, offlineContentRepositoryProvider, mediaContentRepositoryProvider, accountRepositoryProvider, attemptRepositoryProvider, courseDownloaderProvider, elementDownloaderProvider, deleteOfflineCourseProvider, deleteOfflineElementProvider);
  }

  /**
   * Builds a PathDownloader from already-resolved values, for callers that hold the dependencies
   * directly; get() routes through here so both paths build the object the same way. Every
   * parameter has a distinct type, so passing arguments in the wrong order fails to compile rather
   * than silently mixing dependencies.
   */
  public static PathDownloader newInstance(UrlConfig urlConfig, RichTextParser richTextParser,
      DownloadManager downloadManager, GlobalDownloadNotificationHandler notificationHandler,
      DiskSpaceWatcher diskSpaceWatcher,
      LoadDetailedPathInteractor loadDetailedPathInteractor,
      OfflineContentRepository offlineContentRepository,
      MediaContentRepository mediaContentRepository, AccountRepository accountRepository,
      AttemptRepository attemptRepository, CourseDownloader courseDownloader,
      ElementDownloader elementDownloader, DeleteOfflineCourse deleteOfflineCourse,
      DeleteOfflineElement deleteOfflineElement) {
    return new PathDownloader(urlConfig, richTextParser, downloadManager, notificationHandler, diskSpaceWatcher, loadDetailedPathInteractor, offlineContentRepository, mediaContentRepository, accountRepository, attemptRepository, courseDownloader, elementDownloader, deleteOfflineCourse, deleteOfflineElement);
  }
}
