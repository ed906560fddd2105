/*
 * User action with no payload; its type alone is the whole message.
 */
package com.dordatix.base.peltavan.actions.parameters.user;

public class GetUserReceivedAction extends BaseUserAction {}
