/*
 * Drives the course-picking step of challenge creation. It first fetches the course ids available
 * to the chosen groups, then loads course details in pages of 20 and republishes a filtered,
 * selection-aware UI model after each page. start must be called first, because it sets the groups
 * that every load reads. Search text and selection are kept here and reapplied through the mapper
 * whenever either changes or a page arrives. onNext emits a navigation event only when a course is
 * selected.
 */
package com.m360.mobile.challenge.ui.creation.course.presenter

import com.m360.mobile.challenge.core.interactor.GetChallengeCreationCoursesInteractor
import com.m360.mobile.challenge.ui.creation.ChallengeCreationCourseNavigation
import com.m360.mobile.challenge.ui.creation.course.model.ChallengeCreationCourseUiModel
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.interactor.GetCoursesInteractor
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.group.core.entity.Group
import com.m360.mobile.util.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChallengeCreationCoursePresenter(
    uiScope: CoroutineScope,
    private val uiModelMapper: ChallengeCreationCourseUiModelMapper,
    private val getCourses: GetChallengeCreationCoursesInteractor,
    private val getCoursesInteractor: GetCoursesInteractor,
) : CoroutineScope by uiScope {

    internal val _uiModel = MutableStateFlow<ChallengeCreationCourseUiModel>(ChallengeCreationCourseUiModel.Loading)
    val uiModel: StateFlow<ChallengeCreationCourseUiModel> = _uiModel

    private val _courseValidatedNavigation = MutableSharedFlow<ChallengeCreationCourseNavigation>()
    val courseValidatedNavigation: SharedFlow<ChallengeCreationCourseNavigation> = _courseValidatedNavigation

    /**
     * Set by start; reading it before start has run throws.
     */
    private lateinit var groupIds: List<Id<Group>>
    var selectedCourseId: Id<Course>? = null
    private var courseIdsToLoad: List<Id<Course>> = emptyList()
    /**
     * Details loaded so far, in id order. It is null while the id list is being fetched, which
     * keeps refreshUiModel from replacing the Loading state.
     */
    private var courses: List<TrainingUiModel>? = null
    private var searchText: String = ""

    fun start(groupIds: List<Id<Group>>, courseId: Id<Course>?) {
        this.groupIds = groupIds
        this.selectedCourseId = courseId
        startCourseLoading()
    }

    fun onSearchTextChanged(searchText: String) {
        this.searchText = searchText
        refreshUiModel()
    }

    fun onCourseSelectionChanged(courseId: Id<Course>) {
        // Tapping the already selected course again clears the selection.
        selectedCourseId = if (selectedCourseId == courseId) null else courseId

        refreshUiModel()
    }

    private fun refreshUiModel() {
        val courses = this.courses ?: return
        _uiModel.value = uiModelMapper.map(
            courses,
            searchText,
            selectedCourseId,
        )
    }

    fun onRetry() {
        startCourseLoading()
    }

    private fun startCourseLoading() {
        // Resetting courses to null restarts paging from the first id, because the page offset is
        // the count of courses already loaded.
        courseIdsToLoad = emptyList()
        courses = null
        _uiModel.value = ChallengeCreationCourseUiModel.Loading

        launch {
            val ids = getCourseIds()
            when {
                ids == null -> showFailure()
                ids.isEmpty() -> showNoCourses()
                else -> {
                    courseIdsToLoad = ids
                    loadNextCourses()
                }
            }
        }
    }

    private suspend fun getCourseIds(): List<Id<Course>>? =
        when (val response = getCourses.get(GetChallengeCreationCoursesInteractor.Request(groupIds))) {
            is GetChallengeCreationCoursesInteractor.Response.Success -> response.courseIds
            is GetChallengeCreationCoursesInteractor.Response.Failure -> null
        }

    private fun showFailure() {
        courseIdsToLoad = emptyList()
        _uiModel.value = ChallengeCreationCourseUiModel.Failure
    }

    private fun showNoCourses() {
        courseIdsToLoad = emptyList()
        _uiModel.value = ChallengeCreationCourseUiModel.NoCourses
    }

    internal fun loadNextCourses() {
        // Each successful page triggers the next call until no ids remain; for example, 45 ids
        // load as pages of 20, 20 and 5.
        val nextCourseIdsToLoad = getNextCourseIdsToLoad() ?: return
        launch {
            when (val response = getCoursesInteractor.get(GetCoursesInteractor.Request(nextCourseIdsToLoad))) {
                is GetCoursesInteractor.Response.Success -> {
                    append(uiModelMapper.mapCourses(response.courses, response.authors))
                    loadNextCourses()
                }
                is GetCoursesInteractor.Response.Failure -> _uiModel.value = ChallengeCreationCourseUiModel.Failure
            }
        }
    }

    // Next page of at most 20 course ids, or null once every id has been loaded.
    private fun getNextCourseIdsToLoad(): List<Id<Course>>? = courseIdsToLoad
        .drop(courses.orEmpty().size)
        .take(20)
        .also { if (it.isEmpty()) return null }

    /**
     * Concatenating onto the loaded list grows its size, which moves the next page offset forward.
     */
    internal fun append(courses: List<TrainingUiModel>) {
        this.courses = this.courses.orEmpty() + courses
        refreshUiModel()
    }

    fun onNext(): Job = launch {
        // The selection is copied first so that the null check and the emitted id use the same
        // value.
        val selectedCourse = selectedCourseId
        if (selectedCourse != null) {
            _courseValidatedNavigation.emit(ChallengeCreationCourseNavigation(selectedCourse))
        }
    }
}
