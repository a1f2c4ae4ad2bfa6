package com.m360.android.util.di

import javax.inject.Scope

/**
 * One instance per fragment.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
