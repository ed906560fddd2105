package com.dordatix.workflow.exceptions;

/**
 * A workflow failure that needs no throws clause.
 */
public class BlockRuntimeException extends RuntimeException {
}
