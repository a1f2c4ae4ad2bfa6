package com.m360.mobile.path.core.interactor

import com.m360.mobile.path.core.entity.PathTracking

/**
 * Applies the progress made offline on this device to the server's tracking. That progress would
 * be read from a local store of offline attempts; this app keeps none (only groups are stored on
 * the device), so there is nothing to apply and the server's tracking is returned as it is.
 */
class PathTrackingOfflineUpdater {
    fun update(tracking: PathTracking): PathTracking = tracking
}
