/*
 * Describes the graph's display settings as an immutable value: units, a default colour config,
 * colour configs keyed by data type and by measure type, formatters per data type, a UI theme and
 * resource overrides. Instances come from the generated AutoValue_GraphPreferences builder that
 * newBuilder returns. Its constructor pre-fills empty maps, a default config with colour 0, a
 * default theme and a resource override, so callers need not set those before build().
 */
package com.dordatix.graph.models.input;

import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.graph.formatter.GraphFormatter;
import com.dordatix.graph.models.MeasureType;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

public abstract class GraphPreferences {

    public abstract Unit getUnit();

    public abstract WindUnit getWindUnit();

    public abstract GraphDataTypeConfig getDataTypeConfig();

    public abstract ImmutableMap<GraphDataType, GraphFormatter> getFormatters();

    public abstract ImmutableMap<MeasureType, GraphDataTypeConfig> getMeasureTypeConfigs();

    /** Colours per graph data type, min and max lines included. */
    public abstract ImmutableMap<GraphDataType, GraphDataTypeConfig> getDataTypeConfigs();

    public abstract GraphUITheme getUiTheme();

    public abstract PressureUnit getPressureUnit();

    public abstract GraphResourcesOverride getResourcesOverride();

    public static GraphPreferences.Builder newBuilder() {
        // The concrete builder is the generated subclass, so the Builder constructor below runs on
        // every call.
        return new AutoValue_GraphPreferences.Builder();
    }

    /**
     * The three wind-arrow icon kinds the graph draws (arrow types 1 to 3).
     */
    public enum GraphIcon {
        ICON1,
        ICON2,
        ICON3
    }

    /**
     * There is no setter for resourcesOverride; it is set only in the constructor below.
     */
    public static abstract class Builder {
        public abstract Builder setUnit(Unit unit);

        public abstract Builder setWindUnit(WindUnit windUnit);

        public abstract Builder setPressureUnit(PressureUnit unit);
        
        public abstract Builder setDataTypeConfig(GraphDataTypeConfig config);

        public abstract Builder setFormatters(Map<GraphDataType, GraphFormatter> formatters);

        /**
         * Takes a HashMap, unlike the Map parameters of the other map setters.
         */
        public abstract Builder setMeasureTypeConfigs(HashMap<MeasureType, GraphDataTypeConfig> measureTypeConfigs);

        public abstract Builder setDataTypeConfigs(Map<GraphDataType, GraphDataTypeConfig> dataTypeConfigs);

        public abstract Builder setUiTheme(GraphUITheme theme);

        public abstract GraphPreferences build();

        public Builder() {
            setFormatters(new HashMap<>());
            setMeasureTypeConfigs(new HashMap<>());
            setDataTypeConfigs(new HashMap<>());
            // Default values are written straight into the generated builder
            GraphDataTypeConfig config = GraphDataTypeConfig.builder().setColor(0).build();
            // The cast requires this to be the generated builder; any other subclass would throw
            // ClassCastException. Fields are assigned directly, bypassing the setters.
            AutoValue_GraphPreferences.Builder builder = (AutoValue_GraphPreferences.Builder) this;
            builder.dataTypeConfig = config;
            builder.uiTheme = new AutoValue_GraphUITheme.Builder().build();
            AutoValue_GraphResourcesOverride.Builder overrideBuilder = new AutoValue_GraphResourcesOverride.Builder();
            // Collects the names of null required override properties, so a single exception lists
            // every missing one.
            String missing = "";
            if (overrideBuilder.barTextures == null) {
                missing = missing + " barTextures";
            }
            if (overrideBuilder.backgroundTextures == null) {
                missing = missing + " backgroundTextures";
            }
            if (overrideBuilder.surfaceTextures == null) {
                missing = missing + " surfaceTextures";
            }
            if (overrideBuilder.noDataIndicators == null) {
                missing = missing + " noDataIndicators";
            }
            if (overrideBuilder.noNetworkIndicators == null) {
                missing = missing + " noNetworkIndicators";
            }
            if (overrideBuilder.progressIndicators == null) {
                missing = missing + " progressIndicators";
            }
            // If any property is missing, creating a builder throws IllegalStateException, and so
            // does newBuilder.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // edgeTextures is passed without a null check, so it may be absent while the other six
            // must be present.
            builder.resourcesOverride = new AutoValue_GraphResourcesOverride(overrideBuilder.barTextures,
                    overrideBuilder.backgroundTextures, overrideBuilder.surfaceTextures,
                    overrideBuilder.noDataIndicators, overrideBuilder.noNetworkIndicators,
                    overrideBuilder.progressIndicators, overrideBuilder.edgeTextures);
        }
    }
}
