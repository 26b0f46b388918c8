/*
 * Declares no members, so it behaves exactly like AgentBaseMessageBean.
 */
package com.android.taoboke.bean;

public class AgentSecondLoginMessageBean extends AgentBaseMessageBean{

}
