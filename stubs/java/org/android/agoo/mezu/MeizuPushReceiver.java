package org.android.agoo.mezu;

public class MeizuPushReceiver {
}
