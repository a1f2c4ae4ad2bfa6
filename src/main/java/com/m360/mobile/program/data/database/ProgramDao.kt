/*
 * Declares ProgramDao, an interface with no members.
 */
package com.m360.mobile.program.data.database

interface ProgramDao
