package com.brarano.app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

/**
 * Measures latency by running the system ping binary and parsing its text summary.
 */
public class PingUtils {

	/**
	 * Pings the host of the given url.
	 * @param url url whose host is pinged
	 * @param pingCount number of echo requests
	 * @param pingTimeout timeout
	 * @return average round-trip time, or -1 on failure
	 */
	public static int ping(String url, int pingCount, int pingTimeout) {
		// Only the host part of the url is pinged; a url with no host, or one URI cannot parse,
		// ends in -1.
		String host = getHost(url);
		if(host == null) {
			return -1;
		}
		String command = buildPingCommand(pingCount, pingTimeout, host);
		String result = execCommand(command);
		if(result == null) {
			return -1;
		}
		try {
			// the average is the second value after the "min/avg/max/mdev = " summary
			String stats = result.substring(result.indexOf("min/avg/max/mdev") + 19);
			// Output with no summary or no second field throws and is caught below, giving -1.
			return Math.round(Float.valueOf(stats.split("/")[1]).floatValue());
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Runs the command and returns its output.
	 * @param command
	 * @return the output, or null on error
	 */
	private static String execCommand(String command) {
		String response  =  null;
		Process process = null;
		InputStream is = null;
		BufferedReader reader = null;
		try {
			// exec splits the command on whitespace, so the host is passed as a single argument.
			process = Runtime.getRuntime().exec(command);
			is = process.getInputStream();
			reader = new BufferedReader(new InputStreamReader(is));
			StringBuffer buffer = new StringBuffer();
			String line;
			// Reads until ping exits and closes its output, so this blocks for about the run time
			// of the command.
			while((line = reader.readLine()) != null) {
				buffer.append(line).append("\n");
			}
			reader.close();
			is.close();
			response = buffer.toString();
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} finally {
			if (process != null) {
				// Always destroys the process, whether or not reading succeeded.
				process.destroy();
				process = null;
			}
		}
		return response;
	}

	/**
	 * 获取主机
	 * @param url
	 * @return
	 */
	private static String getHost(String url) {
		String host = null;
		try {
			URI uri = URI.create(url);
			host = uri.getHost();
		} catch (Exception e) {
			e.printStackTrace();
			host = null;
		}
		return host;

	}

	/**
	 * 组装ping命令
	 * @param pingCount 
	 * @param pingTimeout timeout
	 * @param host
	 * @return
	 */
	private static String buildPingCommand(int pingCount, int pingTimeout, String host) {
		// -c sets the number of echo requests and -w the overall deadline in seconds, which bounds
		// how long execCommand waits.
		String command = "/system/bin/ping -c " + pingCount + " -w " + pingTimeout + " " + host;
		return command;
	}
}
