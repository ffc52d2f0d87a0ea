/*
 * Stand-in for the downloader library: the listener of a download.
 */
package com.github.snowdream.android.app.downloader;

/**
 * Callbacks of a download, all on the main thread; they do nothing unless overridden.
 */
public class DownloadListener<Progress, Result> {

	public void onAdd(Result result) {
	}

	public void onStart() {
	}

	/** Percent done. */
	@SuppressWarnings("unchecked")
	public void onProgressUpdate(Progress... values) {
	}

	/** The file is complete at the task's path; onFinish follows. */
	public void onSuccess(Result result) {
	}

	/** A stopped download; onCancelled and onFinish follow. */
	public void onStop(Result result) {
	}

	public void onDelete(Result result) {
	}

	/** The download failed; nothing follows. */
	public void onError(Throwable e) {
	}

	public void onCancelled() {
	}

	public void onFinish() {
	}
}
