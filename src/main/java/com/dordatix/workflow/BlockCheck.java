/*
 * Declares a cloneable class that has no members of its own.
 */
package com.dordatix.workflow;

public class BlockCheck implements Cloneable {
}
