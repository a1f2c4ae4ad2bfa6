/*
 * Wraps epoch milliseconds as a comparable moment, taken from the system clock or parsed from an
 * ISO-8601 instant string.
 */
package com.m360.mobile.util

import java.time.Instant

/**
 * A moment, as milliseconds since the epoch.
 */
data class Timestamp(val milliseconds: Long) : Comparable<Timestamp> {
    override fun compareTo(other: Timestamp): Int = milliseconds.compareTo(other.milliseconds)

    companion object {
        fun now(): Timestamp = Timestamp(System.currentTimeMillis())
    }
}

/**
 * Instant.parse throws DateTimeParseException on text it cannot read.
 */
fun Timestamp.Companion.fromIso8601String(value: String): Timestamp = Timestamp(Instant.parse(value).toEpochMilli())
