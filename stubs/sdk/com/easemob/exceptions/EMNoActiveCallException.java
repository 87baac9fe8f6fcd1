// Stand-in for the Easemob chat SDK 2.x com.easemob.exceptions.EMNoActiveCallException.
package com.easemob.exceptions;

import com.easemob.EMError;

/**
 * No call stands where the request needs one (answering or refusing when nothing rings here).
 */
public class EMNoActiveCallException extends EaseMobException {

    public EMNoActiveCallException(String message) {
        super(EMError.GENERAL_ERROR, message);
    }
}
