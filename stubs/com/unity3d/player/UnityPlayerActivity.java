// Stand-in for Unity's player activity, which Unity supplies on a device and no registry serves:
// a plain Activity, so that the plug-in's activity builds and starts under Robolectric.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
