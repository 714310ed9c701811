package com.mob.secverify;

public abstract class VerifyCallback {
}
