package com.lorranor.live.listener;

/** The PK settings dialog's choice: what was chosen and the settings that go with it. */
public interface PKDialogListener<T> {
    void onCompleteTwo(String name, T data);
}
