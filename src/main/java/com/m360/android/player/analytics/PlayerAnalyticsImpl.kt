/*
 * Has no members; CorrectionPresenter receives an instance as its analytics.
 */
package com.m360.android.player.analytics

class PlayerAnalyticsImpl
