/*
 * Groups a Navigator interface, with no members, under CourseElementContract.
 */
package com.m360.mobile.player.courseelements.ui

interface CourseElementContract {
    interface Navigator
}
