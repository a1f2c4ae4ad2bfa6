/*
 * Defines a two-case result where First carries the value and Second the failure. map and flatMap
 * act only on First and pass a Second through unchanged. The helpers below read the value, throw
 * the failure, or fold a map of results into one.
 */
package com.m360.mobile.util

/**
 * A result: First holds the value, Second holds the failure.
 */
sealed class Either<out F, out S> {
    data class First<out F>(val value: F) : Either<F, Nothing>()
    data class Second<out S>(val value: S) : Either<Nothing, S>()

    inline fun <R> map(transform: (F) -> R): Either<R, S> = when (this) {
        is First -> First(transform(value))
        is Second -> this
    }

    inline fun <R> flatMap(transform: (F) -> Either<R, @UnsafeVariance S>): Either<R, S> = when (this) {
        is First -> transform(value)
        is Second -> this
    }

    companion object {
        fun <F> first(value: F): Either<F, Nothing> = First(value)
        fun <S> second(value: S): Either<Nothing, S> = Second(value)
    }
}

@Suppress("FunctionName")
fun <F> Success(value: F): Either<F, Nothing> = Either.First(value)

/**
 * Failure only takes Throwables, while Success takes any value.
 */
@Suppress("FunctionName")
fun <S : Throwable> Failure(error: S): Either<Nothing, S> = Either.Second(error)

/**
 * Rethrows the held failure as it is, without wrapping.
 */
fun <F> Either<F, Throwable>.getOrThrow(): F = when (this) {
    is Either.First -> value
    is Either.Second -> throw value
}

/**
 * A Second gives null, and so does a First that holds null.
 */
fun <F> Either<F, *>.getOrNull(): F? = (this as? Either.First)?.value

/**
 * A First that holds null also yields default, because of the elvis.
 */
fun <F> Either<F, *>.getOrDefault(default: F): F = (this as? Either.First)?.value ?: default

/**
 * One result per key becomes one result for the whole map: the first failure wins.
 */
fun <K, V, S> Map<K, Either<V, S>>.combine(): Either<Map<K, V>, S> =
    Success(mapValues { (_, either) -> if (either is Either.Second) return either else (either as Either.First).value })
