/*
 * Builds a server URL by prefixing the given path with the valrorio.server system property, or
 * with DEFAULT_SERVER when that property is unset.
 */
package com.valrorio.app.base.net;

/**
 * 服务端接口地址：基础地址 + 接口路径
 * 基础地址取系统属性 valrorio.server，未设置时使用默认地址
 */
public class URLBuilder
{
	public static final String DEFAULT_SERVER = "http://downloads.example/store/index.php/";

	public static String getFormatUrl(String path)
	{
		return System.getProperty("valrorio.server", DEFAULT_SERVER) + path;
	}
}
