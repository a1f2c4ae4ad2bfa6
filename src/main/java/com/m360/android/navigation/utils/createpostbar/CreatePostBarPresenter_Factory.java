/*
 * Builds CreatePostBarPresenter objects on demand from four held providers: a view, a create-post
 * loading interactor, a user image factory and a coroutine scope. get() resolves each provider
 * once per call and hands the results, in constructor order, to newInstance, so every call yields
 * a fresh presenter. The constructor and the static create method are interchangeable ways to
 * assemble the factory.
 */
package com.m360.android.navigation.utils.createpostbar;

import com.m360.mobile.forum.core.interactor.LoadCreatePostInteractor;
import com.m360.mobile.user.ui.image.UserImageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CreatePostBarPresenter_Factory implements Factory<CreatePostBarPresenter> {
  private final Provider<CreatePostBarContract.View> viewProvider;

  private final Provider<LoadCreatePostInteractor> createPostBarLoaderProvider;

  private final Provider<UserImageFactory> userImageFactoryProvider;

  private final Provider<CoroutineScope> uiScopeProvider;

  public CreatePostBarPresenter_Factory(Provider<CreatePostBarContract.View> viewProvider,
      Provider<LoadCreatePostInteractor> createPostBarLoaderProvider,
      Provider<UserImageFactory> userImageFactoryProvider,
      Provider<CoroutineScope> uiScopeProvider) {
    this.viewProvider = viewProvider;
    this.createPostBarLoaderProvider = createPostBarLoaderProvider;
    this.userImageFactoryProvider = userImageFactoryProvider;
    this.uiScopeProvider = uiScopeProvider;
  }

  @Override
  public CreatePostBarPresenter get() {
    // Arguments are resolved left to right; if any provider throws, no presenter is built and the
    // exception propagates to the caller.
    return newInstance(viewProvider.get(), createPostBarLoaderProvider.get(), userImageFactoryProvider.get(), uiScopeProvider.get());
  }

  public static CreatePostBarPresenter_Factory create(
      Provider<CreatePostBarContract.View> viewProvider,
      Provider<LoadCreatePostInteractor> createPostBarLoaderProvider,
      Provider<UserImageFactory> userImageFactoryProvider,
      Provider<CoroutineScope> uiScopeProvider) {
    return new CreatePostBarPresenter_Factory(viewProvider, createPostBarLoaderProvider, userImageFactoryProvider, uiScopeProvider);
  }

  /**
   * Usable directly when the four dependencies are already at hand, skipping the providers; get()
   * routes through here so both paths build the presenter the same way.
   */
  public static CreatePostBarPresenter newInstance(CreatePostBarContract.View view,
      LoadCreatePostInteractor createPostBarLoader, UserImageFactory userImageFactory,
      CoroutineScope uiScope) {
    return new CreatePostBarPresenter(view, createPostBarLoader, userImageFactory, uiScope);
  }
}
