/*
 * Sends GET or form POST requests with UTF-8 url-encoded parameters and returns the outcome as a
 * map instead of throwing. The three public entry points only choose the method and the timeout.
 * encodeParams builds the query or body, and request makes the connection, writing "code" and
 * "result" together at the end.
 */
package com.dortatra.west.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求. 返回的map中 "code" 为HTTP状态码(连接失败为-1), "result" 为返回内容
 */
public class HttpRequest {

	/**
	 * Used as both the connect timeout and the read timeout, in milliseconds.
	 */
	private static final int SHORT_TIMEOUT = 10 * 1000;
	private static final int LONG_TIMEOUT = 30 * 1000;

	public static HashMap<String, Object> requestGet(Context context, String url, HashMap<String, String> paramMap) {
		String query = encodeParams(paramMap);
		// For the map {b=2}, a url that already carries "?x=1" gets "&b=2" appended; otherwise
		// "?b=2" is appended. An empty or null map leaves the url unchanged.
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		return request(url, null, SHORT_TIMEOUT);
	}

	public static HashMap<String, Object> requestSPost(Context context, String url, HashMap<String, String> paramMap) {
		// Even a null map yields an empty body rather than null, so the request is still sent as
		// POST.
		return request(url, encodeParams(paramMap), SHORT_TIMEOUT);
	}

	public static HashMap<String, Object> requestLPost(Context context, String url, HashMap<String, String> paramMap) {
		return request(url, encodeParams(paramMap), LONG_TIMEOUT);
	}

	private static String encodeParams(HashMap<String, String> paramMap) {
		StringBuilder sb = new StringBuilder();
		if (paramMap != null) {
			try {
				// Pairs come out in HashMap iteration order, which need not match insertion order.
				for (Map.Entry<String, String> entry : paramMap.entrySet()) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					// A null value is sent as an empty one, as "k=".
					String value = entry.getValue() == null ? "" : entry.getValue();
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * body 为null时发送GET, 否则以表单POST发送
	 */
	private static HashMap<String, Object> request(String url, String body, int timeout) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("code", -1);
		resultMap.put("result", "");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// A status of 400 or above is read from the error stream. That stream can be null,
			// which leaves the result empty.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			if (in != null) {
				byte[] bytes = new byte[4096];
				int len;
				while ((len = in.read(bytes)) != -1) {
					buffer.write(bytes, 0, len);
				}
				in.close();
			}
			// Code and result are written only after the whole body is read. An exception at any
			// earlier step, even after the status arrived, leaves -1 and an empty string.
			resultMap.put("code", code);
			resultMap.put("result", buffer.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				// Disconnect runs on success and on failure alike.
				conn.disconnect();
			}
		}
		return resultMap;
	}
}
