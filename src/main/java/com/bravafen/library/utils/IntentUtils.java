package com.bravafen.library.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent builders.
 */
public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * An intent for the component pkg/cls, carrying the extras if there are any.
     */
    public static Intent getComponentIntent(String pkg, String cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, cls));
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
