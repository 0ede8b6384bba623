// Stand-in for the EgamePay billing SDK (cn.egame.terminal.paysdk), which no registry serves.
// Nothing is ever paid: every order is answered at once as failed (unpaid).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params + ": unpaid");
		listener.payFailed(params, -1);
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame");
	}
}
