/*
 * Streams a stored attachment to the browser as a download. init fixes the save and temp roots,
 * taken from the attachmentConfig Spring bean when present and from ConfigureUtil properties
 * otherwise. GetFile tries the requested path as given, then under the save root, then under the
 * temp root, and accepts a hit only when isInBaseFolder places it under one of those roots. Any
 * exception ends in a small alert page.
 */
package com.briverex.util.upload;

import com.briverex.util.ConfigureUtil;
import com.briverex.util.SpringUtil;
import com.briverex.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * <p> Title: AttachmentDownServlet </p>
 * <p> Description: 附件下载Servlet </p>
 */
public class AttachmentDownServlet extends HttpServlet {
	protected static Logger log = LogManager.getLogger(AttachmentDownServlet.class);
	private static final long serialVersionUID = 9153661295015794890L;

	// 附件路径配置
	private AttachmentConfig attachmentConfig;
	private String savepath = null;
	private String tempPath = null;
	private String pathparm = null;
	public static final String FILENAME_ENCODE = "UTF-8";
	
	
	/**
	 * init
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		attachmentConfig = getAttachmentBean();
		if (attachmentConfig != null) {
			this.savepath = attachmentConfig.getSavePath();
			this.pathparm = attachmentConfig.getPathParam();
			this.tempPath = attachmentConfig.getTmpPath();
		}else{
			// These fallback keys must both exist, since length() is called on them below.
			this.savepath = ConfigureUtil.getPropertyValue("file.path.save");
			this.pathparm = "path";
			this.tempPath = ConfigureUtil.getPropertyValue("file.path.temp");
			if (this.savepath.length() > 0 && !this.savepath.endsWith("/")) {
				this.savepath = this.savepath + "/";
			}
			if (this.tempPath.length() > 0 && !this.tempPath.endsWith("/")) {
				this.tempPath = this.tempPath + "/";
			}
		}
	}
	
	/**
	 * 下载文件
	 * param request
	 * param response
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		
		try {
			File file;
			long fileSize = 0;
			
			// 获得文件名称
			String path =  new String(request.getParameter(pathparm).getBytes("ISO8859-1"),"UTF-8");
			if ((path == null) || (path.trim().equals(""))) {
				throw new FileNotFoundException("文件名错误 ");
			}
			System.out.println(path);
			log.info(path);
			String fileNamePath = path;
			
			// 获得附件文件名称
			String filename =  new String(request.getParameter("filename").getBytes("ISO8859-1"),"UTF-8");
			// The value "1" asks outputAttStream to delete the file after sending it.
			String delFile = request.getParameter("delFile");
			/* 获得服务器上的相关文件*/
			file = GetFile(fileNamePath);
			outputAttStream(filename, file, fileSize, delFile, response);
			log.info(filename);
		} catch (Exception e) {
			// Every failure, including a file that is not found, answers with an alert script
			// instead of the file.
			e.printStackTrace();
			response.setContentType("text/html");
			response.setCharacterEncoding("utf-8");
			
			try {
				response.getWriter().write("<script language='javascript'>alert('File No Found');</script>");
			} catch (IOException e1) {
				log.error(e1.getMessage(), e1);
			}
		}
	}
	
	/**
	 * 获得文件
	 *
	 * @param fileNamePath 文件相对路径或名称
	 * @return File
	 * @throws FileNotFoundException
	 */
	private File GetFile(String fileNamePath) throws FileNotFoundException {
		File file;
		/* 先看看有没有绝对路径的文件 */
		file = new File(fileNamePath);
		/* 判断是否存在 */
		if (file.exists() && isInBaseFolder(file)) {
			return file;
		}
		/* 再从正式保存路径里找 */
		String p = this.savepath + fileNamePath;
		// A relative value such as "sub/x.doc" is resolved against the save root first, then
		// against the temp root.
		file = new File(p);
		/* 判断是否存在 */
		if (file.exists() && isInBaseFolder(file)) {
			return file;
		}

		/* 再从临时路径里找 */
		p = this.tempPath + fileNamePath;
		file = new File(p);
		/* 判断是否存在 */
		if (file.exists() && isInBaseFolder(file)) {
			return file;
		}		
		
		throw new FileNotFoundException("未找到文件 ");
	}

	/**
	 * 判断文件是否位于正式保存路径或临时路径下
	 *
	 * @param file 文件
	 * @return 是否位于附件路径下
	 */
	private boolean isInBaseFolder(File file) {
		String[] bases = { this.savepath, this.tempPath };
		try {
			// The canonical form resolves ".." and symbolic links, so "sub/../../etc/x" is judged
			// by where it really ends up.
			String target = file.getCanonicalPath();
			for (String base : bases) {
				if (base == null) {
					continue;
				}
				String root = new File(base).getCanonicalPath();
				// The trailing separator keeps root "/data/att" from matching "/data/attic/x".
				if (!root.endsWith(File.separator)) {
					root = root + File.separator;
				}
				if (target.startsWith(root)) {
					return true;
				}
			}
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * 输出文件流
	 *
	 * @param filename
	 *            原文件名称
	 * @param file
	 *            服务器上要下载的File对象
	 * @param delFile
	 *            为"1"时输出完成后删除文件
	 * @param response
	 *            响应对象
	 * @throws IOException
	 */
	private void outputAttStream(String filename, File file, long fileSize, String delFile, HttpServletResponse response) throws IOException {
		ServletOutputStream sos = null;
		FileInputStream in = null;
		boolean sent = false;
		try {
			sos = response.getOutputStream();
			// Clears headers set earlier so the download headers start fresh.
			response.reset();
			response.setCharacterEncoding("utf-8");
			response.setContentType("application/octet-stream;");
			// Decoding and then encoding handles a name that arrives encoded or not. The encode
			// step turns spaces into '+'.
			filename = java.net.URLEncoder.encode(URLDecoder.decode(filename, "UTF-8"),"UTF-8");
			filename = filename.replaceAll("\\+", "%20");
			filename = java.net.URLEncoder.encode(filename,"utf-8");
			// The last encode and decode cancel out. For example, "a b.txt" becomes "a+b.txt",
			// then "a%20b.txt", then "a%2520b.txt", and the header finally gets "a%20b.txt".
			String fileName = java.net.URLDecoder.decode(filename,"UTF-8");
			response.setHeader("Content-disposition", "attachment; filename=" + fileName);
			in = new FileInputStream(file);
			byte[] buffer = new byte[1024 * 10];
			int j;
			try {
				while ((j = in.read(buffer)) > 0) {
					sos.write(buffer, 0, j);
				}
				// Set only after the whole file has been copied, which gates the delete below.
				sent = true;
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				throw e;
			}
		} catch (IOException e) {
			// Rethrown so doGet reports the failure, while finally still closes both streams.
			throw e;
		} finally {
			try {
				if (sos != null) {
					sos.flush();
					sos.close();
				}
				if (in != null) {
					in.close();
				}
				
				// 只有完整输出后才删除文件
				if (sent && "1".equals(delFile)) {
					boolean deleted = file.delete();
					System.out.println(deleted);
				}
			} catch (IOException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * 得到纠正后的文件名称
	 *
	 * @param oldfilename
	 * @return 去掉"?"后的文件名称
	 */
	private String correctFileName(String oldfilename) {
		log.debug("oldfilename:" + oldfilename);
		oldfilename = StringUtil.replaceStringWithString(oldfilename, "?", "");
		log.debug("newfilename:" + oldfilename);
		return oldfilename;
	}

	/**
	 * 取文件路径配置
	 *
	 * @return AttachmentConfig
	 */
	protected AttachmentConfig getAttachmentBean() {
		if (this.attachmentConfig == null) {
			// If the lookup yields null, the field stays null and init falls back to properties.
			this.attachmentConfig = (AttachmentConfig) SpringUtil.getBeanByName("attachmentConfig");
		}
		return this.attachmentConfig;
	}
}
