/*
 * Builds the absolute addresses of the backend's web pages by appending fixed paths to the
 * configured server address.
 */
package com.brarano.app.analytics2;

import com.brarano.app.util.AppConfig;

/**
 * Addresses of the web pages the backend serves, under the server address setting.
 */
public class AppConstants {

	/**
	 * Each value is computed once, when the class is first initialized, so a server address
	 * changed afterwards does not reach these strings.
	 */
	public static final String HELP_PAGE = AppConfig.getServerUrl() + "/web/host_help";
	public static final String RULE_PAGE = AppConfig.getServerUrl() + "/web/host_rule";
	public static final String WITHDRAW_INFO_PAGE = AppConfig.getServerUrl() + "/web/withdraw_info";
	public static final String HELP_URL = AppConfig.getServerUrl() + "/web/help";
	public static final String CANDY_URL = AppConfig.getServerUrl() + "/web/candy";
	public static final String REPORT_URL = AppConfig.getServerUrl() + "/web/report";
	public static final String IMAGE_URL = AppConfig.getServerUrl() + "/web/image";
}
