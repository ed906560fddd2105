/*
 * Holds one ZalleVex's properties in final fields and returns them through getters; equals,
 * hashCode and toString cover every property plus a place slot that has no field and is always
 * null. Objects come from the nested Builder. The base ZalleVex.Builder constructor presets id,
 * type and profile through the null-checking setters, callers then override or add values, and
 * build() checks the three required fields before calling the constructor. toBuilder works the
 * other way, loading every property into a fresh Builder so a copy can be changed and rebuilt.
 * equals and hashCode read the same fields, so equal instances of this class hash alike.
 */
package com.dordatix.android.kit.zallevex.models;

import com.dordatix.base.model.module.ModuleType;

import java.util.EnumSet;

/**
 * Value class behind ZalleVex. Instances from Builder.build() always have non-null id, type and
 * profile. equals and hashCode use those three without null checks, so the public constructor must
 * not get null for them. Every other property may be null.
 */
final class AutoValue_ZalleVex extends ZalleVex {

  public final String coachId;
  public final ModuleType moduleType;
  public final Boolean newFeatureAvailable;
  public final Boolean reachable;
  public final String name;
  public final Long lastStatusStoreAt;
  /**
   * Raw EnumSet held by reference: the constructor stores the set it is given, so later changes to
   * that set show through getDataTypes, equals and hashCode.
   */
  public final EnumSet dataTypes;
  public final DashboardDataZalleVex dashboardData;
  public final Long lastSetup;
  public final Long setupDate;
  public final String advice;
  public final ZalleVexProfile profile;

  /**
   * The constructor checks nothing, and its parameter order must match the call in
   * Builder.build(), where the builder's advice2 becomes advice.
   */
  public AutoValue_ZalleVex(
      String coachId,
      ModuleType moduleType,
      Boolean newFeatureAvailable,
      Boolean reachable,
      String name,
      Long lastStatusStoreAt,
      EnumSet dataTypes,
      DashboardDataZalleVex dashboardData,
      Long lastSetup,
      Long setupDate,
      String advice,
      ZalleVexProfile profile) {
    this.coachId = coachId;
    this.moduleType = moduleType;
    this.newFeatureAvailable = newFeatureAvailable;
    this.reachable = reachable;
    this.name = name;
    this.lastStatusStoreAt = lastStatusStoreAt;
    this.dataTypes = dataTypes;
    this.dashboardData = dashboardData;
    this.lastSetup = lastSetup;
    this.setupDate = setupDate;
    this.advice = advice;
    this.profile = profile;
  }

  @Override
  public final String getId() {
    return coachId;
  }

  @Override
  public final ModuleType getType() {
    return moduleType;
  }

  @Override
  public final Boolean getNewFeatureAvailable() {
    return newFeatureAvailable;
  }

  @Override
  public final Boolean getReachable() {
    return reachable;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final Long getLastStatusStoreAt() {
    return lastStatusStoreAt;
  }

  @Override
  public final EnumSet getDataTypes() {
    return dataTypes;
  }

  @Override
  public final DashboardDataZalleVex getDashboardData() {
    return dashboardData;
  }

  @Override
  public final Long getLastSetup() {
    return lastSetup;
  }

  @Override
  public final Long getSetupDate() {
    return setupDate;
  }

  @Override
  public final String getAdvice() {
    return advice;
  }

  @Override
  public final ZalleVexProfile getProfile() {
    return profile;
  }

  @Override
  public final String toString() {
    // Keys follow the property names rather than the field names, so coachId prints as id and
    // moduleType as type; the place entry has no field and always prints null.
    return "ZalleVex{"
        + "id=" + coachId + ", "
        + "type=" + moduleType + ", "
        + "place=" + null + ", "
        + "newFeatureAvailable=" + newFeatureAvailable + ", "
        + "isReachable=" + reachable + ", "
        + "name=" + name + ", "
        + "lastStatusStoreAt=" + lastStatusStoreAt + ", "
        + "dataTypes=" + dataTypes + ", "
        + "dashboardData=" + dashboardData + ", "
        + "lastSetup=" + lastSetup + ", "
        + "setupDate=" + setupDate + ", "
        + "advice=" + advice + ", "
        + "profile=" + profile
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ZalleVex implementation and compares through its getters, so objects with equal
    // values are equal across implementations.
    if (o instanceof ZalleVex) {
      ZalleVex that = (ZalleVex) o;
      // The optional properties use a null-safe test: two nulls count as equal, and a null against
      // a value does not. EnumSet equality compares the sets' contents.
      return this.coachId.equals(that.getId())
          && this.moduleType.equals(that.getType())
          && (this.newFeatureAvailable == null ? that.getNewFeatureAvailable() == null : this.newFeatureAvailable.equals(that.getNewFeatureAvailable()))
          && (this.reachable == null ? that.getReachable() == null : this.reachable.equals(that.getReachable()))
          && (this.name == null ? that.getName() == null : this.name.equals(that.getName()))
          && (this.lastStatusStoreAt == null ? that.getLastStatusStoreAt() == null : this.lastStatusStoreAt.equals(that.getLastStatusStoreAt()))
          && (this.dataTypes == null ? that.getDataTypes() == null : this.dataTypes.equals(that.getDataTypes()))
          && (this.dashboardData == null ? that.getDashboardData() == null : this.dashboardData.equals(that.getDashboardData()))
          && (this.lastSetup == null ? that.getLastSetup() == null : this.lastSetup.equals(that.getLastSetup()))
          && (this.setupDate == null ? that.getSetupDate() == null : this.setupDate.equals(that.getSetupDate()))
          && (this.advice == null ? that.getAdvice() == null : this.advice.equals(that.getAdvice()))
          && this.profile.equals(that.getProfile());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003, wrapping on int overflow, and
    // XORs in that property's hash, with 0 for null. If c is coachId's hash, h$ is 1000003 ^ c
    // after the first property. Changing the order of steps changes every hash value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= coachId.hashCode();
    h$ *= 1000003;
    h$ ^= moduleType.hashCode();
    h$ *= 1000003;
    // place is always null
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= (newFeatureAvailable == null) ? 0 : newFeatureAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (reachable == null) ? 0 : reachable.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (lastStatusStoreAt == null) ? 0 : lastStatusStoreAt.hashCode();
    h$ *= 1000003;
    h$ ^= (dataTypes == null) ? 0 : dataTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (dashboardData == null) ? 0 : dashboardData.hashCode();
    h$ *= 1000003;
    h$ ^= (lastSetup == null) ? 0 : lastSetup.hashCode();
    h$ *= 1000003;
    h$ ^= (setupDate == null) ? 0 : setupDate.hashCode();
    h$ *= 1000003;
    h$ ^= (advice == null) ? 0 : advice.hashCode();
    h$ *= 1000003;
    h$ ^= profile.hashCode();
    return h$;
  }

  @Override
  public final ZalleVex.Builder toBuilder() {
    // Copies every property, including those ZalleVex.Builder has no setter for
    // (newFeatureAvailable, reachable, lastStatusStoreAt, dataTypes, lastSetup, setupDate). A
    // rebuilt object therefore keeps them.
    AutoValue_ZalleVex.Builder builder = new AutoValue_ZalleVex.Builder();
    // These direct field writes skip the setters' null checks and overwrite the presets from the
    // base Builder constructor, so the copy starts from this object's values rather than the
    // defaults.
    builder.coachId = getId();
    builder.type = getType();
    builder.newFeatureAvailable = getNewFeatureAvailable();
    builder.reachable = getReachable();
    builder.name = getName();
    builder.lastStatusStoreAt = getLastStatusStoreAt();
    builder.dataTypes = getDataTypes();
    builder.dashboardData = getDashboardData();
    builder.lastSetup = getLastSetup();
    builder.setupDate = getSetupDate();
    // The builder keeps advice in a field named advice2, and build() passes it back as advice.
    builder.advice2 = getAdvice();
    builder.profile = getProfile();
    return builder;
  }

  /**
   * These fields have no initializers. The ZalleVex.Builder constructor sets id, type and profile
   * before this class's construction finishes, and an initializer here would overwrite those
   * presets.
   */
  public static final class Builder extends ZalleVex.Builder {
    /**
     * The fields are public and mutable, so properties with no setter in ZalleVex.Builder can be
     * assigned here directly. The required ones can also be set to null this way, bypassing the
     * setters.
     */
    public String coachId;
    public ModuleType type;
    public Boolean newFeatureAvailable;
    public Boolean reachable;
    public String name;
    public Long lastStatusStoreAt;
    public EnumSet dataTypes;
    public DashboardDataZalleVex dashboardData;
    public Long lastSetup;
    public Long setupDate;
    public String advice2;
    public ZalleVexProfile profile;
    @Override
    public final ZalleVex.Builder setId(String id) {
      // A null id throws here at the call instead of later at build(), so the error shows where
      // the value was passed.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.coachId = id;
      return this;
    }
    @Override
    public final ZalleVex.Builder setType(ModuleType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public final ZalleVex.Builder setName(String name) {
      // name, dashboardData and advice accept null, which clears any value set before.
      this.name = name;
      return this;
    }
    @Override
    public final ZalleVex.Builder setDashboardData(DashboardDataZalleVex dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    @Override
    public final ZalleVex.Builder setAdvice(String advice) {
      this.advice2 = advice;
      return this;
    }
    @Override
    public final ZalleVex.Builder setProfile(ZalleVexProfile profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public final ZalleVex build() {
      // The base constructor presets all three required fields and their setters refuse null. This
      // branch is therefore reached only when the public fields were nulled directly, or were
      // copied by toBuilder from an object the constructor got with nulls. Each missing name is
      // appended with a leading space, so with id and profile missing the message reads "Missing
      // required properties: id profile".
      if (this.coachId == null
          || this.type == null
          || this.profile == null) {
        StringBuilder missing = new StringBuilder();
        if (this.coachId == null) {
          missing.append(" id");
        }
        if (this.type == null) {
          missing.append(" type");
        }
        if (this.profile == null) {
          missing.append(" profile");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The built object gets the same EnumSet and DashboardDataZalleVex references the builder
      // holds, so several builds from one builder share them.
      return new AutoValue_ZalleVex(
          this.coachId,
          this.type,
          this.newFeatureAvailable,
          this.reachable,
          this.name,
          this.lastStatusStoreAt,
          this.dataTypes,
          this.dashboardData,
          this.lastSetup,
          this.setupDate,
          this.advice2,
          this.profile);
    }
  }

}
