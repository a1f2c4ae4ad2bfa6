/*
 * An empty interface that declares no functions.
 */
package com.m360.mobile.account.data

interface AccountUserDao
