/*
 * Declares an empty interface; it has no functions or properties.
 */
package com.m360.mobile.attempt.core.boundary

interface AttemptRepository
