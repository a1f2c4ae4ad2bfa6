/*
 * Interface with no members; CourseDaoImpl in the database package implements it.
 */
package com.m360.mobile.course.data.database

interface CourseDao
