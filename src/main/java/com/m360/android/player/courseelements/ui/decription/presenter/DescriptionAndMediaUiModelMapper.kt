/*
 * Declares an empty class; it holds no state and does nothing.
 */
package com.m360.android.player.courseelements.ui.decription.presenter

class DescriptionAndMediaUiModelMapper
