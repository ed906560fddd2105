package com.dordatix.graph.models;

import androidx.annotation.Nullable;

public class GraphRequestIds {

  /*
   * An override to be used instead of the primary ID.
   */
  @Nullable
  public String overrideId;
  /*
   * Used as default ID when no override is set.
   */
  @Nullable
  public final String primaryId;

  public GraphRequestIds(@Nullable String primaryId) {
    this.primaryId = primaryId;
  }

  public GraphRequestIds(@Nullable String primaryId, @Nullable String overrideId) {
    this.primaryId = primaryId;
    this.overrideId = overrideId;
  }

  /**
   * The override wins whenever it is non-null. With both null this returns null. For example,
   * primary "a" with override "b" gives "b".
   */
  @Nullable public final String getEffectiveId() {
    return overrideId == null ? primaryId : overrideId;
  }
}
