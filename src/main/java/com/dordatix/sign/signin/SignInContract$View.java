package com.dordatix.sign.signin;

/**
 * A marker type. SignInDefaultInteractorImpl casts every attached view to SignInActivity.
 */
public interface SignInContract$View {}
