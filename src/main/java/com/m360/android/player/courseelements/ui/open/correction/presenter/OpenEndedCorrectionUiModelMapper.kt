/*
 * An empty class; it has no members, arguments or behavior at all.
 */
package com.m360.android.player.courseelements.ui.open.correction.presenter

class OpenEndedCorrectionUiModelMapper
