/* Stand-in for the Tappx ad SDK's AdActivity (an ad service; the SDK is not served): the screen a
   full-screen ad would show in. It shows nothing and closes. */
package com.tappx.sdk.android;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
