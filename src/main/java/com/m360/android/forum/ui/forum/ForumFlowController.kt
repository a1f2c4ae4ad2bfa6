/*
 * Starts other screens through implicit Intents. Each route puts ids or texts under the shared
 * extra keys and leaves it to the system to find the activity that handles the action string.
 */
package com.m360.android.forum.ui.forum

import android.app.Activity
import android.content.Intent

/**
 * Routes from the forum to screens outside it: each starts an Intent that names its target.
 */
class ForumFlowController {

    fun routeToUser(currentActivity: Activity, userId: String) =
        currentActivity.startActivity(Intent(ACTION_USER).putExtra(EXTRA_ID, userId))

    fun routeToGroup(currentActivity: Activity, groupId: String) =
        currentActivity.startActivity(Intent(ACTION_GROUP).putExtra(EXTRA_ID, groupId))

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra accepts only that type;
     * an empty list still starts the screen.
     */
    fun routeToUserList(currentActivity: Activity, title: String, subtitle: String, userListEndpoint: List<String>) =
        currentActivity.startActivity(
            Intent(ACTION_USER_LIST)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SUBTITLE, subtitle)
                .putStringArrayListExtra(EXTRA_USER_IDS, ArrayList(userListEndpoint)),
        )

    fun routeToReplyComposer(currentActivity: Activity, commentId: String) =
        currentActivity.startActivity(Intent(ACTION_REPLY).putExtra(EXTRA_ID, commentId))

    companion object {
        const val ACTION_USER = "com.m360.android.action.USER"
        const val ACTION_GROUP = "com.m360.android.action.GROUP"
        const val ACTION_USER_LIST = "com.m360.android.action.USER_LIST"
        const val ACTION_REPLY = "com.m360.android.action.REPLY"
        // The user, group and reply routes all put their single id under this one key, so a
        // receiving screen tells them apart only by the action.
        const val EXTRA_ID = "id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_SUBTITLE = "subtitle"
        const val EXTRA_USER_IDS = "userIds"
    }
}
