// Stand-in for the Easemob chat SDK 2.x com.easemob.exceptions.EMServiceNotReadyException.
package com.easemob.exceptions;

import com.easemob.EMError;

/**
 * The SDK can't serve the call now (not logged in, or a service this stand-in doesn't have).
 */
public class EMServiceNotReadyException extends EaseMobException {

    public EMServiceNotReadyException(String message) {
        super(EMError.GENERAL_ERROR, message);
    }
}
