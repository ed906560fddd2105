/*
 * Immutable value object for one module used as graph input: an ID, a name, a drawable icon
 * resource and a list of its data types. The bridge ID is fixed at null throughout. The nested
 * Builder collects the properties, and build checks each one before calling the constructor. The
 * data-type list is stored by reference, not copied.
 */
package com.dordatix.graph.models.input;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

final class AutoValue_GraphModule extends GraphModule {

  public final @NonNull String id;

  public final @NonNull String name;

  @DrawableRes
  public final int drawableIcon;

  public final @NonNull List<GraphDataType> dataTypes;

  public AutoValue_GraphModule(
      @NonNull String id,
      @NonNull String name,
      @DrawableRes int drawableIcon,
      @NonNull List<GraphDataType> dataTypes) {
    this.id = id;
    this.name = name;
    this.drawableIcon = drawableIcon;
    this.dataTypes = dataTypes;
  }

  @Nullable
  @Override
  public final String getBridgeId() {
    // Always null, so equals only matches modules whose bridge ID is also null.
    return null;
  }

  @NonNull
  @Override
  public final String getId() {
    return id;
  }

  @NonNull
  @Override
  public final String getName() {
    return name;
  }

  @DrawableRes
  @Override
  public final int getDrawableIcon() {
    return drawableIcon;
  }

  @NonNull
  @Override
  public final List<GraphDataType> getDataTypes() {
    return dataTypes;
  }

  @Override
  public final String toString() {
    return "GraphModule{"
        + "bridgeId=" + "null" + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "drawableIcon=" + drawableIcon + ", "
        + "dataTypes=" + dataTypes
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphModule) {
      GraphModule that = (GraphModule) o;
      // Checks the other module's bridge ID first, then compares id, name, icon and data types
      // through getters; list order matters.
      return (null == that.getBridgeId())
           && (this.id.equals(that.getId()))
           && (this.name.equals(that.getName()))
           && (this.drawableIcon == that.getDrawableIcon())
           && (this.dataTypes.equals(that.getDataTypes()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // This slot is for the null bridge ID and contributes 0 after the multiply.
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    h$ ^= this.drawableIcon;
    h$ *= 1000003;
    h$ ^= this.dataTypes.hashCode();
    return h$;
  }

  public static final class Builder extends GraphModule.Builder {
    public String id;
    public String name;
    public int drawableIcon;
    /**
     * Bit 0 marks drawableIcon as set, because the int itself has no unset value.
     */
    public byte initBits;
    public List<GraphDataType> dataTypes;
    @NonNull
    @Override
    public final GraphModule.Builder setId(@NonNull String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @NonNull
    @Override
    public final GraphModule.Builder setName(@Nullable String name) {
      this.name = name;
      return this;
    }

    @NonNull
    @Override
    public final GraphModule.Builder setDataTypes(@NonNull List<GraphDataType> dataTypes) {
      // Stores the caller's list itself, so later changes to that list show up in the built
      // module's getter, equals and hashCode.
      this.dataTypes = dataTypes;
      return this;
    }

    @NonNull
    @Override
    public final GraphModule build() {
      // Requires initBits to be exactly 1 and id, name and data types to be non-null; a null name
      // from setName is caught here.
      if (this.initBits == (1 << 0)
            && this.id != null
            && this.name != null
            && this.dataTypes != null) {
        return new AutoValue_GraphModule(
            this.id,
            this.name,
            this.drawableIcon,
            this.dataTypes);
      }
      // For example, with only setId called, the message is "Missing required properties: name
      // drawableIcon dataTypes".
      StringBuilder sb = new StringBuilder();
      if (this.id == null) {
        sb.append(" id");
      }
      if (this.name == null) {
        sb.append(" name");
      }
      if ((this.initBits & (1 << 0)) == 0) {
        sb.append(" drawableIcon");
      }
      if (this.dataTypes == null) {
        sb.append(" dataTypes");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

}
