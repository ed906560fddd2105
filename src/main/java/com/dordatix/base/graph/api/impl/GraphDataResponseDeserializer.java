/*
 * Decodes a measures reply into a GraphDataResponse, spreading each row of values across one
 * series per requested type. The request parameters arrive as an injected value named "reqParams",
 * and their type order fixes which series each column feeds. The reply is an array of objects;
 * each object gives a start time, a step and a matrix of rows. When both times precede the matrix
 * and are non-zero, the rows are streamed straight into the series. Otherwise the matrix is kept
 * as a tree and decoded after the object closes.
 */
package com.dordatix.base.graph.api.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.NumericNode;
import com.dordatix.base.graph.api.models.GraphDataResponse;
import com.dordatix.base.graph.api.models.GraphGetMeasureParameters;
import com.dordatix.base.graph.models.GraphData;
import com.dordatix.base.graph.models.GraphDataItem;
import com.dordatix.base.graph.models.GraphDataType;

import java.util.ArrayList;
import java.util.List;

/**
 * GraphDataResponse deserializer.
 * Deserialize response depending to the request parameters
 */
public class GraphDataResponseDeserializer extends JsonDeserializer<GraphDataResponse> {

    @Override
    public GraphDataResponse deserialize(JsonParser parser, DeserializationContext ctxt) {
        try {

            // The caller must register this injectable, as GraphApiImpl does; without it reqParams
            // is null and the loop below fails.
            GraphGetMeasureParameters reqParams = (GraphGetMeasureParameters) ctxt.findInjectableValue("reqParams", null, null);
            GraphDataResponse res = new GraphDataResponse(reqParams);
            List<GraphData> listData = new ArrayList<>();

            // listData is indexed by column: for types [A, B], the first value of each row goes to
            // A's series and the second to B's.
            for (GraphDataType type : reqParams.types)
                listData.add(res.data.get(type));
            // The parser must already sit on the opening array token when this method is entered.
            if (parser.getCurrentToken() != JsonToken.START_ARRAY)
                throw JsonMappingException.from(parser, "Expect an array");
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                if (parser.getCurrentToken() != JsonToken.START_OBJECT)
                    throw JsonMappingException.from(parser, "Expect an object");
                // Timing and the buffered matrix are reset for each object, so each object's rows
                // are timed by that object's own fields.
                boolean isDataDeserialized = false;
                long beg_time = 0;
                long step_time = 0;

                TreeNode valueNode = null;
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    // Only field names are acted on; tokens of fields other than these three fall
                    // through the loop without being read as values.
                    if (parser.getCurrentToken() == JsonToken.FIELD_NAME) {
                        String fieldName = parser.getCurrentName();
                        if (fieldName.equalsIgnoreCase("beg_time")) {
                            // A non-integer time is treated as 0, which later routes the matrix to
                            // the deferred path.
                            if (parser.nextToken() == JsonToken.VALUE_NUMBER_INT) {
                                beg_time = parser.getLongValue();
                            } else {
                                beg_time = 0;
                            }
                        } else if (fieldName.equalsIgnoreCase("step_time")) {
                            if (parser.nextToken() == JsonToken.VALUE_NUMBER_INT) {
                                step_time = parser.getLongValue();
                            } else {
                                step_time = 0;
                            }
                        } else if (fieldName.equalsIgnoreCase("value")) {
                            if (parser.nextToken() != JsonToken.START_ARRAY) {
                                throw JsonMappingException.from(parser, "Expect an array");
                            }
                            // If the times are still unknown because "value" came first, or either
                            // is 0, the matrix is buffered as a tree.
                            if (beg_time == 0 || step_time == 0) {
                                valueNode = parser.readValueAsTree();
                            } else {
                                isDataDeserialized = true;
                                long begTime = beg_time;
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
                                        throw JsonMappingException.from(parser, "Expect an array");
                                    }
                                    // Each row must hold at most one value per requested type,
                                    // because idxData walks listData by position.
                                    int idxData = 0;
                                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                            listData.get(idxData++).data.add(new GraphDataItem(begTime, null));
                                        } else if (parser.getCurrentToken().isNumeric()) {
                                            listData.get(idxData++).data.add(new GraphDataItem(begTime, parser.getFloatValue()));
                                        } else {
                                            throw JsonMappingException.from(parser, "Invalid value");
                                        }
                                    }
                                    // For example, with beg_time 1000 and step_time 600, rows are
                                    // stamped 1000, 1600, 2200 and so on.
                                    begTime += step_time;
                                }
                            }
                        }
                    }
                }
                // Buffered rows are only decoded when a non-zero start time was seen; with
                // step_time 0 every row gets the same timestamp.
                if (!isDataDeserialized && valueNode != null && beg_time != 0) {
                    if (!valueNode.isArray())
                        throw JsonMappingException.from(parser, "Expect an array");
                    long bT = beg_time;
                    for (int j = 0; j < valueNode.size(); j++) {
                        TreeNode measureNode = valueNode.get(j);

                        if (!measureNode.isArray())
                            throw JsonMappingException.from(parser, "Expect an array");
                        int idxData = 0;
                        for (int i = 0; i < measureNode.size(); i++) {
                            TreeNode dataNode = measureNode.get(i);

                            // Nested containers inside a row are skipped without advancing
                            // idxData; only numeric and null entries consume a column.
                            if (dataNode.isValueNode()) {
                                if (dataNode instanceof NumericNode){
                                    NumericNode numericNode = (NumericNode) dataNode;
                                    listData.get(idxData++).data.add(new GraphDataItem(bT, numericNode.isNull() ? null : numericNode.floatValue()));
                                } else if (dataNode instanceof NullNode){
                                    listData.get(idxData++).data.add(new GraphDataItem(bT, null));
                                } else {
                                    throw JsonMappingException.from(parser, "Expect an null or NumericNode");
                                }
                            }
                        }
                        bT += step_time;
                    }
                }
            }
            return res;
        } catch (Throwable throwable) {
            // Checked exceptions such as parser IOExceptions are passed through unwrapped via
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * The type T is inferred as RuntimeException at the call site, so any Throwable can be thrown
     * without a throws clause; the return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
