/*
 * An empty class that PathDownloader receives as its download manager.
 */
package com.m360.android.offline.download.downloadManager

class DownloadManager
