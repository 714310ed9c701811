package com.mob.secverify;

public class SecVerify {
}
