/*
 * Empty marker type that BlockContext hands out through getCompletionListener.
 */
package com.dordatix.workflow.context;

public interface CompletionListener {
}
