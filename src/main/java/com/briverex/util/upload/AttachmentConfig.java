/*
 * Holds attachment upload and download settings that are filled through setters. The two path
 * getters are the exception: they re-read AppConfig on every call, add a trailing slash and
 * overwrite whatever setSavePath or setTmpPath stored. createDownLoadPath joins the context path,
 * servlet URI and the two parameter names into a download URL with URL-encoded values.
 */
package com.briverex.util.upload;

import com.briverex.util.FileUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 附件服务器配置参数实体.
 *
 */
public class AttachmentConfig {
	private String savePath;
	private String tmpPath;
	private int maxSizeSingle;
	private int maxSizeTotal;
	private int maxCount;
	private String contextPath = "";
	private String downloadServletURI;
	//文件系统类型
	private String dyncFileSystemType;
	
	private String filenameParam;
	private String pathParam;
	public String getFilenameParam() {
		return filenameParam;
	}
	public void setFilenameParam(String filenameParam) {
		this.filenameParam = filenameParam;
	}
	public String getPathParam() {
		return pathParam;
	}
	public void setPathParam(String pathParam) {
		this.pathParam = pathParam;
	}
	private int fileNameLength = 8;
	
	public int getFileNameLength() {
		return fileNameLength;
	}
	public void setFileNameLength(int fileNameLength) {
		this.fileNameLength = fileNameLength;
	}
	public int getMaxSizeSingle() {
		return maxSizeSingle;
	}
	public void setMaxSizeSingle(int maxSizeSingle) {
		this.maxSizeSingle = maxSizeSingle;
	}
	public int getMaxSizeTotal() {
		return maxSizeTotal;
	}
	public void setMaxSizeTotal(int maxSizeTotal) {
		this.maxSizeTotal = maxSizeTotal;
	}
	public String getSavePath() {
		// Expects ATTACH_SAVE_PATH to be configured, because AppConfig returns null otherwise and
		// length() below then throws.
		this.savePath = AppConfig.getSavePath();
		// Turns the value into a directory prefix, so "/data/att" becomes "/data/att/", while an
		// empty value stays empty.
		if (this.savePath.length() > 0 && !this.savePath.endsWith("/")) {
			this.savePath = this.savePath + "/";
		}
		return savePath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public String getTmpPath() {
		// Same rule as getSavePath, applied to ATTACH_TEMP_PATH.
		this.tmpPath = AppConfig.getTmpPath();
		if (this.tmpPath.length() > 0 && !this.tmpPath.endsWith("/")) {
			this.tmpPath = this.tmpPath + "/";
		}
		return tmpPath;
	}
	public void setTmpPath(String tmpPath) {
		this.tmpPath = tmpPath;
	}
	public String getContextPath() {
		return contextPath;
	}
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public String getDownloadServletURI() {
		return downloadServletURI;
	}
	public void setDownloadServletURI(String downloadServletURI) {
		this.downloadServletURI = downloadServletURI;
	}

	public String getDyncFileSystemType() {
		return dyncFileSystemType;
	}
	public void setDyncFileSystemType(String dyncFileSystemType) {
		this.dyncFileSystemType = dyncFileSystemType;
	}
	public int getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	
	/**
	 * 带ContextPath的文件下载URL
	 * @param fileName 生成的文件名(下载时保存的文件名)
	 * @param path 文件在服务器的存放路径
	 * @return 下载URL
	 */
	public String createDownLoadPath(String fileName,String path) {
		String destFileName;
		if(fileName!=null){
			try {
				// URLEncoder turns spaces into '+', so "a b.txt" becomes "a+b.txt".
				destFileName = URLEncoder.encode(fileName, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
				// In the fallback, a name with a dot after its first character keeps its
				// FileUtil.getFileSuffix part behind the fixed base "httpdown". Other names pass
				// through unencoded.
				if(fileName.indexOf(".") > 0){
					destFileName = "httpdown" + FileUtil.getFileSuffix(fileName);	
				}else{
					destFileName = fileName;
				}
			}
        }else{
        	destFileName = "httpdown";
        }
		String destPath = path;
		try {
			// A null path stays null and is concatenated as the text "null".
			destPath = path == null ? null : URLEncoder.encode(path, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			// UTF-8总是支持
		}
		// Example: context "/app", URI "/down", parameters "name" and "path", file "a b.txt"
		// stored at "x/y.doc" give "/app/down?name=a+b.txt&path=x%2Fy.doc".
		return this.getContextPath() + this.getDownloadServletURI() +
				"?" + this.getFilenameParam() + "=" + destFileName + 
				"&" + this.getPathParam() + "=" + destPath;
	}
}
