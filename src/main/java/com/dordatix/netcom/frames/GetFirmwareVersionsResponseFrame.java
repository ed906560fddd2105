package com.dordatix.netcom.frames;

import com.dordatix.netcom.SimpleResponseFrame;

public class GetFirmwareVersionsResponseFrame extends SimpleResponseFrame
{
    /**
     * All five fields read 0 until fillResponse runs, so a zero can also mean no reply has been
     * filled in yet.
     */
    private long firmwareVersion = 0;
    private long bootloaderVersion = 0;
    private int hardwareVersion = 0;
    private int imageType = 0;
    private int manufacturerId = 0;

    public GetFirmwareVersionsResponseFrame()
    {
    }

    public void fillResponse(short sessionId, short requestId, long firmwareVersionField, long bootloaderVersion, int hardwareVersion, int imageType, int manufacturerId)
    {
        this.firmwareVersion = firmwareVersionField;
        this.bootloaderVersion = bootloaderVersion;
        this.hardwareVersion = hardwareVersion;
        this.imageType = imageType;
        this.manufacturerId = manufacturerId;
        // The base-class fill runs only after every field here is set.
        super.fillResponse(sessionId, requestId);
    }

    public long getBootloaderVersion()
    {
        return bootloaderVersion;
    }

    public long getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public int getHardwareVersion()
    {
        return hardwareVersion;
    }

    public int getImageType()
    {
        return imageType;
    }

    public int getManufacturerId()
    {
        return manufacturerId;
    }

    @Override
    public native boolean parseFrame(byte[] bytes);
}
