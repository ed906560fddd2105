/*
 * Identifies a graph data request by data type, scale, time range and measure holder id, and gives
 * it value equality so it can be compared and used as a hash key. matchesIgnoringScale compares
 * everything but the scale, and equals adds the scale check on top of it.
 */
package com.dordatix.graph.models;

import com.dordatix.graph.models.input.GraphDataType;

public class GraphRequestTag {

    public String measureHolderId;
    public int dataScale;
    public long beginTime;
    public long endTime;
    public GraphDataType dataType;

    public GraphRequestTag(GraphDataType aType, int aScale, long aBeginTime, long aEndTime, String aMeasureId) {
        this.dataScale = aScale;
        this.beginTime = aBeginTime;
        this.endTime = aEndTime;
        this.measureHolderId = aMeasureId;
        this.dataType = aType;
    }

    /**
     * Accepts only null or a GraphRequestTag; any other type fails the cast with
     * ClassCastException.
     */
    public final boolean matchesIgnoringScale(Object anObject) {
        GraphRequestTag aCompareRequest = (GraphRequestTag) anObject;
        if (aCompareRequest == null) {
            return false;
        }
        if (aCompareRequest.beginTime != this.beginTime) {
            return false;
        }
        if (aCompareRequest.endTime != this.endTime) {
            return false;
        }
        // The other tag's dataType must be non-null here, and types are compared by equals, not
        // identity.
        if (!aCompareRequest.dataType.equals(this.dataType)) {
            return false;
        }
        // Two null ids count as a match, while one null and one non-null id do not.
        if (aCompareRequest.measureHolderId == null && this.measureHolderId == null) {
            return true;
        }
        if (aCompareRequest.measureHolderId == null && this.measureHolderId != null) {
            return false;
        }
        if (aCompareRequest.measureHolderId != null && this.measureHolderId == null) {
            return false;
        }
        // Both ids are non-null here, and compareTo returning 0 means the strings are equal.
        return aCompareRequest.measureHolderId.compareTo(this.measureHolderId) == 0;
    }

    @Override
    public final boolean equals(Object anObject) {
        GraphRequestTag aCompareRequest = (GraphRequestTag) anObject;
        if (aCompareRequest == null) {
            return false;
        }
        if (aCompareRequest.dataScale != this.dataScale) {
            return false;
        }
        return matchesIgnoringScale(aCompareRequest);
    }

    @Override
    public final int hashCode() {
        // Seeds with the id hash plus 714 and folds in each field times 34. The longs are cast to
        // int, so only their low 32 bits count. Tags that are equal under equals get equal hashes,
        // because every field used here is compared there, provided GraphDataType's equals and
        // hashCode agree.
        int result = (this.measureHolderId == null ? 0 : this.measureHolderId.hashCode()) + 714;
        return (((((((result * 34) + this.dataScale) * 34) + ((int) this.beginTime)) * 34) + ((int) this.endTime)) * 34) + this.dataType.hashCode();
    }

    @Override
    public final String toString() {
        return "GraphRequestTag{measureHolderId='" + this.measureHolderId + '\'' + ", dataScale=" + this.dataScale + ", beginTime=" + this.beginTime + ", endTime=" + this.endTime + ", dataType=" + this.dataType + '}';
    }

}
