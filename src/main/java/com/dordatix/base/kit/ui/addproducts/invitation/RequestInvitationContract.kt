/*
 * Declares an empty interactor contract that RequestInvitationInteractorImpl implements.
 */
package com.dordatix.base.kit.ui.addproducts.invitation

interface RequestInvitationContract {

  interface Interactor {
  }

}
