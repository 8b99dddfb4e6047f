/*
 * Helpers for byte and line I/O: one writes a byte array to a file, one reads a single text line
 * from a pushback stream, and one drains an input stream into a byte array. readLine turns each
 * byte into one char, with no charset decoding. It pushes back a byte after '\r' so a following
 * read starts in the right place.
 */
package com.zc.hubei_news.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * 流操作工具类
 * 
 */
public class StreamTool {

	public static void save(File file, byte[] data) throws Exception {
		FileOutputStream outStream = new FileOutputStream(file);
		try {
			outStream.write(data);
		} finally {
			outStream.close();
		}
	}

	public static String readLine(PushbackInputStream in) throws IOException {
		return readLine(in, 128);
	}

	public static String readLine(PushbackInputStream in, int bufferSize)
			throws IOException {
		char[] buf = new char[bufferSize];
		// room counts the free slots left in buf, and offset is the next write position.
		int room = buf.length;
		int offset = 0;
		int c = 0;
		try {
			loop: while (true) {
				switch (c = in.read()) {
				case -1:
				case '\n':
					break loop;

				// A lone '\r' also ends the line. If the next byte is neither '\n' nor end of
				// stream, it is pushed back for the next read.
				case '\r':
					int c2 = in.read();
					if ((c2 != '\n') && (c2 != -1))
						in.unread(c2);
					break loop;

				default:
					// Grows the buffer when full. With size 128, the 129th char makes room -1, a
					// 256-slot array is made, and room becomes 127, one less for the char about to
					// be stored.
					if (--room < 0) {
						// 重定义字符数组
						char[] lineBuffer = new char[offset + 128];
						room = lineBuffer.length - offset - 1;
						System.arraycopy(buf, 0, lineBuffer, 0, offset);
						buf = lineBuffer;
					}
					buf[offset++] = (char) c;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only IOExceptions are rethrown; for any other exception the text read so far is
			// returned.
			if (e instanceof IOException)
				throw (IOException) e;
		}
		// Null marks end of stream with nothing read. An empty line still gives "".
		if ((c == -1) && (offset == 0))
			return null;
		return String.copyValueOf(buf, 0, offset);
	}

	/**
	 * 把输入流里面的数据，写到一个ByteArrayOutputStream流中，最后转成byte数据
	 * 
	 * @param inStream
	 *            输入流
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		// The caller's stream is closed here as well.
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}
}
