/*
 * Creates PathDownloadPresenter objects from providers of a download center, a path downloader, an
 * offline service launcher and offline analytics. Each get() call resolves the four providers
 * once, in that order, and builds a new presenter through newInstance. The path downloader
 * provider can be any Provider<PathDownloader>, including PathDownloader_Factory, in which case
 * every presenter gets a PathDownloader built from its own fourteen resolved dependencies.
 */
package com.m360.android.offline.ui.path;

import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher;
import com.m360.android.offline.OfflineAnalytics;
import com.m360.android.offline.download.DownloadCenter;
import com.m360.android.offline.download.downloaders.PathDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathDownloadPresenter_Factory implements Factory<PathDownloadPresenter> {
  private final Provider<DownloadCenter> downloadCenterProvider;

  private final Provider<PathDownloader> pathDownloaderProvider;

  private final Provider<OfflineServiceLauncher> offlineServiceLauncherProvider;

  private final Provider<OfflineAnalytics> offlineAnalyticsProvider;

  public PathDownloadPresenter_Factory(Provider<DownloadCenter> downloadCenterProvider,
      Provider<PathDownloader> pathDownloaderProvider,
      Provider<OfflineServiceLauncher> offlineServiceLauncherProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider) {
    this.downloadCenterProvider = downloadCenterProvider;
    this.pathDownloaderProvider = pathDownloaderProvider;
    this.offlineServiceLauncherProvider = offlineServiceLauncherProvider;
    this.offlineAnalyticsProvider = offlineAnalyticsProvider;
  }

  @Override
  public PathDownloadPresenter get() {
    // Resolution follows the argument order; a throwing provider stops construction before the
    // presenter exists.
    return newInstance(downloadCenterProvider.get(), pathDownloaderProvider.get(), offlineServiceLauncherProvider.get(), offlineAnalyticsProvider.get());
  }

  public static PathDownloadPresenter_Factory create(
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<PathDownloader> pathDownloaderProvider,
      Provider<OfflineServiceLauncher> offlineServiceLauncherProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider) {
    return new PathDownloadPresenter_Factory(downloadCenterProvider, pathDownloaderProvider, offlineServiceLauncherProvider, offlineAnalyticsProvider);
  }

  /**
   * Takes resolved dependencies directly, for callers that already hold them; the four parameter
   * types differ, so misordered arguments fail to compile.
   */
  public static PathDownloadPresenter newInstance(DownloadCenter downloadCenter,
      PathDownloader pathDownloader, OfflineServiceLauncher offlineServiceLauncher,
      OfflineAnalytics offlineAnalytics) {
    return new PathDownloadPresenter(downloadCenter, pathDownloader, offlineServiceLauncher, offlineAnalytics);
  }
}
