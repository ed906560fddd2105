/*
 * Mutable holder with a single public roomId string, unvalidated and null until assigned.
 */
package com.dordatix.base.model.response;

public class CreateRoomResult {
    public String roomId;
}
