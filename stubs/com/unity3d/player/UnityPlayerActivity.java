// Stand-in for the Unity engine's player activity: the engine is not rebuilt here, so a plain
// Activity takes its place as the app's launcher.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
