package com.dordatix.installer.request.android.interruption.exception;

/**
 * Raised through the block context when a request step of the install fails; workflows watch
 * this class to show the error.
 */
public class InstallerRequestException extends Exception {
}
