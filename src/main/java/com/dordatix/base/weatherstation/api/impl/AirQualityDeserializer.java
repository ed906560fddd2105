/*
 * Turns an air-quality JSON object into an immutable AirQuality value. deserialize reads the whole
 * object as a tree, copies the top-level scalar fields onto a builder, then passes the same tree
 * and builder to parseDataItems for the data section. That section lists parameter names per type
 * but keeps their values in one flat array, so names and values are paired by position.
 */
package com.dordatix.base.weatherstation.api.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dordatix.base.weatherstation.api.models.forecast.AirQuality;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityData;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityDataItem;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityParam;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualitySource;
import com.dordatix.base.weatherstation.api.models.forecast.AirQualityType;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AirQualityDeserializer extends JsonDeserializer<AirQuality> {

    /**
     * Returns without touching the builder when either key is missing, and data stays unset when
     * "data" is empty; only the first element of "data" is used.
     */
    private void parseDataItems(JsonNode rootNode, AirQuality.Builder builder) {

        if(!rootNode.has("type") || !rootNode.has("data")) {
            return;
        }

        final JsonNode typeNode = rootNode.get("type");
        final JsonNode dataNode = rootNode.get("data");

        if (dataNode.size() > 0) {

            final JsonNode node = dataNode.get(0);
            final AirQualityData.Builder dataBuilder = AirQualityData.builder();

            // A missing beg_time gives a null start time rather than 0.
            dataBuilder.beginAt(node.has("beg_time") ? node.get("beg_time").asLong() : null);

            final List<AirQualityDataItem> airQualityDataItems = new ArrayList<>();
            final JsonNode values = node.get("value");

            // A missing or empty "value" still yields data with its start time and an empty item
            // list; only the first inner array of "value" is read.
            if (values != null && values.size() > 0) {

                final JsonNode valueNode = values.get(0);
                // Index into the flat value array, shared across all types
                int i = 0;

                // Each type entry yields one item. Example: type [{type_idx:A,
                // data:["value","msg"]}, {type_idx:B, data:["value"]}] with value [[42,"ok",17]]
                // gives item A with value 42 and msg "ok", then item B with value 17.
                for(int t = 0; t < typeNode.size(); t++) {

                    final JsonNode dataTypeNode = typeNode.get(t);
                    final AirQualityDataItem.Builder dataItemBuilder = AirQualityDataItem.builder();

                    dataItemBuilder.type(dataTypeNode.has("type_idx") ? AirQualityType.fromValue(dataTypeNode.get("type_idx").textValue()) : AirQualityType.Unknown);

                    final JsonNode dataParamsNode = dataTypeNode.get("data");

                    // i advances in the loop header and j at the end of the body, once per
                    // parameter name; when i passes the last value the remaining names are skipped
                    // and their fields stay unset.
                    for(int j = 0; j < dataParamsNode.size(); i++ ) {

                        if(i >= valueNode.size()) {
                            break;
                        }

                        final String param = dataParamsNode.get(j).asText();

                        // Names match case-insensitively, and a name other than these three still
                        // uses up its value slot, so later values stay aligned.
                        if(param.equalsIgnoreCase("value")) {
                            dataItemBuilder.value(valueNode.get(i).isNull() ? null : valueNode.get(i).asInt());
                        }
                        else if(param.equalsIgnoreCase("constituent")) {
                            dataItemBuilder.constituent(valueNode.get(i).textValue());
                        }
                        else if(param.equalsIgnoreCase("msg")) {
                            dataItemBuilder.msg(valueNode.get(i).textValue());
                        }

                        j++;
                    }

                    airQualityDataItems.add(dataItemBuilder.build());
                }
            }

            dataBuilder.items(ImmutableList.copyOf(airQualityDataItems));
            builder.data(dataBuilder.build());
        }
    }

    @Override
    public AirQuality deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

        final JsonNode rootNode = jp.getCodec().readTree(jp);

        final AirQuality.Builder builder = AirQuality.builder();

        // maxscale and maxgauge become null when missing or JSON null, the three strings become
        // null when missing, and paramName and source fall back to Unknown.
        builder.maxScale((rootNode.has("maxscale") && !rootNode.get("maxscale").isNull()) ? rootNode.get("maxscale").intValue() : null);
        builder.maxGauge((rootNode.has("maxgauge") && !rootNode.get("maxgauge").isNull()) ? rootNode.get("maxgauge").intValue() : null);
        builder.reportingArea(rootNode.has("reportingArea") ? rootNode.get("reportingArea").textValue() : null);
        builder.hashUrl(rootNode.has("hash_url") ? rootNode.get("hash_url").textValue() : null);
        builder.airqUrl(rootNode.has("airq_url") ? rootNode.get("airq_url").textValue() : null);
        builder.paramName(rootNode.has("paramName") ? AirQualityParam.fromValue(rootNode.get("paramName").textValue()) : AirQualityParam.Unknown);
        builder.source(rootNode.has("source") ? AirQualitySource.fromValue(rootNode.get("source").textValue()) : AirQualitySource.Unknown);

        parseDataItems(rootNode, builder);

        return builder.build();
    }
}
