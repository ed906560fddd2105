package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.graph.formatter.GraphFormatter;
import com.dordatix.graph.models.MeasureType;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable value. The units may stay null (readers fall back to metric units); the maps, the
 * default data type config, the theme and the resource override are required.
 */
final class AutoValue_GraphPreferences extends GraphPreferences {

  public final @Nullable Unit unit;

  public final @Nullable WindUnit windUnit;

  public final @NonNull GraphDataTypeConfig dataTypeConfig;

  public final @NonNull ImmutableMap<GraphDataType, GraphFormatter> formatters;

  public final @NonNull ImmutableMap<MeasureType, GraphDataTypeConfig> measureTypeConfigs;

  public final @NonNull ImmutableMap<GraphDataType, GraphDataTypeConfig> dataTypeConfigs;

  public final @NonNull GraphUITheme uiTheme;

  public final @Nullable PressureUnit pressureUnit;

  public final @NonNull GraphResourcesOverride resourcesOverride;

  public AutoValue_GraphPreferences(
      @Nullable Unit unit,
      @Nullable WindUnit windUnit,
      @NonNull GraphDataTypeConfig dataTypeConfig,
      @NonNull ImmutableMap<GraphDataType, GraphFormatter> formatters,
      @NonNull ImmutableMap<MeasureType, GraphDataTypeConfig> measureTypeConfigs,
      @NonNull ImmutableMap<GraphDataType, GraphDataTypeConfig> dataTypeConfigs,
      @NonNull GraphUITheme uiTheme,
      @Nullable PressureUnit pressureUnit,
      @NonNull GraphResourcesOverride resourcesOverride) {
    this.unit = unit;
    this.windUnit = windUnit;
    this.dataTypeConfig = dataTypeConfig;
    this.formatters = formatters;
    this.measureTypeConfigs = measureTypeConfigs;
    this.dataTypeConfigs = dataTypeConfigs;
    this.uiTheme = uiTheme;
    this.pressureUnit = pressureUnit;
    this.resourcesOverride = resourcesOverride;
  }

  @Nullable
  @Override
  public final Unit getUnit() {
    return unit;
  }

  @Nullable
  @Override
  public final WindUnit getWindUnit() {
    return windUnit;
  }

  @NonNull
  @Override
  public final GraphDataTypeConfig getDataTypeConfig() {
    return dataTypeConfig;
  }

  @NonNull
  @Override
  public final ImmutableMap<GraphDataType, GraphFormatter> getFormatters() {
    return formatters;
  }

  @NonNull
  @Override
  public final ImmutableMap<MeasureType, GraphDataTypeConfig> getMeasureTypeConfigs() {
    return measureTypeConfigs;
  }

  @Override
  public final ImmutableMap<GraphDataType, GraphDataTypeConfig> getDataTypeConfigs() {
    return dataTypeConfigs;
  }

  @NonNull
  @Override
  public final GraphUITheme getUiTheme() {
    return uiTheme;
  }

  @Nullable
  @Override
  public final PressureUnit getPressureUnit() {
    return pressureUnit;
  }

  @NonNull
  @Override
  public final GraphResourcesOverride getResourcesOverride() {
    return resourcesOverride;
  }

  @Override
  public final String toString() {
    return "GraphPreferences{"
        + "unit=" + unit + ", "
        + "windUnit=" + windUnit + ", "
        + "dataTypeConfig=" + dataTypeConfig + ", "
        + "formatters=" + formatters + ", "
        + "measureTypeConfigs=" + measureTypeConfigs + ", "
        + "uiTheme=" + uiTheme + ", "
        + "pressureUnit=" + pressureUnit + ", "
        + "resourcesOverride=" + resourcesOverride
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphPreferences) {
      GraphPreferences that = (GraphPreferences) o;
      return Objects.equals(this.unit, that.getUnit())
           && Objects.equals(this.windUnit, that.getWindUnit())
           && (this.dataTypeConfig.equals(that.getDataTypeConfig()))
           && (this.formatters.equals(that.getFormatters()))
           && (this.measureTypeConfigs.equals(that.getMeasureTypeConfigs()))
           && Objects.equals(this.dataTypeConfigs, that.getDataTypeConfigs())
           && (this.uiTheme.equals(that.getUiTheme()))
           && Objects.equals(this.pressureUnit, that.getPressureUnit())
           && (this.resourcesOverride.equals(that.getResourcesOverride()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (unit == null) ? 0 : this.unit.hashCode();
    h$ *= 1000003;
    h$ ^= (windUnit == null) ? 0 : this.windUnit.hashCode();
    h$ *= 1000003;
    h$ ^= this.dataTypeConfig.hashCode();
    h$ *= 1000003;
    h$ ^= this.formatters.hashCode();
    h$ *= 1000003;
    h$ ^= this.measureTypeConfigs.hashCode();
    h$ *= 1000003;
    h$ ^= Objects.hashCode(this.dataTypeConfigs);
    h$ *= 1000003;
    h$ ^= this.uiTheme.hashCode();
    h$ *= 1000003;
    h$ ^= (pressureUnit == null) ? 0 : this.pressureUnit.hashCode();
    h$ *= 1000003;
    h$ ^= this.resourcesOverride.hashCode();
    return h$;
  }

  /**
   * The fields have no initializers: GraphPreferences.Builder's constructor fills them through
   * the setters before this class's own initialization would run.
   */
  public static final class Builder extends GraphPreferences.Builder {
    public Unit unit;
    public WindUnit windUnit;
    public GraphDataTypeConfig dataTypeConfig;
    public ImmutableMap<GraphDataType, GraphFormatter> formatters;
    public ImmutableMap<MeasureType, GraphDataTypeConfig> measureTypeConfigs;
    public ImmutableMap<GraphDataType, GraphDataTypeConfig> dataTypeConfigs;
    public GraphUITheme uiTheme;
    public PressureUnit pressureUnit;
    public GraphResourcesOverride resourcesOverride;

    @Override
    public final GraphPreferences.Builder setUnit(Unit unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public final GraphPreferences.Builder setWindUnit(WindUnit windUnit) {
      this.windUnit = windUnit;
      return this;
    }

    @Override
    public final GraphPreferences.Builder setPressureUnit(PressureUnit unit) {
      this.pressureUnit = unit;
      return this;
    }

    @Override
    public final GraphPreferences.Builder setDataTypeConfig(GraphDataTypeConfig config) {
      if (config == null) {
        throw new NullPointerException("Null dataTypeConfig");
      }
      this.dataTypeConfig = config;
      return this;
    }

    @Override
    public final GraphPreferences.Builder setFormatters(Map<GraphDataType, GraphFormatter> formatters) {
      this.formatters = ImmutableMap.copyOf(formatters);
      return this;
    }

    @Override
    public final GraphPreferences.Builder setMeasureTypeConfigs(HashMap<MeasureType, GraphDataTypeConfig> measureTypeConfigs) {
      this.measureTypeConfigs = ImmutableMap.copyOf(measureTypeConfigs);
      return this;
    }

    @Override
    public final GraphPreferences.Builder setDataTypeConfigs(Map<GraphDataType, GraphDataTypeConfig> dataTypeConfigs) {
      this.dataTypeConfigs = ImmutableMap.copyOf(dataTypeConfigs);
      return this;
    }

    @Override
    public final GraphPreferences.Builder setUiTheme(GraphUITheme theme) {
      if (theme == null) {
        throw new NullPointerException("Null uiTheme");
      }
      this.uiTheme = theme;
      return this;
    }

    @Override
    public final GraphPreferences build() {
      if (this.dataTypeConfig != null
            && this.formatters != null
            && this.measureTypeConfigs != null
            && this.uiTheme != null
            && this.resourcesOverride != null) {
        return new AutoValue_GraphPreferences(
            this.unit,
            this.windUnit,
            this.dataTypeConfig,
            this.formatters,
            this.measureTypeConfigs,
            this.dataTypeConfigs,
            this.uiTheme,
            this.pressureUnit,
            this.resourcesOverride);
      }
      StringBuilder sb = new StringBuilder();
      if (this.dataTypeConfig == null) {
        sb.append(" dataTypeConfig");
      }
      if (this.formatters == null) {
        sb.append(" formatters");
      }
      if (this.measureTypeConfigs == null) {
        sb.append(" measureTypeConfigs");
      }
      if (this.uiTheme == null) {
        sb.append(" uiTheme");
      }
      if (this.resourcesOverride == null) {
        sb.append(" resourcesOverride");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

}
