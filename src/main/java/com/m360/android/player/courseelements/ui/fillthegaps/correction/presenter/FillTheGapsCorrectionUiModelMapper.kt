/*
 * An empty class with nothing inside: no fields, methods or constructor.
 */
package com.m360.android.player.courseelements.ui.fillthegaps.correction.presenter

class FillTheGapsCorrectionUiModelMapper
