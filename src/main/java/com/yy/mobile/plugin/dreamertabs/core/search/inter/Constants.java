/*
 * Reads the search endpoint from the dreamertabs.search.url system property and falls back to a
 * loopback address on port 8090.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.inter;

public class Constants {

	/**
	 * 搜索服务地址，由设置 dreamertabs.search.url 指定
	 */
	public static String getSearchUrl() {
		return System.getProperty("dreamertabs.search.url", "http://127.0.0.1:8090/search");
	}
}
