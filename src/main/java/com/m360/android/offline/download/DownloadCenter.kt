/*
 * Holds no state or behaviour; PathDownloadPresenter depends on it through its constructor.
 */
package com.m360.android.offline.download

class DownloadCenter
