package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * True when the context has an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // context must not be null.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // Null means there is no active network. A network that exists but is not yet connected
        // also counts as unavailable.
        return info != null && info.isConnected();
    }
}
