package com.android.taoboke.event;

/**
 * Tells MyFragment that the user's picture or title changed; it then shows the current user's
 * appellation again. Carries nothing.
 */
public class ImageUpdateEvent {
}
