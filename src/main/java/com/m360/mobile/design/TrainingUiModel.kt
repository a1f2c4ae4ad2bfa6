package com.m360.mobile.design

/**
 * A training (course or path) as a list shows it.
 */
data class TrainingUiModel(
    val id: String,
    val title: String,
    val author: String?,
    val label: String?,
)
