package com.mob.secverify.ui.component;

public abstract class LoginAdapter {
}
