/*
 * Declares an empty view interface that CreatePostBarPresenter receives in its constructor.
 */
package com.m360.android.navigation.utils.createpostbar

interface CreatePostBarContract {
    interface View
}
