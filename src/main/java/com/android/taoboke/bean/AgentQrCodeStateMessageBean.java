package com.android.taoboke.bean;

/**
 * Agent system message telling the state of the login QR code
 * (0 waiting, 1 scanned, 2 logged in, 4 and 5 expired).
 */
public class AgentQrCodeStateMessageBean extends AgentBaseMessageBean {

}
