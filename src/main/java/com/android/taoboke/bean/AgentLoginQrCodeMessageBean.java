package com.android.taoboke.bean;

/**
 * Agent system login message carrying the address of the QR code to scan.
 */
public class AgentLoginQrCodeMessageBean extends AgentBaseMessageBean {

    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
