/*
 * Declares PathDao, an interface with no members.
 */
package com.m360.mobile.path.data.database

interface PathDao
