/*
 * Calls the download and view servlets directly with mock requests and checks that they send only
 * files under the configured save or temp directories. The first test writes a file below
 * file.path.save and fetches it by absolute path and by a path relative to that directory, then
 * tries paths outside it. The second test checks that a download with delFile set removes the temp
 * file only after the whole body was written. It also checks that a non-multipart upload request
 * ends in status 500.
 */
package com.briverex.util.upload;

import com.briverex.util.ConfigureUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * 下载与浏览Servlet：只发送附件保存目录或临时目录下的文件
 */
public class FileServletsTest {

	/**
	 * Each call builds and initializes a new servlet with an empty config.
	 */
	private MockHttpServletResponse download(String path, String filename) throws Exception {
		AttachmentDownServlet servlet = new AttachmentDownServlet();
		servlet.init(new MockServletConfig());
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/AttachmentDownServlet");
		req.setParameter("path", path);
		req.setParameter("filename", filename);
		MockHttpServletResponse resp = new MockHttpServletResponse();
		servlet.doGet(req, resp);
		return resp;
	}

	private MockHttpServletResponse view(String path) throws Exception {
		FileViewServlet servlet = new FileViewServlet();
		servlet.init(new MockServletConfig());
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/FileViewServlet");
		req.setParameter("path", path);
		MockHttpServletResponse resp = new MockHttpServletResponse();
		servlet.doPost(req, resp);
		return resp;
	}

	@Test
	public void savedFileIsSentAndOutsidePathRefused() throws Exception {
		// The save directory comes from configuration; a subfolder keeps the test file apart from
		// other files.
		File dir = new File(ConfigureUtil.getPropertyValue("file.path.save"), "servlet-test");
		dir.mkdirs();
		File saved = File.createTempFile("down", ".txt", dir);
		byte[] bytes = "下载内容 download body".getBytes("UTF-8");
		Files.write(saved.toPath(), bytes);
		try {
			// 绝对路径与相对于保存目录的路径都可下载，字节不变
			MockHttpServletResponse resp = download(saved.getPath(), "report.txt");
			Assert.assertArrayEquals(bytes, resp.getContentAsByteArray());
			// The given filename, not the stored file's name, goes into the attachment header.
			Assert.assertEquals("attachment; filename=report.txt", resp.getHeader("Content-disposition"));
			// A relative path is resolved against the save directory.
			resp = download("servlet-test/" + saved.getName(), "report.txt");
			Assert.assertArrayEquals(bytes, resp.getContentAsByteArray());
			// 附件目录之外的文件被拒绝
			resp = download("/etc/passwd", "x.txt");
			// A refused path gets a "File No Found" text instead of file bytes.
			Assert.assertTrue(resp.getContentAsString().contains("File No Found"));
			// A relative path that climbs out of the save directory is refused the same way.
			resp = download("../../../etc/passwd", "x.txt");
			Assert.assertTrue(resp.getContentAsString().contains("File No Found"));

			// 浏览：内联输出；目录之外不输出
			resp = view(saved.getPath());
			Assert.assertArrayEquals(bytes, resp.getContentAsByteArray());
			Assert.assertTrue(resp.getHeader("Content-disposition").startsWith("inline; filename="));
			// view sends nothing for a path outside the directories.
			Assert.assertEquals(0, view("/etc/passwd").getContentAsByteArray().length);
		} finally {
			saved.delete();
		}
	}

	@Test
	public void fileIsDeletedOnlyAfterWholeDownloadAndFailedUploadIsAnError() throws Exception {
		File dir = new File(ConfigureUtil.getPropertyValue("file.path.temp"));
		dir.mkdirs();
		File temp = File.createTempFile("del", ".txt", dir);
		Files.write(temp.toPath(), "临时文件".getBytes("UTF-8"));
		AttachmentDownServlet servlet = new AttachmentDownServlet();
		servlet.init(new MockServletConfig());
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/AttachmentDownServlet");
		req.setParameter("path", temp.getPath());
		req.setParameter("filename", "t.txt");
		// delFile=1 asks the servlet to delete the file once it has been sent.
		req.setParameter("delFile", "1");
		try {
			// 客户端中途断开：文件保留
			servlet.doGet(req, new MockHttpServletResponse() {
				@Override
				public ServletOutputStream getOutputStream() {
					return new ServletOutputStream() {
						public void write(int b) throws IOException {
							throw new IOException("connection reset");
						}
						public boolean isReady() {
							return true;
						}
						public void setWriteListener(WriteListener listener) {
						}
					};
				}
			});
			// The failed transfer must leave the file in place.
			Assert.assertTrue(temp.exists());
			servlet.doGet(req, new MockHttpServletResponse());
			// A complete download deletes it.
			Assert.assertFalse(temp.exists());
		} finally {
			// Removes the file if an assertion failed before the servlet deleted it.
			temp.delete();
		}

		// 不是multipart的上传请求：返回错误状态
		MockHttpServletResponse resp = new MockHttpServletResponse();
		// A plain POST without a multipart body.
		new UploadServlet().doPost(new MockHttpServletRequest("POST", "/UploadServlet"), resp);
		Assert.assertEquals(500, resp.getStatus());
	}
}
