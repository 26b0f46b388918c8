/*
 * Stand-in for the OpenIM SDK's emoticon cache. The stand-in has no emoticons; the type only
 * lets the app's notification settings name it.
 */
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
}
