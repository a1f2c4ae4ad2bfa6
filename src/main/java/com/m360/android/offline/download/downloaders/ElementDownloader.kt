/*
 * An empty class that PathDownloader receives as a constructor dependency.
 */
package com.m360.android.offline.download.downloaders

class ElementDownloader
