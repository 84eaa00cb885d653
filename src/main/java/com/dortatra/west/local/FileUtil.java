/*
 * Stores string values as files named by key plus ".bin" inside a hidden folder on external
 * storage. Helpers check for, read, delete and size these files. Writes and key-based deletes
 * share one lock; reads do not take it. I/O errors are printed and swallowed, so callers get an
 * empty string, false or a partial result rather than an exception.
 */
package com.dortatra.west.local;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * file about method
 * 
 */
public class FileUtil {

	/**
	 * 数据文件夹
	 */
	private final static String FILE_PATH = ".petgame";

	/**
	 * 文件后缀名
	 */
	private final static String FILE_FORMAT = ".bin";

	/**
	 * SD卡跟路径
	 */
	public static final String SD_ROOT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ FILE_PATH;

	/**
	 * The zero-length array serves only as the lock object for saveData and deleteFile(String).
	 */
	private static byte[] sync = new byte[0];
	
	private final static String tag = "FileUtil";

	public FileUtil() {

	}




	/**
	 * 判断文件是否存在
	 */
	public static boolean isFileExist(String key) {
		File f = new File(SD_ROOT_PATH + File.separator + key + FILE_FORMAT);
		return f.exists();
	}

	/**
	 * 存储字符
	 */
	public static void saveData(String key, String value) {
		synchronized (sync) {

			// A null or empty value returns early, so any existing file keeps its old content.
			if (value == null || value.equals("")) {
				return;
			}

			File folder = new File(SD_ROOT_PATH + File.separator);
			if (!folder.exists()) {
				// The folder is created on first write. Reads of a missing folder simply find no
				// file.
				folder.mkdirs();
			}

			File file = new File(SD_ROOT_PATH + File.separator + key
					+ FILE_FORMAT);

			try {
				if (!file.exists()) {
					file.createNewFile();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			BufferedWriter bufferedWriter = null;
			try {
				// FileOutputStream truncates the file, so each save replaces the whole content.
				// The platform default charset is used.
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(file)));
				bufferedWriter.write(value);
				bufferedWriter.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bufferedWriter != null) {
					try {
						bufferedWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * 获取文件数据
	 */
	public static String getData(String key) {
		File f = new File(SD_ROOT_PATH + File.separator + key + FILE_FORMAT);
		if (!f.exists()) {
			return "";
		}
		BufferedReader bufferedReader = null;
		String str = "";
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(
					new FileInputStream(f)));
			StringBuilder sb = new StringBuilder();
			String tmpStr = null;
			// readLine drops line breaks, so stored text is joined without them. For example,
			// "ab\ncd" reads back as "abcd".
			while ((tmpStr = bufferedReader.readLine()) != null) {
				sb.append(tmpStr);
			}
			str = sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// str is only assigned after the whole loop, so a read error returns an empty string, just
		// as a missing file does.
		return str;
	}


	/**
	 * 删除SD卡上的文件
	 */
	public static boolean deleteFile(String key) {
		synchronized (sync) {
			File file = new File(SD_ROOT_PATH + File.separator + key
					+ FILE_FORMAT);
			boolean isSuccess = false;
			if (file.exists()) {
				// Returns false both when the file is absent and when delete fails.
				isSuccess = file.delete();
			}
			return isSuccess;
		}
	}
	
	public static boolean isFolderEmpty(String path) {
		boolean isEmpty = true;
		File file = new File(path);
		if (file.exists()) {
			File[] fileList = file.listFiles();

			// listFiles returns null for a path that is not a directory, and that case counts as
			// empty too.
			if (fileList != null && fileList.length > 0) {
				isEmpty = false;
			}
		}
		return isEmpty;
	}
	

	/**
	 * 获取文件的长度
	 * 
	 * @param path
	 * @return int
	 */
	public static int getFileSize(String path) {
		File file = new File(path);
		// length() is 0 for a missing file. The cast to int truncates sizes above
		// Integer.MAX_VALUE.
		int size = (int) file.length();
		return size;
	}

	/**
	 * Deletes depth-first: each child goes before its folder, because a directory can only be
	 * removed once it is empty. This overload does not take the sync lock.
	 */
	public static void deleteFile(File file) {
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
					deleteFile(files[i]); // 把每个文件用这个方法进行迭代
				}
				file.delete(); // 删除文件夹
			}
		}
	}

}
