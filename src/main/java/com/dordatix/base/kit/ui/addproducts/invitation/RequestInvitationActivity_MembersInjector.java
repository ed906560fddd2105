package com.dordatix.base.kit.ui.addproducts.invitation;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Puts the interactor into RequestInvitationActivity.interactor. Any other field of the activity
 * is left as it is.
 */
public final class RequestInvitationActivity_MembersInjector implements MembersInjector<RequestInvitationActivity> {
  private final Provider<RequestInvitationInteractorImpl> interactorProvider;

  public RequestInvitationActivity_MembersInjector(
      Provider<RequestInvitationInteractorImpl> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<RequestInvitationActivity> create(
      Provider<RequestInvitationInteractorImpl> interactorProvider) {
    return new RequestInvitationActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(RequestInvitationActivity instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(RequestInvitationActivity instance,
      RequestInvitationInteractorImpl interactor) {
    instance.interactor = interactor;
  }
}
