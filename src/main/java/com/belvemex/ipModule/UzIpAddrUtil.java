/*
 * Answers getIp requests from a UZModuleContext with a JSON object holding ip, type and status for
 * the device's IPv4 address. Type "wifi" formats the Wi-Fi connection's packed int address through
 * int2ip, and type "network" takes the first non-loopback IPv4 address found by getGprsIpAddress.
 * Any other type uses Wi-Fi when it is enabled and the interface scan otherwise. The WifiManager
 * is fetched once in the constructor, and the connection info is re-read on each request.
 */
package com.belvemex.ipModule;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

public class UzIpAddrUtil extends UZModule {
	private WifiManager mWifiManager;// 管理WifiManage
	private WifiInfo wifiInfo;// 获得连接wifi的信息

	public UzIpAddrUtil(UZWebView webView) {
		super(webView);
		mWifiManager = (WifiManager) webView.getContext().getSystemService(Context.WIFI_SERVICE);
		// The manager comes from the WebView's context; the connection info read here is only a
		// starting snapshot that each request replaces.
		wifiInfo = mWifiManager.getConnectionInfo();
	}

	public void jsmethod_getIp(final UZModuleContext moduleContext) {
		JSONObject ret = new JSONObject();
		try {
			// status starts false so that, if a lookup or put throws, the finally block still
			// replies with status false.
			ret.put("status", false);
			String type = moduleContext.optString("type");
			// Re-read on every call so the address reflects the current connection rather than the
			// one seen at construction.
			wifiInfo = mWifiManager.getConnectionInfo();
			if ("wifi".equals(type)) {
				ret.put("ip", int2ip(wifiInfo.getIpAddress()));
				ret.put("type", "wifi");
				ret.put("status", mWifiManager.isWifiEnabled());
			} else if ("network".equals(type)) {
				String ipAddress = getGprsIpAddress();
				ret.put("ip", ipAddress);
				ret.put("type", "network");
				ret.put("status", ipAddress != null);
			} else {
				// With no type or an unrecognised one, Wi-Fi is chosen whenever it is enabled, and
				// the interface scan is used only otherwise.
				if (mWifiManager.isWifiEnabled()) {
					ret.put("ip", int2ip(wifiInfo.getIpAddress()));
					ret.put("type", "wifi");
					ret.put("status", mWifiManager.isWifiEnabled());
				} else {
					String ipAddress = getGprsIpAddress();
					ret.put("ip", ipAddress);
					ret.put("type", "network");
					ret.put("status", ipAddress != null);
				}
			}
		} catch (Exception e) {
			Log.e("LOG", e.getMessage());
		} finally {
			// Runs after both the normal and the exception path, so the caller gets a reply either
			// way.
			moduleContext.success(ret, false);
		}
	}

	/** 获取手机连接的gprs的ip */
	public String getGprsIpAddress() {
		// Returns the first non-loopback IPv4 address in interface enumeration order, whichever
		// interface carries it. IPv6 addresses are skipped, and null comes back when none is found
		// or the enumeration throws SocketException.
		try {
			for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration
					.hasMoreElements();) {
				Enumeration<InetAddress> enumIpAddress = mEnumeration
						.nextElement().getInetAddresses();
				while (enumIpAddress.hasMoreElements()) {
					InetAddress mInetAddress = enumIpAddress
							.nextElement();
					if (!mInetAddress.isLoopbackAddress()
							&& (mInetAddress instanceof Inet4Address)) {
						return mInetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("get IpAddress error", ex.toString());
		}
		return null;
	}

	/**
	 * 将得到的int类型的IP转换为String类型
	 */
	public static String int2ip(int ip) {
		// The lowest byte becomes the first octet, so 0x0100A8C0 yields 192.168.0.1. Masking each
		// shift with 0xFF drops the sign bits that >> copies in, so negative ints still give
		// octets from 0 to 255.
		StringBuilder sb = new StringBuilder();
		sb.append(ip & 0xFF).append(".");
		sb.append((ip >> 8) & 0xFF).append(".");
		sb.append((ip >> 16) & 0xFF).append(".");
		sb.append((ip >> 24) & 0xFF);
		return sb.toString();
	}

}
