/*
 * An empty interface; nothing is declared inside it.
 */
package com.m360.mobile.attempt.data.database

interface AttemptOptionsDao
