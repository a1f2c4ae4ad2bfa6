/*
 * Declares GetCorrectionInteractor, a class with no members.
 */
package com.m360.mobile.player.courseelements.core.interactor

class GetCorrectionInteractor
