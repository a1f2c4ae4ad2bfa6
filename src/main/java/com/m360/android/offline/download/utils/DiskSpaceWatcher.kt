/*
 * Has no members; PathDownloader takes an instance through its constructor.
 */
package com.m360.android.offline.download.utils

class DiskSpaceWatcher
