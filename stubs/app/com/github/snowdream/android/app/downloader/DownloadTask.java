/*
 * Stand-in for the downloader library: a download.
 */
package com.github.snowdream.android.app.downloader;

import android.content.Context;

/**
 * What to download (url) and where to (path).
 */
public class DownloadTask {

	private String url;
	private String path;
	volatile boolean stopped;

	public DownloadTask(Context context) {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
