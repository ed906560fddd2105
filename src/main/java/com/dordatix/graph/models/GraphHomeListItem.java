/*
 * Plain holder that pairs a home's ID with its display name.
 */
package com.dordatix.graph.models;

public class GraphHomeListItem {

  public String homeId;
  public String name;
}
