package com.m360.android.design.training

/**
 * A row showing a training; only its display modes are used here.
 */
class TrainingViewHolder {
    enum class Mode { SMALL, MEDIUM, CHALLENGE, BIG, BIG_LIST, HORIZONTAL, HORIZONTAL_LITE }
}
