/*
 * Parameter key with a name and a serializable flag, and the one-argument constructor sets that
 * flag to true. equals and hashCode are not overridden, so two instances with the same name are
 * distinct map keys.
 */
package com.dordatix.workflow.parameters;

public class AnyParameter<T> implements BlockParameter<T> {
  public final boolean serializable;
  public final String name;

  public AnyParameter(String name) {
    serializable = true;
    this.name = name;
  }

  public AnyParameter(String name, boolean serializable) {
    this.name = name;
    this.serializable = serializable;
  }

  @Override
  public final boolean isSerializable() {
    return serializable;
  }

  @Override
  public final String getName() {
    return name;
  }
}
