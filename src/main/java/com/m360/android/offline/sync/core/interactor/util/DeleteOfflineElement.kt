/*
 * Has no members; PathDownloader takes an instance as a constructor dependency.
 */
package com.m360.android.offline.sync.core.interactor.util

class DeleteOfflineElement
