/*
 * Declares only an empty query interface for the block list.
 */
package com.m360.mobile.database.blocklist

interface BlockListQueries
