/*
 * Declares LoadCreatePostInteractor, a class with no members or constructor parameters.
 */
package com.m360.mobile.forum.core.interactor

class LoadCreatePostInteractor
