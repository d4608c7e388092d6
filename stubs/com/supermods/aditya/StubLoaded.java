// Stand-in for outside code that MainActivity calls at its start; it does nothing here.
package com.supermods.aditya;

import android.app.Activity;

public final class StubLoaded {
    private StubLoaded() {
    }

    public static void aditya(Activity activity) {
    }
}
