/*
 * Builds CorrectionUiModelMapper objects from eight providers: a description-and-media mapper plus
 * one correction mapper each for true/false, multiple choices, fill-the-gaps, order, area,
 * open-ended and linker questions. Unlike the other factories here, get() resolves only the
 * description-and-media provider and passes the remaining seven providers through unchanged, so
 * the mapper receives one instance and seven providers. When, and how often, those seven become
 * instances is therefore decided inside CorrectionUiModelMapper, not at factory time. newInstance
 * mirrors this mixed signature, taking one concrete mapper and seven providers.
 */
package com.m360.android.player.correction.presenter;

import com.m360.android.player.courseelements.ui.area.correction.presenter.AreaCorrectionUiModelMapper;
import com.m360.android.player.courseelements.ui.decription.presenter.DescriptionAndMediaUiModelMapper;
import com.m360.android.player.courseelements.ui.fillthegaps.correction.presenter.FillTheGapsCorrectionUiModelMapper;
import com.m360.android.player.courseelements.ui.linker.correction.LinkerCorrectionUiModelMapper;
import com.m360.android.player.courseelements.ui.multiplechoices.correction.presenter.MultipleChoicesCorrectionUiModelMapper;
import com.m360.android.player.courseelements.ui.open.correction.presenter.OpenEndedCorrectionUiModelMapper;
import com.m360.android.player.courseelements.ui.order.correction.presenter.OrderCorrectionUiModelMapper;
import com.m360.android.player.courseelements.ui.truefalse.correction.presenter.TrueFalseCorrectionUiModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CorrectionUiModelMapper_Factory implements Factory<CorrectionUiModelMapper> {
  /**
   * The only provider that get() resolves eagerly; a failure here stops construction before any
   * other mapper is involved.
   */
  private final Provider<DescriptionAndMediaUiModelMapper> descriptionAndMediaUiModelMapperProvider;

  /**
   * This and the six following providers are stored and forwarded as providers, never resolved by
   * this factory.
   */
  private final Provider<TrueFalseCorrectionUiModelMapper> trueFalseCorrectionUiModelMapperProvider;

  private final Provider<MultipleChoicesCorrectionUiModelMapper> multipleChoicesCorrectionUiModelMapperProvider;

  private final Provider<FillTheGapsCorrectionUiModelMapper> fillTheGapsCorrectionUiModelMapperProvider;

  private final Provider<OrderCorrectionUiModelMapper> orderCorrectionUiModelMapperProvider;

  private final Provider<AreaCorrectionUiModelMapper> areaCorrectionUiModelMapperProvider;

  private final Provider<OpenEndedCorrectionUiModelMapper> openEndedCorrectionUiModelMapperProvider;

  private final Provider<LinkerCorrectionUiModelMapper> linkerCorrectionUiModelMapperProvider;

  /**
   * Parameter order here must match both create and newInstance; all eight parameters have
   * distinct generic types, so misordering fails to compile.
   */
  public CorrectionUiModelMapper_Factory(
      Provider<DescriptionAndMediaUiModelMapper> descriptionAndMediaUiModelMapperProvider,
      Provider<TrueFalseCorrectionUiModelMapper> trueFalseCorrectionUiModelMapperProvider,
      Provider<MultipleChoicesCorrectionUiModelMapper> multipleChoicesCorrectionUiModelMapperProvider,
      Provider<FillTheGapsCorrectionUiModelMapper> fillTheGapsCorrectionUiModelMapperProvider,
      Provider<OrderCorrectionUiModelMapper> orderCorrectionUiModelMapperProvider,
      Provider<AreaCorrectionUiModelMapper> areaCorrectionUiModelMapperProvider,
      Provider<OpenEndedCorrectionUiModelMapper> openEndedCorrectionUiModelMapperProvider,
      Provider<LinkerCorrectionUiModelMapper> linkerCorrectionUiModelMapperProvider) {
    // Plain assignments; the final fields keep the same providers for every later get() call, so
    // all mappers built by one factory share those seven provider objects.
    this.descriptionAndMediaUiModelMapperProvider = descriptionAndMediaUiModelMapperProvider;
    this.trueFalseCorrectionUiModelMapperProvider = trueFalseCorrectionUiModelMapperProvider;
    this.multipleChoicesCorrectionUiModelMapperProvider = multipleChoicesCorrectionUiModelMapperProvider;
    this.fillTheGapsCorrectionUiModelMapperProvider = fillTheGapsCorrectionUiModelMapperProvider;
    this.orderCorrectionUiModelMapperProvider = orderCorrectionUiModelMapperProvider;
    this.areaCorrectionUiModelMapperProvider = areaCorrectionUiModelMapperProvider;
    this.openEndedCorrectionUiModelMapperProvider = openEndedCorrectionUiModelMapperProvider;
    this.linkerCorrectionUiModelMapperProvider = linkerCorrectionUiModelMapperProvider;
  }

  @Override
  public CorrectionUiModelMapper get() {
    // Example of the resolution split: one get() call invokes
    // descriptionAndMediaUiModelMapperProvider.get() exactly once and none of the other seven, so
    // constructing the mapper never builds, say, a linker correction mapper; that cost, and any
    // failure from it, arises only if and when the mapper calls the linker provider. Each call
    // still creates a new CorrectionUiModelMapper.
    return newInstance(descriptionAndMediaUiModelMapperProvider.get(), trueFalseCorrectionUiModelMapperProvider, multipleChoicesCorrectionUiModelMapperProvider, fillTheGapsCorrectionUiModelMapperProvider, orderCorrectionUiModelMapperProvider, areaCorrectionUiModelMapperProvider, openEndedCorrectionUiModelMapperProvider, linkerCorrectionUiModelMapperProvider);
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static CorrectionUiModelMapper_Factory create(
      Provider<DescriptionAndMediaUiModelMapper> descriptionAndMediaUiModelMapperProvider,
      Provider<TrueFalseCorrectionUiModelMapper> trueFalseCorrectionUiModelMapperProvider,
      Provider<MultipleChoicesCorrectionUiModelMapper> multipleChoicesCorrectionUiModelMapperProvider,
      Provider<FillTheGapsCorrectionUiModelMapper> fillTheGapsCorrectionUiModelMapperProvider,
      Provider<OrderCorrectionUiModelMapper> orderCorrectionUiModelMapperProvider,
      Provider<AreaCorrectionUiModelMapper> areaCorrectionUiModelMapperProvider,
      Provider<OpenEndedCorrectionUiModelMapper> openEndedCorrectionUiModelMapperProvider,
      Provider<LinkerCorrectionUiModelMapper> linkerCorrectionUiModelMapperProvider) {
    return new CorrectionUiModelMapper_Factory(descriptionAndMediaUiModelMapperProvider, trueFalseCorrectionUiModelMapperProvider, multipleChoicesCorrectionUiModelMapperProvider, fillTheGapsCorrectionUiModelMapperProvider, orderCorrectionUiModelMapperProvider, areaCorrectionUiModelMapperProvider, openEndedCorrectionUiModelMapperProvider, linkerCorrectionUiModelMapperProvider);
  }

  /**
   * Accepts a ready description-and-media mapper but still expects providers for the other seven,
   * so a caller holding plain instances for those must wrap them in providers before calling this.
   */
  public static CorrectionUiModelMapper newInstance(
      DescriptionAndMediaUiModelMapper descriptionAndMediaUiModelMapper,
      Provider<TrueFalseCorrectionUiModelMapper> trueFalseCorrectionUiModelMapperProvider,
      Provider<MultipleChoicesCorrectionUiModelMapper> multipleChoicesCorrectionUiModelMapperProvider,
      Provider<FillTheGapsCorrectionUiModelMapper> fillTheGapsCorrectionUiModelMapperProvider,
      Provider<OrderCorrectionUiModelMapper> orderCorrectionUiModelMapperProvider,
      Provider<AreaCorrectionUiModelMapper> areaCorrectionUiModelMapperProvider,
      Provider<OpenEndedCorrectionUiModelMapper> openEndedCorrectionUiModelMapperProvider,
      Provider<LinkerCorrectionUiModelMapper> linkerCorrectionUiModelMapperProvider) {
    return new CorrectionUiModelMapper(descriptionAndMediaUiModelMapper, trueFalseCorrectionUiModelMapperProvider, multipleChoicesCorrectionUiModelMapperProvider, fillTheGapsCorrectionUiModelMapperProvider, orderCorrectionUiModelMapperProvider, areaCorrectionUiModelMapperProvider, openEndedCorrectionUiModelMapperProvider, linkerCorrectionUiModelMapperProvider);
  }
}
