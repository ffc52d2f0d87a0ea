/*
 * Stand-in for the downloader library: the manager that runs downloads.
 */
package com.github.snowdream.android.app.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.snowdream.android.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a task's url to its path on a worker thread and reports to the listener on the main
 * thread: onStart, onProgressUpdate(percent), then onSuccess and onFinish; onError when it fails;
 * onStop, onCancelled and onFinish when stopped.
 */
public class DownloadManager {

	private static final int TIMEOUT = 15000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DownloadManager(Context context) {
	}

	public void add(final DownloadTask task, final DownloadListener<Integer, DownloadTask> listener) {
		mainHandler.post(() -> listener.onAdd(task));
	}

	public void start(final DownloadTask task, final DownloadListener<Integer, DownloadTask> listener) {
		task.stopped = false;
		mainHandler.post(listener::onStart);
		Thread thread = new Thread(() -> download(task, listener), "download");
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops the task's download at its next read. */
	public void stop(DownloadTask task, DownloadListener<Integer, DownloadTask> listener) {
		task.stopped = true;
	}

	private void download(final DownloadTask task, final DownloadListener<Integer, DownloadTask> listener) {
		c.log("Download " + task.getUrl() + " to " + task.getPath());
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300)
				throw new IOException("HTTP " + status + " for " + task.getUrl());
			long total = connection.getContentLengthLong();
			File file = new File(task.getPath());
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int count;
				while ((count = in.read(buffer)) != -1) {
					if (task.stopped) {
						c.log("Download stopped: " + task.getUrl());
						mainHandler.post(() -> {
							listener.onStop(task);
							listener.onCancelled();
							listener.onFinish();
						});
						return;
					}
					out.write(buffer, 0, count);
					done += count;
					final int percent = total > 0 ? (int) (done * 100 / total) : lastPercent;
					if (percent != lastPercent) {
						lastPercent = percent;
						mainHandler.post(() -> listener.onProgressUpdate(percent));
					}
				}
				if (lastPercent != 100)
					mainHandler.post(() -> listener.onProgressUpdate(100));
			} finally {
				out.close();
				in.close();
			}
			c.log("Download done: " + task.getPath());
			mainHandler.post(() -> {
				listener.onSuccess(task);
				listener.onFinish();
			});
		} catch (final IOException e) {
			c.log("Download failed: " + e);
			mainHandler.post(() -> listener.onError(e));
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
