/*
 * Injector the component is cast to for injecting the invitation activity.
 */
package com.dordatix.base.kit.ui.addproducts.invitation;

public interface RequestInvitationActivity_GeneratedInjector {
    void inject(RequestInvitationActivity requestInvitationActivity);
}
