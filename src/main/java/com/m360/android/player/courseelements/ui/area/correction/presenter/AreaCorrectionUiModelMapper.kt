/*
 * An empty class declaring no properties, functions or constructor parameters.
 */
package com.m360.android.player.courseelements.ui.area.correction.presenter

class AreaCorrectionUiModelMapper
