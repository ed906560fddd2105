package com.dordatix.base.peltavan.action.actions.user;

/**
 * Asks for the user to be fetched from the cloud; the result comes back as GetUserReceivedAction.
 */
public class GetUserAction {
}
