/*
 * Declares an empty interface with no functions.
 */
package com.m360.mobile.company.data

interface CompanyDao
