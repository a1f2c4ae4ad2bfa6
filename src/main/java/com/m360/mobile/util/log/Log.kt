/*
 * Logs any throwable at WARNING level, with its message, to the M360 logger.
 */
package com.m360.mobile.util.log

import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("M360")

fun log(throwable: Throwable) = logger.log(Level.WARNING, throwable.message, throwable)
