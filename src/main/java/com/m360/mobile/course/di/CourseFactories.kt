/*
 * Constructor functions for the course stack: CourseApi on an HttpClient, the repository on
 * CourseApi, and the UI mappers in a chain, since CourseToTrainingUiModelMapper needs an
 * ExternalContentLabelMapper, which needs an Android Context for its string resource.
 */
package com.m360.mobile.course.di

import android.content.Context
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.data.ApiCourseRepository
import com.m360.mobile.course.data.api.CourseApi
import com.m360.mobile.course.ui.mapper.CourseToTrainingUiModelMapper
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.util.network.HttpClient

fun courseApi(httpClient: HttpClient) = CourseApi(httpClient)

fun courseRepository(courseApi: CourseApi): CourseRepository = ApiCourseRepository(courseApi)

fun externalContentLabelMapper(context: Context) = ExternalContentLabelMapper(context)

fun courseToTrainingUiModelMapper(externalContentLabelMapper: ExternalContentLabelMapper) =
    CourseToTrainingUiModelMapper(externalContentLabelMapper)
