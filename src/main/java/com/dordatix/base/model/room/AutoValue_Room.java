/*
 * Immutable Room implementation with eight fields and a nested Builder. The id, homeId and config
 * setters refuse null, and build() also requires data, while type, name, moduleIdList and
 * thermRelayId may stay null. Room.Builder's constructor presets id and homeId to empty strings
 * and data and config to empty Data, so a fresh builder already satisfies build(). toBuilder
 * copies the current values back into a builder so modified copies can be made.
 */
package com.dordatix.base.model.room;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

final class AutoValue_Room extends Room {

  public final String id;

  public final String homeId;

  public final RoomType type;

  public final String name;

  public final ImmutableList<String> moduleIdList;

  public final Data data;

  public final Data config;

  public final String thermRelayId;

  /**
   * No checks happen here, yet equals and hashCode dereference id, homeId, data and config, so
   * those four must be non-null when constructing directly.
   */
  public AutoValue_Room(
      String id,
      String homeId,
      RoomType type,
      String name,
      ImmutableList<String> moduleIdList,
      Data data,
      Data config,
      String thermRelayId) {
    this.id = id;
    this.homeId = homeId;
    this.type = type;
    this.name = name;
    this.moduleIdList = moduleIdList;
    this.data = data;
    this.config = config;
    this.thermRelayId = thermRelayId;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final String homeId() {
    return homeId;
  }

  @Override
  public final RoomType type() {
    return type;
  }

  @Override
  public final String name() {
    return name;
  }

  @Override
  public final ImmutableList<String> moduleIdList() {
    return moduleIdList;
  }

  @Override
  public final Data data() {
    return data;
  }

  @Override
  public final Data config() {
    return config;
  }

  @Override
  public final String thermRelayId() {
    return thermRelayId;
  }

  @Override
  public final String toString() {
    return "Room{"
        + "id=" + id + ", "
        + "homeId=" + homeId + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "moduleIdList=" + moduleIdList + ", "
        + "data=" + data + ", "
        + "config=" + config + ", "
        + "thermRelayId=" + thermRelayId
        + "}";
  }

  /**
   * Accepts any Room and compares it through its accessors; the four optional fields use null-safe
   * comparison and the required ones do not.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Room) {
      Room that = (Room) o;
      return (this.id.equals(that.id()))
           && (this.homeId.equals(that.homeId()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.moduleIdList == null) ? (that.moduleIdList() == null) : this.moduleIdList.equals(that.moduleIdList()))
           && (this.data.equals(that.data()))
           && (this.config.equals(that.config()))
           && ((this.thermRelayId == null) ? (that.thermRelayId() == null) : this.thermRelayId.equals(that.thermRelayId()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as equals' fields, with each null optional field
    // contributing 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= homeId.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (moduleIdList == null) ? 0 : moduleIdList.hashCode();
    h$ *= 1000003;
    // Data contributes through its values field rather than its own hashCode, so Data objects that
    // compare equal must also have values with equal hash codes, or equal Rooms could hash
    // differently.
    h$ ^= data.values.hashCode();
    h$ *= 1000003;
    h$ ^= config.values.hashCode();
    h$ *= 1000003;
    h$ ^= (thermRelayId == null) ? 0 : thermRelayId.hashCode();
    return h$;
  }

  /**
   * Assigns builder fields directly, skipping the setter null checks; the inherited constructor
   * has already installed defaults, and these assignments overwrite them.
   */
  @Override
  public final Room.Builder toBuilder() {
    AutoValue_Room.Builder builder = new AutoValue_Room.Builder();
    builder.id = id();
    builder.homeId = homeId();
    builder.type = type();
    builder.name = name();
    builder.moduleIdList = moduleIdList();
    builder.data = data();
    builder.config = config();
    builder.thermRelayId = thermRelayId();
    return builder;
  }

  public static final class Builder extends Room.Builder {
    public String id;
    public String homeId;
    public RoomType type;
    public String name;
    public ImmutableList<String> moduleIdList;
    public Data data;
    public Data config;
    public String thermRelayId;
    @Override
    public final Room.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public final Room.Builder homeId(String homeId) {
      if (homeId == null) {
        throw new NullPointerException("Null homeId");
      }
      this.homeId = homeId;
      return this;
    }

    /**
     * Optional property: null is stored as given.
     */
    @Override
    public final Room.Builder type(RoomType type) {
      this.type = type;
      return this;
    }

    @Override
    public final Room.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public final Room.Builder moduleIdList(ImmutableList<String> moduleIdList) {
      this.moduleIdList = moduleIdList;
      return this;
    }

    /**
     * Unlike config, null is accepted here but then reported by build(); for example
     * data(null).build() throws IllegalStateException with the message "Missing required
     * properties: data".
     */
    @Override
    public final Room.Builder data(Data data) {
      this.data = data;
      return this;
    }

    @Override
    public final Room.Builder config(Data config) {
      if (config == null) {
        throw new NullPointerException("Null config");
      }
      this.config = config;
      return this;
    }

    @Override
    public final Room.Builder thermRelayId(String thermRelayId) {
      this.thermRelayId = thermRelayId;
      return this;
    }

    @Override
    public final Room build() {
      // Collects every missing name, each with a leading space, in the order id, homeId, data,
      // config, so all gaps are reported in one exception.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.homeId == null) {
        missing += " homeId";
      }
      if (this.data == null) {
        missing += " data";
      }
      if (this.config == null) {
        missing += " config";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // moduleIdList is stored by reference; as an ImmutableList it cannot change afterwards.
      return new AutoValue_Room(
          this.id,
          this.homeId,
          this.type,
          this.name,
          this.moduleIdList,
          this.data,
          this.config,
          this.thermRelayId);
    }
  }

}
