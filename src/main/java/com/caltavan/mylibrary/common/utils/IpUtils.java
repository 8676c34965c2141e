/*
 * Finds an IPv4 address of the local machine by scanning network interfaces and their addresses in
 * the order the platform enumerates them.
 */
package com.caltavan.mylibrary.common.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtils {
	/**
	 * 得到本机的ip地址
	 */
	public static String GetHostIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> ipAddr = intf.getInetAddresses(); ipAddr.hasMoreElements();) {
					InetAddress inetAddress = ipAddr.nextElement();
					// Only the first non-loopback IPv4 address is returned, so on a host with
					// several interfaces the result depends on enumeration order, and IPv6
					// addresses are skipped.
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		} catch (Exception e) {
		}
		// Reached when no such address exists or enumeration throws, so callers must handle null.
		return null;
	}
}
