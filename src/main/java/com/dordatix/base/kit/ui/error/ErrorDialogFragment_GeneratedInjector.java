/*
 * Empty injector interface for ErrorDialogFragment, declaring no injection methods at all.
 */
package com.dordatix.base.kit.ui.error;

public interface ErrorDialogFragment_GeneratedInjector {
}
