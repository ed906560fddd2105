package com.dordatix.android.kit.zallevex.peltavan.models;

import com.dordatix.android.kit.zallevex.models.ZalleVex;
import com.google.common.collect.ImmutableList;

/**
 * Value class for BaseZalleVexData. Instances built through Builder always hold a non-null device
 * list, and equality depends only on that list.
 */
final class AutoValue_BaseZalleVexData extends BaseZalleVexData {

  public final ImmutableList<ZalleVex> zalleVexDevices;

  /**
   * This constructor does no null check; only Builder.build() guarantees a non-null list.
   */
  public AutoValue_BaseZalleVexData(ImmutableList<ZalleVex> zalleVexDevices) {
    this.zalleVexDevices = zalleVexDevices;
  }

  @Override
  public final ImmutableList<ZalleVex> getZalleVexDevices() {
    return zalleVexDevices;
  }

  @Override
  public final String toString() {
    return "BaseZalleVexData{"
         + "zalleVexDevices=" + zalleVexDevices
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BaseZalleVexData, so it compares through the getter rather than the field.
    if (o instanceof BaseZalleVexData) {
      BaseZalleVexData that = (BaseZalleVexData) o;
      return this.zalleVexDevices.equals(that.getZalleVexDevices());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Fixed seed: for a list with hash L, the result is 1000003 ^ L.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.zalleVexDevices.hashCode();
    return h$;
  }

  public static final class Builder extends BaseZalleVexData.Builder {
    public ImmutableList<ZalleVex> zalleVexDevices;
    public Builder() {
    }
    @Override
    public final BaseZalleVexData.Builder setZalleVexDevices(ImmutableList<ZalleVex> zalleVexDevices) {
      // Null is rejected here, so build() can only fail when this setter was never called.
      if (zalleVexDevices == null) {
        throw new NullPointerException("Null zalleVexDevices");
      }
      this.zalleVexDevices = zalleVexDevices;
      return this;
    }
    @Override
    public final BaseZalleVexData build() {
      String missing = "";
      // Reached only when setZalleVexDevices was never called on this builder.
      if (this.zalleVexDevices == null) {
        missing += " zalleVexDevices";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BaseZalleVexData(
          this.zalleVexDevices);
    }
  }

}
