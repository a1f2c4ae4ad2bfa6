package com.m360.mobile.util.network

/**
 * Where the learning platform's servers are: the REST API, the media API and the base of links in
 * rich texts.
 */
data class UrlConfig(
    val apiUrl: String,
    val mediaApiUrl: String,
    val richTextBaseUrl: String,
)
