package com.m360.mobile.util

/**
 * A typed id: the type parameter tells what the raw string identifies.
 */
data class Id<T>(val raw: String) {
    override fun toString(): String = raw
}

fun <T> String.toId(): Id<T> = Id(this)

fun <T> Iterable<String>.toIds(): List<Id<T>> = map { Id(it) }

fun <T> Iterable<String>.toIdSet(): Set<Id<T>> = mapTo(LinkedHashSet()) { Id(it) }

fun Iterable<Id<*>>.getRaws(): List<String> = map { it.raw }
