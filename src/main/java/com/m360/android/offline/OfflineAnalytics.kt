/*
 * An empty class that PathDownloadPresenter receives through its constructor.
 */
package com.m360.android.offline

class OfflineAnalytics
