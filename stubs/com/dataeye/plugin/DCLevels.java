// Stand-in for the DataEye analytics SDK's level events (com.dataeye.plugin), which no registry serves.
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {
	public static void begin(String levelId) {
		Log.i("DCLevels", "begin " + levelId);
	}
}
