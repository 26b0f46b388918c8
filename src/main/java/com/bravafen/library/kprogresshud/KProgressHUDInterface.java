package com.bravafen.library.kprogresshud;

/**
 * Told when a KProgressHUD is cancelled by the user (back key), and when it is closed other than
 * by its own dismiss() (by the user, or with its window).
 */
public interface KProgressHUDInterface {

    void onCancel();

    void onDismiss();
}
