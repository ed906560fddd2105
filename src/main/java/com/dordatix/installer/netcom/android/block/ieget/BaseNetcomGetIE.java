/*
 * Base for blocks that read one information element (IE) from the device. execute sends a get-IE
 * request for the id returned by getIeId and passes the raw response bytes to onIeReceived. On
 * timeout it reports IE_REQUEST_TIMEOUT. reportError stores a NetcomInstallError in the shared
 * error parameter and then raises a NetcomInstallException on the block context.
 */
package com.dordatix.installer.netcom.android.block.ieget;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.netcom.android.block.NetcomBlock;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.GetIERequestFrame;
import com.dordatix.netcom.frames.ie.GetIEResponseFrame;
import com.dordatix.workflow.context.BaseContext;

abstract class BaseNetcomGetIE extends NetcomBlock {

    /*
     * Errors
     */
    public enum Error {
        COULD_NOT_GET_IE,
        IE_REQUEST_TIMEOUT,
    }

    /*
     * Constructor
     */
    public BaseNetcomGetIE() {
        this.addInput(NetcomParameters.netcomService);
    }

    /*
     * NetcomBlock
     */
    @Override
    public final void execute() {
        // The parent block's execute runs first. Only after it returns is the request sent.
        super.execute();
        NetcomService service = (NetcomService) this.getParameter(NetcomParameters.netcomService);
        service.sendFrame(new GetIERequestFrame(getIeId(), new NetcomRequestFrame.Listener<GetIEResponseFrame>() {
            @Override
            public final void onResponse(final GetIEResponseFrame frame) {
                onIeReceived(frame.getData());
            }

            @Override
            public final boolean onTimeout() {
                Logger.log("GetIERequestFrame - timeout");
                reportError(Error.IE_REQUEST_TIMEOUT);
                // Returns true once the error has been stored and the exception raised.
                return true;
            }
        }));
    }

    /**
     * Sets the error parameter before raising, so it is already set when the exception is raised.
     * COULD_NOT_GET_IE gives code 18 with the IE id in the text, and IE_REQUEST_TIMEOUT gives code
     * 17.
     */
    public final void reportError(Error error) {
        switch (error) {
            case COULD_NOT_GET_IE:
                this.setParameter(ShowPelbeRioError.errorParameter,
                        new NetcomInstallError(18, "Could not get IE " + getIeId()));
                break;

            case IE_REQUEST_TIMEOUT:
                this.setParameter(ShowPelbeRioError.errorParameter,
                        new NetcomInstallError(17, "IE request timeout"));
                break;
        }
        ((BaseContext) this.context).raise(new NetcomInstallException());
    }

    /**
     * Receives the bytes from the response frame exactly as getData returns them. This class does
     * no length or null check first.
     */
    public abstract void onIeReceived(byte[] data);

    /**
     * Called both to build the request and to word the COULD_NOT_GET_IE message, so it should
     * return the same id each time.
     */
    public abstract int getIeId();
}
