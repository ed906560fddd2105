/*
 * Immutable value holding a module's id, optional bridge id and list of measures, plus a builder
 * that checks the required fields before creating it. Callers fill a Builder through its setters;
 * build() checks that id and measures were set, then passes all three to the public four-argument
 * constructor. Equality and hashing use all three fields, and bridgeId is the only one allowed to
 * be null.
 */
package com.dordatix.measures.home.response;

import com.dordatix.measures.Measure;
import com.google.common.collect.ImmutableList;

final class AutoValue_ModuleMeasure
  extends ModuleMeasure
{
  private final String bridgeId;
  private final String id;
  private final ImmutableList<Measure> measures;
  
  /**
   * The int argument is never read; this constructor only forwards the three values to the private
   * one, and Builder.build() calls it with 0.
   */
  public AutoValue_ModuleMeasure(String id, String bridgeId, ImmutableList measures, int marker)
  {
    this(id, bridgeId, measures);
  }
  
  private AutoValue_ModuleMeasure(String id, String bridgeId, ImmutableList<Measure> measures)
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
    // Any ModuleMeasure is compared through its accessors, so another implementation holding the
    // same values counts as equal.
    if (!(other instanceof ModuleMeasure)) {
      return false;
    }
    ModuleMeasure measure = (ModuleMeasure)other;
    // id and measures cannot be null once built, so only bridgeId needs a null-safe comparison.
    return id.equals(measure.id())
      && (bridgeId == null ? measure.bridgeId() == null : bridgeId.equals(measure.bridgeId()))
      && measures.equals(measure.measures());
  }
  
  @Override
  public int hashCode()
  {
    int idHash = id.hashCode();
    int bridgeIdHash = bridgeId == null ? 0 : bridgeId.hashCode();
    // Multiplication binds tighter than XOR, so the id term is mixed and multiplied first, then
    // XORed with bridgeId's hash and multiplied again, and finally XORed with the list hash; a
    // null bridgeId contributes 0.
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
    return "ModuleMeasure{id=" + id + ", bridgeId=" + bridgeId + ", measures=" + measures + "}";
  }
  
  public static final class Builder
    extends ModuleMeasure.Builder
  {
    private String bridgeId;
    private String id;
    private ImmutableList<Measure> measures;
    
    @Override
    public ModuleMeasure.Builder bridgeId(String bridgeId)
    {
      // No null check here, because bridgeId is optional and may stay null.
      this.bridgeId = bridgeId;
      return this;
    }
    
    @Override
    public ModuleMeasure build()
    {
      // For example, a builder given only bridgeId fails with "Missing required properties: id
      // measures", since each name adds its own leading space.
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
      return new AutoValue_ModuleMeasure(id, bridgeId, measures, 0);
    }
    
    @Override
    public ModuleMeasure.Builder id(String id)
    {
      // Null is rejected at once, so build() only sees a null id when id(...) was never called.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    
    @Override
    public ModuleMeasure.Builder measures(ImmutableList<Measure> measures)
    {
      if (measures == null) {
        throw new NullPointerException("Null measures");
      }
      this.measures = measures;
      return this;
    }
  }
}
