package com.braterel.util.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil
{
	private static final int BUFFER = 1024;

	/**
	 * 默认压缩级别
	 */
	public static final int DEFAULT_COMPRESSION = -1;

	/**
	 * 无压缩
	 */
	public static final int NO_COMPRESSION = 0;

	/**
	 * 最好的压缩速度
	 */
	public static final int BEST_SPEED = 1;

	/**
	 * 最佳压缩
	 */
	public static final int BEST_COMPRESSION = 9;

	/**
	 * 默认采样
	 */
	public static final int DEFAULT_STRATEGY = 0;

	/**
	 * 过滤
	 */
	public static final int FILTERED = 1;

	/**
	 * 哈夫曼压缩
	 */
	public static final int HUFFMAN_ONLY = 2;

	/**
	 * 压缩方式
	 */
	public static final int DEFLATED = 8;

	/**
	 * 根据文件路径列表生成根目录不含路径的Zip文件 ，默认使用压缩级别为 -1(默认压缩级别 Z_DEFAULT_COMPRESSION)
	 * 
	 * @param filesToZip
	 *            文件相对路径字符串数组
	 * @param zipFile
	 *            要生成的Zip文件
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromFiles(String[] filesToZip, String zipFile) throws ZipException
	{
		File[] files = new File[filesToZip.length];
		for (int i = 0; i < filesToZip.length; i++)
		{
			files[i] = new File(filesToZip[i]);
		}
		createZipFromFiles(files, zipFile);
	}

	/**
	 * 根据文件路径列表生成根目录不含路径的Zip文件 ，默认使用压缩级别为 -1(默认压缩级别 Z_DEFAULT_COMPRESSION)
	 * 
	 * @param filesToZip
	 *            文件相对路径对象数组
	 * @param zipFile
	 *            要生成的Zip文件
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromFiles(File[] filesToZip, String zipFile) throws ZipException
	{
		createZipFromFiles(filesToZip, zipFile, DEFAULT_COMPRESSION);
	}

	/**
	 * 根据文件路径列表生成根目录不含路径的Zip文件
	 * 
	 * @param filesToZip
	 *            相对路径文件列表
	 * @param zipFile
	 *            要生成的Zip文件
	 * @param level
	 *            压缩级别
	 */
	public static void createZipFromFiles(File[] filesToZip, String zipFile, int level) throws ZipException
	{
		ZipOutputStream out = null;
		try
		{
			byte[] buf = new byte[BUFFER];
			out = new ZipOutputStream(new FileOutputStream(zipFile));
			out.setLevel(level);
			for (File file : filesToZip)
			{
				try (FileInputStream in = new FileInputStream(file))
				{
					// Entry names are bare file names, so two files with the same name in different
					// folders collide and putNextEntry throws.
					out.putNextEntry(new ZipEntry(file.getName()));
					int len;
					while ((len = in.read(buf)) > 0)
					{
						out.write(buf, 0, len);
					}
					out.closeEntry();
				}
			}
			out.close();
		}
		catch (IOException ex)
		{
			// Only the message is kept, so the original exception and its stack trace are lost
			// here.
			throw new ZipException(ex.getMessage());
		}
		finally
		{
			try
			{
				// Closing again after the close in the try is harmless, since a second close of
				// ZipOutputStream does nothing.
				if (out != null)
					out.close();
			}
			catch (IOException ex)
			{
				throw new ZipException(ex.getMessage());
			}
		}
	}

	/**
	 * 根据绝对路径文件列表生成Zip文件
	 * 
	 * @param filesToZip
	 *            绝对路径文件列表
	 * @param zipFile
	 *            要生成的Zip文件
	 * @param strParent
	 *            根路径，产生Zip文件的包中不包含路径包中的部分路径
	 * @param level
	 *            压缩级别
	 */
	public static void createZipFromFiles(File[] filesToZip, String zipFile, String strParent, int level)
			throws ZipException
	{
		// The streams are closed on failure too, before the catch deletes the partly written zip
		// file.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile)))
		{
			byte[] buf = new byte[BUFFER];
			out.setLevel(level);
			for (File file : filesToZip)
			{
				try (FileInputStream in = new FileInputStream(file))
				{
					String temp = file.getPath();
					// Assumes every path starts with strParent followed by one separator; for
					// example, parent "a/b" and file "a/b/c/d.txt" give entry "c/d.txt".
					temp = temp.substring(strParent.length() + 1);
					out.putNextEntry(new ZipEntry(temp));
					int len;
					while ((len = in.read(buf)) > 0)
					{
						out.write(buf, 0, len);
					}
					out.closeEntry();
				}
			}
		}
		catch (IOException ex)
		{
			// On failure the partial archive is removed before rethrowing, and the cause is kept
			// this time.
			File file = new File(zipFile);
			if (file.exists())
				file.delete();
			throw new ZipException(ex.getMessage(), ex);
		}
	}

	/**
	 * 以当前目录为根打包生成一个ZIP文件
	 * 
	 * @param strDir
	 *            地址
	 * @param zipFile
	 *            Zip文件
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(String strDir, String zipFile) throws ZipException
	{
		createZipFromDir(strDir, zipFile, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根打包生成一个ZIP文件
	 * 
	 * @param strDir
	 *            地址
	 * @param zipFile
	 *            Zip文件
	 * @param extensions
	 *            扩展名 如 {".txt"}
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(String strDir, String zipFile, String[] extensions) throws ZipException
	{
		createZipFromDir(strDir, zipFile, extensions, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根打包生成一个ZIP文件
	 * 
	 * @param dir
	 *            目录
	 * @param zipFile
	 *            Zip文件
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(File dir, String zipFile) throws ZipException
	{
		createZipFromDir(dir, zipFile, null, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根打包生成一个ZIP文件
	 * 
	 * @param dir
	 *            目录
	 * @param zipFile
	 *            ZIP文件
	 * @param extensions
	 *            扩展名 形如 {".txt"}
	 * @throws ZipException
	 *             Zip文件可能出现的异常
	 */
	public static void createZipFromDir(File dir, String zipFile, String[] extensions) throws ZipException
	{
		createZipFromDir(dir, zipFile, extensions, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根打包生成一个ZIP文件
	 * 
	 * @param strDir
	 *            地址
	 * @param zipFile
	 *            Zip文件
	 * @param level
	 *            压缩级别
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(String strDir, String zipFile, int level) throws ZipException
	{
		createZipFromDir(new File(strDir), zipFile, null, level);
	}

	/**
	 * 以当前目录为根打包生成一个ZIP文件
	 * 
	 * @param strDir
	 *            地址
	 * @param zipFile
	 *            Zip文件
	 * @param extensions
	 *            扩展名 如 {".txt"}
	 * @param level
	 *            压缩级别
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(String strDir, String zipFile, String[] extensions, int level)
			throws ZipException
	{
		createZipFromDir(new File(strDir), zipFile, extensions, level);
	}

	/**
	 * 以指定的目录为根目录打包为ZIP文件
	 * 
	 * @param dir
	 *            目录
	 * @param zipFile
	 *            ZIP文件名
	 * @param extensions
	 *            扩展名
	 * @param level
	 *            压缩级别
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(File dir, String zipFile, String[] extensions, int level) throws ZipException
	{
		if (!dir.exists())
		{
			throw new ZipException("[ERROR] " + dir.getPath() + " does not exists.");
		}
		if (!dir.isDirectory())
		{
			throw new ZipException("[ERROR] " + dir.getPath() + " does not a directory");
		}
		// The directory's own path becomes the prefix stripped from each entry, so entries are
		// relative to dir.
		String strParent = dir.getPath();
		createZipFromFiles(getFilesFromDir(dir, extensions), zipFile, strParent, level);
	}

	/**
	 * 以当前目录为根目录打包为同名ZIP文件，使用默认压缩级, 使用压缩级别为 -1(默认压缩级别
	 * Z_DEFAULT_COMPRESSION)
	 * 
	 * @param strDir
	 *            地址
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(String strDir) throws ZipException
	{
		createZipFromDir(strDir, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根目录打包为同名ZIP文件
	 * 
	 * @param strDir
	 *            地址
	 * @param level
	 *            压缩级别
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(String strDir, int level) throws ZipException
	{
		createZipFromDir(new File(strDir), level);
	}

	/**
	 * 以当前目录为根目录打包为同名ZIP文件
	 * 
	 * @param dir
	 *            地址
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(File dir) throws ZipException
	{
		createZipFromDir(dir, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根目录打包为同名ZIP文件
	 * 
	 * @param dir
	 *            地址
	 * @param level
	 *            压缩级别
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(File dir, int level) throws ZipException
	{
		// The archive is written beside dir and named after it, for example "/x/docs" gives
		// "/x/docs.zip"; a bare relative name "docs" gives docs.zip in the working directory.
		createZipFromDir(dir, dir.getAbsoluteFile().getParent() + File.separator + dir.getName() + ".zip", null, level);
	}

	/**
	 * 以当前目录为根目录打包为同名ZIP文件
	 * 
	 * @param dir
	 *            地址
	 * @param extensions
	 *            扩展名 如 {".txt"}
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(File dir, String[] extensions) throws ZipException
	{
		createZipFromDir(dir, extensions, DEFAULT_COMPRESSION);
	}

	/**
	 * 以当前目录为根目录打包为同名ZIP文件
	 * 
	 * @param dir
	 *            地址
	 * @param extensions
	 *            扩展名 如 {".txt"}
	 * @param level
	 *            压缩级别
	 * @throws ZipException
	 *             Zip处理过程中的异常
	 */
	public static void createZipFromDir(File dir, String[] extensions, int level) throws ZipException
	{
		createZipFromDir(dir, dir.getAbsoluteFile().getParent() + File.separator + dir.getName() + ".zip", extensions, level);
	}

	/**
	 * 根据目录获取文件列表
	 * 
	 * @param dir
	 *            文件目录
	 * @param extensions
	 *            扩展名数组 如{".txt"}
	 * @return 文件列表
	 */
	private static File[] getFilesFromDir(File dir, String[] extensions) throws ZipException
	{
		List<File> vFile = new ArrayList<File>();
		visitAllDirsAndFiles(dir, vFile);
		if (extensions != null)
		{
			// Iterates backward so that removing index i does not shift the entries still to be
			// checked.
			for (int i = vFile.size() - 1; i >= 0; i--)
			{
				File file = vFile.get(i);
				// 保留与任一扩展名匹配的文件
				boolean matched = extensions.length == 0;
				for (String extension : extensions)
				{
					// Only the file name is lower-cased, so extensions must be given in lower case
					// to match.
					if (file.getName().toLowerCase().endsWith(extension))
					{
						matched = true;
						break;
					}
				}
				if (!matched)
					vFile.remove(i);
			}
		}
		File[] files = new File[vFile.size()];
		for (int i = 0; i < vFile.size(); i++)
		{
			files[i] = vFile.get(i);
		}
		return files;
	}

	/**
	 * 遍历文件夹，获取所有文件
	 * 
	 * @param dir
	 *            文件目录
	 * @param vFile
	 *            文件列表
	 */
	private static void visitAllDirsAndFiles(File dir, List<File> vFile) throws ZipException
	{
		if (dir.isDirectory())
		{
			// list() returns null when the directory cannot be read
			String[] children = dir.list();
			if (children == null)
			{
				throw new ZipException("[ERROR] " + dir.getPath() + " can not be read");
			}
			for (String child : children)
			{
				visitAllDirsAndFiles(new File(dir, child), vFile);
			}
		}
		else
		{
			// Only non-directories are collected, so empty directories never appear in the
			// archive.
			vFile.add(dir);
		}
	}

	/**
	 * 解压ZIP文件
	 * 
	 * @param zipFile
	 *            ZIP文件
	 * @param destinationDirectory
	 *            目标目录
	 * @throws ZipException
	 *             解压过程中的异常
	 */
	public static void uncompressZip(String zipFile, String destinationDirectory) throws ZipException
	{
		File sourceZipFile = new File(zipFile);
		File unzipDestinationDirectory = new File(destinationDirectory);
		uncompressZip(sourceZipFile, unzipDestinationDirectory);
	}

	/**
	 * 解压ZIP文件到指定目录
	 * 
	 * @param sourceZipFile
	 *            zip文件
	 * @param unzipDestinationDirectory
	 *            目标目录
	 * @throws ZipException
	 *             ZIP文件中的异常
	 */
	public static void uncompressZip(File sourceZipFile, File unzipDestinationDirectory) throws ZipException
	{
		ZipFile zipFile = null;
		try
		{
			if (!unzipDestinationDirectory.exists())
			{
				// Only one level is created, so a destination with a missing parent fails the
				// directory check below.
				unzipDestinationDirectory.mkdir();
			}
			if (!unzipDestinationDirectory.isDirectory())
			{
				throw new ZipException("[ERROR] " + unzipDestinationDirectory.getPath() + " does not a directory");
			}
			zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);
			Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
			while (zipFileEntries.hasMoreElements())
			{
				ZipEntry entry = zipFileEntries.nextElement();
				String currentEntry = entry.getName();
				File destFile = new File(unzipDestinationDirectory, currentEntry);
				// 拒绝解压到目标目录之外的条目
				if (!destFile.getCanonicalPath().startsWith(unzipDestinationDirectory.getCanonicalPath() + File.separator))
				{
					throw new ZipException("[ERROR] " + currentEntry + " is outside of the target directory");
				}
				File destinationParent = destFile.getParentFile();
				// Parent folders are created for every entry, because entries may come in any
				// order and folders may have no entry of their own.
				destinationParent.mkdirs();
				if (!entry.isDirectory())
				{
					try (BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
							FileOutputStream fos = new FileOutputStream(destFile);
							BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER))
					{
						byte[] data = new byte[BUFFER];
						int currentByte;
						while ((currentByte = is.read(data, 0, BUFFER)) != -1)
						{
							dest.write(data, 0, currentByte);
						}
						dest.flush();
					}
				}
			}
		}
		catch (IOException ex)
		{
			// delete() removes only an empty directory, so files already extracted stay in place.
			unzipDestinationDirectory.delete();
			throw new ZipException(ex.getMessage());
		}
		finally
		{
			// The archive is closed on every path, a refused entry included.
			try
			{
				if (zipFile != null)
					zipFile.close();
			}
			catch (IOException ex)
			{
				throw new ZipException(ex.getMessage());
			}
		}
	}

	/**
	 * 列出Zip包文件目录列表
	 * 
	 * @param zipFile
	 *            ZIP文件
	 * @return ZIP文件中的文件列表
	 * @throws ZipException
	 *             ZIP文件中的异常
	 */
	public static List<String> listZipContent(String zipFile) throws ZipException
	{
		try (ZipFile zf = new ZipFile(zipFile))
		{
			List<String> vZipEntryName = new ArrayList<String>();
			for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements();)
			{
				vZipEntryName.add(entries.nextElement().getName());
			}
			return vZipEntryName;
		}
		catch (IOException ex)
		{
			throw new ZipException(ex.getMessage());
		}
	}
}
