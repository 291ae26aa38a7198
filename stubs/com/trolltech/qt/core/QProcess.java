// Stand-in for Qt Jambi's QProcess: runs a real program through java.lang.Process; its output is read and dropped.
package com.trolltech.qt.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class QProcess extends QObject {
	private Process process;

	public QProcess(QObject parent) {
		super(parent);
	}

	/** The command line is split at spaces. */
	public void start(String command) {
		try {
			// Quoted arguments are split too, unlike Qt's start(command).
			process = new ProcessBuilder(command.trim().split(" +")).redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		} catch (IOException e) {
			process = null;
		}
	}

	public boolean waitForStarted() {
		return process != null;
	}

	public long write(byte[] data) {
		try {
			process.getOutputStream().write(data);
			process.getOutputStream().flush();
			return data.length;
		} catch (IOException e) {
			return -1;
		}
	}

	/** Waits at most 30 s. */
	public boolean waitForFinished() {
		try {
			return process != null && process.waitFor(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return false;
		}
	}

	public void terminate() {
		if (process != null)
			process.destroy();
	}

	public int exitCode() {
		return process != null && !process.isAlive() ? process.exitValue() : 0;
	}
}
