/*
 * Declares an empty view interface that CorrectionPresenter receives through its constructor.
 */
package com.m360.android.player.correction

interface CorrectionContract {
    interface View
}
