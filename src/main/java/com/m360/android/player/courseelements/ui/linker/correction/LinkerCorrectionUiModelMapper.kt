/*
 * Declares an empty class whose body and constructor have no members.
 */
package com.m360.android.player.courseelements.ui.linker.correction

class LinkerCorrectionUiModelMapper
