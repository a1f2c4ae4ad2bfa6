/*
 * Declares an empty class that carries no state and no methods.
 */
package com.m360.android.player.courseelements.ui.order.correction.presenter

class OrderCorrectionUiModelMapper
