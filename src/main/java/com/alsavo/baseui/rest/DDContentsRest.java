/*
 * Fetches lists of JSON objects from a path under the configured server. Any stored body for that
 * path is parsed and given to onCache at once on the caller's thread, and then a new thread sends
 * the request. The outcome is posted to the main looper: a success first stores the body under the
 * path and then calls onSuccess, and any I/O or JSON error calls onError.
 */
package com.alsavo.baseui.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alsavo.base.context.DDApplication;
import com.alsavo.base.http.v2.res.ArrayRCB;
import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.commons.config.DDConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** 先给缓存，再请求内容服务器，结果回到主线程 */
public class DDContentsRest {

	public static void getMainUISlides(ArrayRCB<JSONObject> callback) {
		get("list/slides", callback);
	}

	public static void getContents(String moduleId, ArrayRCB<JSONObject> callback) {
		get("list/" + moduleId, callback);
	}

	public static void getContent(String id, ArrayRCB<JSONObject> callback) {
		get("content/" + id, callback);
	}

	private static void get(final String path, final ArrayRCB<JSONObject> callback) {
		final SharedPreferences cache = DDApplication.getContext().getSharedPreferences("dd_rest_cache", Context.MODE_PRIVATE);
		String cached = cache.getString(path, null);
		try {
			if (cached != null) {
				// A stored body that fails to parse is skipped, and the request still runs.
				callback.onCache(parse(cached));
			}
		} catch (JSONException ignored) {
			// 只缓存解析成功的结果
		}
		new Thread() {
			@Override
			public void run() {
				Runnable result;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(DDConfig.appConfig.server + path).openConnection();
					conn.setConnectTimeout(5000);
					// Any status but 200 becomes an IOException so it takes the error path.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + conn.getResponseCode());
					}
					// The \A delimiter makes next() return the whole stream as one token.
					final String body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
					final ArrayList<JSONObject> list = parse(body);
					result = new Runnable() {
						@Override
						public void run() {
							cache.edit().putString(path, body).apply();
							callback.onSuccess(list);
						}
					};
				} catch (IOException | JSONException e) {
					final NetCode netCode = new NetCode("网络请求失败：" + e.getMessage());
					result = new Runnable() {
						@Override
						public void run() {
							callback.onError(netCode);
						}
					};
				}
				new Handler(Looper.getMainLooper()).post(result);
			}
		}.start();
	}

	private static ArrayList<JSONObject> parse(String body) throws JSONException {
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		// A body starting with { becomes a one-item list, so single items and arrays share one
		// callback type; an array element that is not an object throws JSONException.
		if (body.trim().startsWith("{")) {
			list.add(new JSONObject(body));
			return list;
		}
		JSONArray array = new JSONArray(body);
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}
}
