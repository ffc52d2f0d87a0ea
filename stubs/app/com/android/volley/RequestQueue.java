/*
 * Stand-in for the app's HTTP library: the request queue.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests over HttpURLConnection on worker threads and hands their results and errors to
 * the listeners on the main looper; a request cancelled by its tag gets nothing.
 */
public class RequestQueue {

	private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };

	private final Set<Request<?>> current = new HashSet<Request<?>>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService workers = Executors.newFixedThreadPool(4, runnable -> {
		Thread thread = new Thread(runnable, "http-worker");
		thread.setDaemon(true);
		return thread;
	});

	public <T> Request<T> add(final Request<T> request) {
		synchronized (current) {
			current.add(request);
		}
		// This stub always goes to the network, whereas Volley can answer a request from its disk
		// cache.
		workers.execute(() -> run(request));
		return request;
	}

	/** Cancels every queued or running request with this tag; nothing reaches their listeners. */
	public void cancelAll(Object tag) {
		// A null tag cancels nothing in this stub, whereas Volley's cancelAll throws
		// IllegalArgumentException for a null tag.
		synchronized (current) {
			for (Request<?> request : current)
				if (tag != null && tag.equals(request.tag))
					request.canceled = true;
		}
	}

	private <T> void run(final Request<T> request) {
		Response<T> parsed = null;
		VolleyError error = null;
		if (!request.canceled) {
			try {
				NetworkResponse response = perform(request);
				if (response.statusCode >= 400) {
					// Every failure here is a plain VolleyError, whereas Volley gives subclasses
					// such as ServerError, NoConnectionError or TimeoutError.
					error = new VolleyError(response, null);
				} else {
					try {
						parsed = request.parseNetworkResponse(response);
						error = parsed.error;
					} catch (RuntimeException e) {
						error = new VolleyError(response, e);
					}
				}
			} catch (IOException e) {
				error = new VolleyError(null, e);
			}
		}
		final Response<T> result = parsed;
		final VolleyError failure = error;
		mainHandler.post(() -> {
			synchronized (current) {
				current.remove(request);
			}
			if (request.canceled)
				return;
			if (failure != null)
				request.deliverError(failure);
			else
				request.deliver(result.result);
		});
	}

	/** Sends the request, again with a longer timeout while no answer comes and retries are left. */
	private NetworkResponse perform(Request<?> request) throws IOException {
		DefaultRetryPolicy policy = request.retryPolicy;
		int timeout = policy.timeout;
		for (int attempt = 0;; attempt++) {
			try {
				return send(request, timeout);
			} catch (IOException e) {
				// This stub retries after any IOException, whereas Volley retries timeouts but by
				// default fails at once when no connection can be made.
				if (attempt >= policy.retries || request.canceled)
					throw e;
				timeout += (int) (timeout * policy.backoff);
			}
		}
	}

	private NetworkResponse send(Request<?> request, int timeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setUseCaches(false);
			connection.setRequestMethod(METHODS[request.method]);
			for (Map.Entry<String, String> header : request.getHeaders().entrySet())
				connection.setRequestProperty(header.getKey(), header.getValue());
			if (request.method == Request.Method.POST || request.method == Request.Method.PUT) {
				byte[] body = request.getBody();
				if (body != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", request.getBodyContentType());
					connection.setFixedLengthStreamingMode(body.length);
					OutputStream out = connection.getOutputStream();
					try {
						out.write(body);
					} finally {
						out.close();
					}
				}
			}
			int status = connection.getResponseCode();
			if (status == -1)
				throw new IOException("No valid HTTP answer from " + request.getUrl());
			// Header lines in the order they came; the first one of a name is kept.
			Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (int i = 0;; i++) {
				String value = connection.getHeaderField(i);
				if (value == null)
					break;
				String name = connection.getHeaderFieldKey(i);
				if (name != null && !headers.containsKey(name))
					headers.put(name, value);
			}
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			return new NetworkResponse(status, readAll(in), headers);
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		if (in == null)
			return new byte[0];
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1)
				out.write(buffer, 0, count);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
