/*
 * Wraps the label map, which stays null until assigned, as BaseContext does.
 */
package com.dordatix.workflow.labels;

import java.util.HashMap;

public class LabelContainer {

  public HashMap<String, LabelBlock> labels;
}
