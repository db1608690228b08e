package com.belvemex.ipModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UzIpAddrUtilTest {

    private WifiManager wifiManager;
    private UzIpAddrUtil module;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        module = new UzIpAddrUtil(new UZWebView(context));
        // The address is set after the module is made: each call reads the current connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.200"));
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /**
     * The stub's success calls the callback at once, so result[0] is set before jsmethod_getIp
     * returns; if the module never calls success, null is returned.
     */
    private JSONObject getIp(String args) throws Exception {
        JSONObject[] result = new JSONObject[1];
        module.jsmethod_getIp(new UZModuleContext(new JSONObject(args), (ret, delete) -> result[0] = ret));
        return result[0];
    }

    @Test
    public void wifiReportsTheConnectionsAddressAndWhetherWifiIsEnabled() throws Exception {
        JSONObject ret = getIp("{\"type\":\"wifi\"}");
        assertEquals("192.168.1.200", ret.getString("ip"));
        assertEquals("wifi", ret.getString("type"));
        // Wi-Fi starts enabled in the shadow, so status stays true until setWifiEnabled(false).
        assertTrue(ret.getBoolean("status"));
        wifiManager.setWifiEnabled(false);
        assertFalse(getIp("{\"type\":\"wifi\"}").getBoolean("status"));
        // int2ip puts the lowest byte first: 0xC8C0A801 holds the bytes 0x01, 0xA8, 0xC0 and 0xC8
        // from low to high, which gives 1.168.192.200.
        assertEquals("1.168.192.200", UzIpAddrUtil.int2ip(0xC8C0A801));
    }

    @Test
    public void networkReportsAnInterfacesIpv4AddressOrFalse() throws Exception {
        JSONObject ret = getIp("{\"type\":\"network\"}");
        assertEquals("network", ret.getString("type"));
        // The answer depends on the machine running the test, so both outcomes pass: with no ip
        // key, status must be false; with one, status is true and the address must be a
        // non-loopback IPv4 address that some interface holds.
        String ip = ret.optString("ip", null);
        assertEquals(ip != null, ret.getBoolean("status"));
        if (ip != null) {
            InetAddress address = InetAddress.getByName(ip);
            assertTrue(address instanceof Inet4Address);
            assertFalse(address.isLoopbackAddress());
            assertNotNull(NetworkInterface.getByInetAddress(address));
        }
    }

    @Test
    public void anyOtherTypeUsesWifiWhileEnabledElseTheNetwork() throws Exception {
        // With no type and Wi-Fi on, the wifi path is taken.
        assertEquals("wifi", getIp("{}").getString("type"));
        wifiManager.setWifiEnabled(false);
        JSONObject ret = getIp("{\"type\":\"gprs\"}");
        assertEquals("network", ret.getString("type"));
        // An unknown type such as gprs, with Wi-Fi off, takes the network path, and its ip must
        // match what getGprsIpAddress returns.
        assertEquals(module.getGprsIpAddress(), ret.optString("ip", null));
    }

}
