/*
 * Room counterpart of the module value class, holding an id, an optional bridge id and a measure
 * list. A Builder collects these values and build() refuses to create a RoomMeasure without id and
 * measures. Equality and hashing use all three fields, and only bridgeId may be null.
 */
package com.dordatix.measures.home.response;

import com.dordatix.measures.Measure;
import com.google.common.collect.ImmutableList;

final class AutoValue_RoomMeasure
  extends RoomMeasure
{
  private final String bridgeId;
  private final String id;
  private final ImmutableList<Measure> measures;
  
  /**
   * The int argument is never read; the values go straight to the private constructor, and build()
   * passes 0.
   */
  public AutoValue_RoomMeasure(String id, String bridgeId, ImmutableList measures, int marker)
  {
    this(id, bridgeId, measures);
  }
  
  private AutoValue_RoomMeasure(String id, String bridgeId, ImmutableList<Measure> measures)
  {
    this.id = id;
    this.bridgeId = bridgeId;
    this.measures = measures;
  }
  
  @Override
  public String bridgeId()
  {
    return bridgeId;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    // Equality works against any RoomMeasure through its accessors, not only against this class.
    if (!(other instanceof RoomMeasure)) {
      return false;
    }
    RoomMeasure measure = (RoomMeasure)other;
    return id.equals(measure.id())
      && (bridgeId == null ? measure.bridgeId() == null : bridgeId.equals(measure.bridgeId()))
      && measures.equals(measure.measures());
  }
  
  @Override
  public int hashCode()
  {
    int idHash = id.hashCode();
    int bridgeIdHash = bridgeId == null ? 0 : bridgeId.hashCode();
    // Because * binds before ^, the hash is ((idHash ^ constant) * 1000003 ^ bridgeIdHash) *
    // 1000003 ^ measuresHash, with 0 for a null bridgeId.
    return (bridgeIdHash ^ (idHash ^ 0xF4243) * 1000003) * 1000003 ^ measures.hashCode();
  }
  
  @Override
  public String id()
  {
    return id;
  }
  
  @Override
  public ImmutableList<Measure> measures()
  {
    return measures;
  }
  
  @Override
  public String toString()
  {
    return "RoomMeasure{id=" + id + ", bridgeId=" + bridgeId + ", measures=" + measures + "}";
  }
  
  public static final class Builder
    extends RoomMeasure.Builder
  {
    private String bridgeId;
    private String id;
    private ImmutableList<Measure> measures;
    
    @Override
    public RoomMeasure.Builder bridgeId(String bridgeId)
    {
      this.bridgeId = bridgeId;
      return this;
    }
    
    @Override
    public RoomMeasure build()
    {
      // Lists every missing name, e.g. "Missing required properties: measures" when only id was
      // set.
      if ((id == null) || (measures == null))
      {
        StringBuilder missing = new StringBuilder();
        if (id == null) {
          missing.append(" id");
        }
        if (measures == null) {
          missing.append(" measures");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RoomMeasure(id, bridgeId, measures, 0);
    }
    
    @Override
    public RoomMeasure.Builder id(String id)
    {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    
    @Override
    public RoomMeasure.Builder measures(ImmutableList<Measure> measures)
    {
      // Null is rejected at once, so build() only finds measures null when the setter was never
      // called.
      if (measures == null) {
        throw new NullPointerException("Null measures");
      }
      this.measures = measures;
      return this;
    }
  }
}
