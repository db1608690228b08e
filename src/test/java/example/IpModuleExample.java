package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvemex.ipModule.UzIpAddrUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.net.InetAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** Plays APICloud's part: creates the module on a page's web view and calls getIp from script. */
@RunWith(RobolectricTestRunner.class)
public class IpModuleExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The device's part: the Wi-Fi connection has an address.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        UzIpAddrUtil module = new UzIpAddrUtil(new UZWebView(context));
        // {} has no type, so it takes the fallback, which the unit tests show is wifi while Wi-Fi
        // is enabled; the network line varies with the host's interfaces.
        for (String args : new String[] { "{\"type\":\"wifi\"}", "{\"type\":\"network\"}", "{}" }) {
            module.jsmethod_getIp(new UZModuleContext(new JSONObject(args),
                    (ret, delete) -> System.out.println("getIp(" + args + ") -> " + ret)));
        }
    }

}
