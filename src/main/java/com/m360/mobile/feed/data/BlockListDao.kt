/*
 * Declares BlockListDao, a feed data interface with no members.
 */
package com.m360.mobile.feed.data

interface BlockListDao
