// Plain stand-in for SecVerify (com.mob.secverify): the outcome of a one-key login.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public abstract class VerifyCallback {
    public abstract void onComplete(VerifyResult result);

    public abstract void onOtherLogin();

    public abstract void onUserCanceled();

    public abstract void onFailure(VerifyException e);
}
