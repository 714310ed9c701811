package com.mob.secverify.common.exception;

public class VerifyException {
}
