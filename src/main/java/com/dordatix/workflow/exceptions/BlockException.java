package com.dordatix.workflow.exceptions;

/**
 * A failure that a workflow raises or checks for.
 */
public class BlockException extends RuntimeException {
}
