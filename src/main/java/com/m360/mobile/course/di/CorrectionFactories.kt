/*
 * Plain constructor functions for the correction and course element stacks: each API is built on
 * an HttpClient and each repository on its API, so an API must exist before its repository.
 * Repositories are returned as their boundary interfaces.
 */
package com.m360.mobile.course.di

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.data.ApiCorrectionRepository
import com.m360.mobile.course.data.ApiCourseElementRepository
import com.m360.mobile.course.data.api.CorrectionApi
import com.m360.mobile.course.data.api.CourseElementApi
import com.m360.mobile.util.network.HttpClient

fun correctionApi(httpClient: HttpClient) = CorrectionApi(httpClient)

fun correctionRepository(correctionApi: CorrectionApi): CorrectionRepository = ApiCorrectionRepository(correctionApi)

fun courseElementApi(httpClient: HttpClient) = CourseElementApi(httpClient)

fun courseElementRepository(courseElementApi: CourseElementApi): CourseElementRepository =
    ApiCourseElementRepository(courseElementApi)
