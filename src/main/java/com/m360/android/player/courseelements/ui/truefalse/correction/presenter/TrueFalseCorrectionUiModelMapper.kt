/*
 * An empty class with no properties, functions or constructor parameters.
 */
package com.m360.android.player.courseelements.ui.truefalse.correction.presenter

class TrueFalseCorrectionUiModelMapper
