/*
 * Handles payment results from the channel SDK; success only runs the superclass behaviour.
 */
package com.normerix.zjzr;

import com.galneza.common.ApiListenerInfo;

public class GamePayListener extends ApiListenerInfo {
    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
            //支付成功
    }
}
