/*
 * Empty abstract base type, held in NABaseApp's static logicCtrl field.
 */
package com.dordatix.dordatix.nslibrary.common.sequences;

public abstract class LogicCtrlBase {
}
