/*
 * Empty type with no fields; equality is the identity inherited from Object.
 */
package com.dordatix.measures;

public class RoomKey {
}
