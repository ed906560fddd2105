package com.dordatix.installer.netcom.android.interruption.exception;

/**
 * Raised through the block context when a netcom step of the install fails; workflows watch this
 * class to show the error.
 */
public class NetcomInstallException extends Exception {
}
