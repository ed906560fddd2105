/*
 * Serializable single reading that pairs a float value with the long timestamp it belongs to.
 */
package com.dordatix.graph.models;

import java.io.Serializable;

public class GraphMeasureWithTimestamp implements Serializable {

  public  float value;
  public  long timestamp;

  public GraphMeasureWithTimestamp(float value, long timestamp) {
    this.value = value;
    this.timestamp = timestamp;
  }
}
