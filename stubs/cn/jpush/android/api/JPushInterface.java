// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK): there is no push service here, so the device is
// never registered: getRegistrationID gives "", getUdid the device's ANDROID_ID ("" when there is none).
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public class JPushInterface {

    public static String getUdid(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
