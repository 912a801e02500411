/*
 * Drains an input stream line by line on its own thread until end of stream, adding each line to a
 * caller-supplied list when one was given. Without a list the lines are read and discarded, so the
 * stream is still emptied; the caller starts the thread and reads the list it passed in.
 */
package com.android.torvero.app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 消化流，读取流.
 */
final class StreamGobbler extends Thread {
	InputStream stream = null;//输入流
	List lines;//记载读取的行
	final LogService service;

	/**
	 * 不将信息记入消化流.
	 * @param stream 输入流
	 */
	StreamGobbler(LogService service,InputStream stream) {
		this.service=service;
		this.stream = stream;
	}

	/**
	 * 将消化的信息添加到输出队列.
	 * @param stream 输入流
	 */
	StreamGobbler(LogService service,InputStream stream, List lines) {
		this.service=service;
		this.stream = stream;
		this.lines = lines;
	}

	/**
	 * 将输入流里的内容写入到输出队列.
	 */
	@Override
	public final void run() {
		BufferedReader br = null;
		try {
			InputStreamReader isr = new InputStreamReader(stream);
			br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null)
			{
				if (lines != null) {
					lines.add(line);
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
