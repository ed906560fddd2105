/*
 * Empty CompletionListener that each BaseContext creates as its listener.
 */
package com.dordatix.workflow.context;

public class DefaultCompletionListener implements CompletionListener {
}
