package com.bravafen.library.kprogresshud;

/**
 * Told when a KProgressHUD is cancelled by the user (back key) or dismissed for any reason.
 */
public interface KProgressHUDInterface {

    void onCancel();

    void onDismiss();
}
