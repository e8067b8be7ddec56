/*
 * Hostname verifier that hands every check to the default verifier captured when this class is
 * first initialized. That happens inside NetworkManager's constructor, before the global default
 * is replaced.
 */
package com.valrorio.app.base.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier
{
	// 在NetworkManager替换全局校验器之前取得系统默认的校验器
	private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	final NetworkManager manager;

	SystemHostnameVerifier(NetworkManager networkmanager)
	{
		super();
		manager = networkmanager;
	}

	@Override
	public final boolean verify(String hostname, SSLSession session)
	{
		return SYSTEM_VERIFIER.verify(hostname, session);
	}
}
