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
public class s {

	private static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };

	private final Set<p<?>> current = new HashSet<p<?>>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService workers = Executors.newFixedThreadPool(4, runnable -> {
		Thread thread = new Thread(runnable, "http-worker");
		thread.setDaemon(true);
		return thread;
	});

	public <T> p<T> a(final p<T> request) {
		synchronized (current) {
			current.add(request);
		}
		workers.execute(() -> run(request));
		return request;
	}

	/** Cancels every queued or running request with this tag; nothing reaches their listeners. */
	public void a(Object tag) {
		synchronized (current) {
			for (p<?> request : current)
				if (tag != null && tag.equals(request.tag))
					request.canceled = true;
		}
	}

	private <T> void run(final p<T> request) {
		v<T> parsed = null;
		ac error = null;
		if (!request.canceled) {
			try {
				m response = perform(request);
				if (response.a >= 400) {
					error = new ac(response, null);
				} else {
					try {
						parsed = request.a(response);
						error = parsed.b;
					} catch (RuntimeException e) {
						error = new ac(response, e);
					}
				}
			} catch (IOException e) {
				error = new ac(null, e);
			}
		}
		final v<T> result = parsed;
		final ac failure = error;
		mainHandler.post(() -> {
			synchronized (current) {
				current.remove(request);
			}
			if (request.canceled)
				return;
			if (failure != null)
				request.deliverError(failure);
			else
				request.deliver(result.a);
		});
	}

	/** Sends the request, again with a longer timeout while no answer comes and retries are left. */
	private m perform(p<?> request) throws IOException {
		f policy = request.retryPolicy;
		int timeout = policy.timeout;
		for (int attempt = 0;; attempt++) {
			try {
				return send(request, timeout);
			} catch (IOException e) {
				if (attempt >= policy.retries || request.canceled)
					throw e;
				timeout += (int) (timeout * policy.backoff);
			}
		}
	}

	private m send(p<?> request, int timeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.d()).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setUseCaches(false);
			connection.setRequestMethod(METHODS[request.method]);
			for (Map.Entry<String, String> header : request.i().entrySet())
				connection.setRequestProperty(header.getKey(), header.getValue());
			if (request.method == p.POST || request.method == p.PUT) {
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
				throw new IOException("No valid HTTP answer from " + request.d());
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
			return new m(status, readAll(in), headers);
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
