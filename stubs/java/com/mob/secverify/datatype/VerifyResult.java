package com.mob.secverify.datatype;

public class VerifyResult {
}
