/*
 * Declares UserDao, an interface that has no members.
 */
package com.m360.mobile.user.data

interface UserDao
