// A small stand-in for BottomView (com.tandong.bottomview), written for this app: the app only
// declares a field of this type (UserInfoDialogFragment) and never makes or shows one.
package com.tandong.bottomview.view;

public class BottomView {
}
