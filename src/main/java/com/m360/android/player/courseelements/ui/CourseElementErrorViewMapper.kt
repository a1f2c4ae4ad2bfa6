/*
 * An empty class with no constructor arguments, members or behavior.
 */
package com.m360.android.player.courseelements.ui

class CourseElementErrorViewMapper
