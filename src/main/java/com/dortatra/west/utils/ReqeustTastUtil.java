/*
 * Runs one HTTP GET or POST through HttpRequest on an AsyncTask, showing a LoadDialog meanwhile
 * and passing the result map to an optional IResult callback. The static mLoadDialog always points
 * at the newest dialog, so a new request first dismisses one that is still showing. Each task then
 * dismisses only its own dialog when it ends.
 */
package com.dortatra.west.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.dortatra.petgame.R;
import com.dortatra.west.inter.IResult;

import java.util.HashMap;

public class ReqeustTastUtil {

	public static final int GET = 0;
	public static final int POST = 1;

	private static LoadDialog mLoadDialog;

	public static void requestGet(Context context, String url,
			HashMap<String, String> paramMap, IResult callback) {
		request(context, url, paramMap, callback, GET);
	}

	public static void requestPost(Context context, String url,
			HashMap<String, String> paramMap, IResult callback) {
		request(context, url, paramMap, callback, POST);
	}

	/**
	 * 执行请求,flag 为 GET 或 POST<br>
	 * 请求期间显示加载框,结束后回调结果
	 */
	public static void request(final Context context, final String url,
			final HashMap<String, String> paramMap, final IResult callback, final int flag) {
		// context is cast to Activity, so a non-Activity context throws ClassCastException; a
		// finishing activity skips the dismiss.
		if (context != null && !((Activity)context).isFinishing()) {
			if (mLoadDialog != null && mLoadDialog.isShowing()) {
				mLoadDialog.dismiss();
				mLoadDialog = null;
			}
		}

		AsyncTask<Void, Void, HashMap<String, Object>> task = new AsyncTask<Void, Void, HashMap<String, Object>>() {
			// 本次请求自己的加载框, 请求重叠时不会关掉后一个请求的
			private LoadDialog loadDialog;

			@Override
			protected void onPreExecute() {
                // onPreExecute runs on the thread that calls execute, which AsyncTask requires to
                // be the main thread, so request must be called from there.
                mLoadDialog = loadDialog = new LoadDialog(context,R.layout.pay_layout);
                loadDialog.show();
			};

			@Override
			protected HashMap<String, Object> doInBackground(Void... params) {
				HashMap<String, Object> map;
				if (flag == GET) {
					map = HttpRequest.requestGet(context, url, paramMap);
				} else {
					// Any flag other than GET takes the POST path.
					map = HttpRequest.requestSPost(context, url, paramMap);
				}
				return map;
			}

			@Override
			protected void onPostExecute(HashMap<String, Object> result) {
				if (context != null && !((Activity)context).isFinishing()) {
					// The dismiss is skipped while the activity is finishing, but the callback
					// below still runs with the result.
					loadDialog.dismiss();
				}

				if (callback != null) {
					callback.onResult(result);
				}
			}
		};
		task.execute();
	}

}
