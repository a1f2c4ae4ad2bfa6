/*
 * Produces CorrectionPresenter objects from seven providers: a UI coroutine scope, the correction
 * view, a correction UI model mapper, an error view mapper, a course element navigator, a
 * correction-loading interactor and player analytics. Each get() call resolves every provider once
 * in that order and passes the values through newInstance to the presenter constructor, yielding a
 * fresh presenter per call. The uiModelMapperProvider can be CorrectionUiModelMapper_Factory,
 * which itself hands most of its own dependencies on as providers rather than instances.
 */
package com.m360.android.player.correction.presenter;

import com.m360.android.player.analytics.PlayerAnalyticsImpl;
import com.m360.android.player.correction.CorrectionContract;
import com.m360.android.player.courseelements.ui.CourseElementErrorViewMapper;
import com.m360.mobile.player.courseelements.core.interactor.GetCorrectionInteractor;
import com.m360.mobile.player.courseelements.ui.CourseElementContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CorrectionPresenter_Factory implements Factory<CorrectionPresenter> {
  private final Provider<CoroutineScope> uiScopeProvider;

  private final Provider<CorrectionContract.View> viewProvider;

  private final Provider<CorrectionUiModelMapper> uiModelMapperProvider;

  private final Provider<CourseElementErrorViewMapper> errorMapperProvider;

  private final Provider<CourseElementContract.Navigator> navigatorProvider;

  private final Provider<GetCorrectionInteractor> getCorrectionProvider;

  private final Provider<PlayerAnalyticsImpl> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so building the factory touches
   * neither the view nor the scope.
   */
  public CorrectionPresenter_Factory(Provider<CoroutineScope> uiScopeProvider,
      Provider<CorrectionContract.View> viewProvider,
      Provider<CorrectionUiModelMapper> uiModelMapperProvider,
      Provider<CourseElementErrorViewMapper> errorMapperProvider,
      Provider<CourseElementContract.Navigator> navigatorProvider,
      Provider<GetCorrectionInteractor> getCorrectionProvider,
      Provider<PlayerAnalyticsImpl> analyticsProvider) {
    this.uiScopeProvider = uiScopeProvider;
    this.viewProvider = viewProvider;
    this.uiModelMapperProvider = uiModelMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigatorProvider = navigatorProvider;
    this.getCorrectionProvider = getCorrectionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CorrectionPresenter get() {
    // The coroutine scope is resolved first and the analytics last; if any provider throws, the
    // presenter is not built.
    return newInstance(uiScopeProvider.get(), viewProvider.get(), uiModelMapperProvider.get(), errorMapperProvider.get(), navigatorProvider.get(), getCorrectionProvider.get(), analyticsProvider.get());
  }

  /**
   * Static shorthand for the constructor with identical parameter order.
   */
  public static CorrectionPresenter_Factory create(Provider<CoroutineScope> uiScopeProvider,
      Provider<CorrectionContract.View> viewProvider,
      Provider<CorrectionUiModelMapper> uiModelMapperProvider,
      Provider<CourseElementErrorViewMapper> errorMapperProvider,
      Provider<CourseElementContract.Navigator> navigatorProvider,
      Provider<GetCorrectionInteractor> getCorrectionProvider,
      Provider<PlayerAnalyticsImpl> analyticsProvider) {
    return new CorrectionPresenter_Factory(uiScopeProvider, viewProvider, uiModelMapperProvider, errorMapperProvider, navigatorProvider, getCorrectionProvider, analyticsProvider);
  }

  /**
   * Direct construction path for callers with resolved values; get() delegates here so both paths
   * share one constructor call.
   */
  public static CorrectionPresenter newInstance(CoroutineScope uiScope, CorrectionContract.View view,
      CorrectionUiModelMapper uiModelMapper, CourseElementErrorViewMapper errorMapper,
      CourseElementContract.Navigator navigator, GetCorrectionInteractor getCorrection,
      PlayerAnalyticsImpl analytics) {
    return new CorrectionPresenter(uiScope, view, uiModelMapper, errorMapper, navigator, getCorrection, analytics);
  }
}
