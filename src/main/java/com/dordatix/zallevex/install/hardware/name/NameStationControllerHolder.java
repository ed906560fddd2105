/*
 * Lets the naming view reach the NameStationController that built it.
 */
package com.dordatix.zallevex.install.hardware.name;

class NameStationControllerHolder
{
    public final NameStationController controller;


    public NameStationControllerHolder(final NameStationController controller)
    {
        this.controller = controller;
    }
}
