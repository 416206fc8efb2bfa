/*
 * Accepts a multipart POST and writes each non-empty file part into a per-day folder under the
 * configured temp path. Each file gets a random UUID name that keeps the original extension, and
 * one FileInfo JSON object per stored file is printed to the response. Any failure while parsing
 * or writing answers with status 500 and the exception message.
 */
package com.briverex.util.upload;

import com.briverex.util.ConfigureUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 上传文件Servlet
 */
public class UploadServlet extends HttpServlet {
    private static final long serialVersionUID = 6384365674933090890L;
    private Logger log = LogManager.getLogger(UploadServlet.class);
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String name = "", extName = "", newFileName = "";
        long fileSize = 0;
        // The configured path must end with a separator, because the date folder is appended
        // directly: "/tmp/up/" gives "/tmp/up/yyyy-MM-dd/".
        String savePath = ConfigureUtil.getPropertyValue("file.path.temp");
        System.out.println(savePath);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        savePath += sdf.format(Calendar.getInstance().getTime()) + "/";
        File saveFileDir = new File(savePath);
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }
        // Default factory settings apply, so small parts are held in memory and larger ones in
        // temporary files.
        DiskFileItemFactory fac = new DiskFileItemFactory();
        ServletFileUpload upload = new ServletFileUpload(fac);
        upload.setHeaderEncoding("utf-8");
        List<FileItem> fileList = null;
        try {
            fileList = upload.parseRequest(request);
            Iterator<FileItem> it = fileList.iterator();
            while (it.hasNext()) {
                FileItem item = it.next();
                if (!item.isFormField()) {
                    name = item.getName();
                    extName = "";
                    newFileName = name;
                    fileSize = item.getSize();
                    // Skips file inputs that were submitted without a file.
                    if (name == null || name.trim().equals("")) {
                        continue;
                    }
                    // 扩展名只取最后一个路径分隔符之后的部分，避免写出保存目录
                    int sepIndex = Math.max(name.lastIndexOf("/"), name.lastIndexOf("\\"));
                    // Only a dot after the last separator counts, so "a.b/report" has no extension
                    // and "report.PDF" gives ".PDF".
                    if (name.lastIndexOf(".") >= 0 && name.lastIndexOf(".") > sepIndex) {
                        extName = name.substring(name.lastIndexOf("."));
                    }
                    File file = null;
                    // Draws new UUIDs until the name is unused in the day folder.
                    do {
                        newFileName = UUID.randomUUID().toString();
                        newFileName += extName;
                        file = new File(savePath + newFileName);
                    } while (file.exists());
                    File saveFile = new File(savePath + newFileName);
                    item.write(saveFile);
                    FileInfo info = new FileInfo(name, savePath + newFileName,
                            extName.toLowerCase().replace(".", ""), fileSize);
                    // Several files produce JSON objects printed one after another with no
                    // separator.
                    response.getWriter().print(info.toJson());
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
            return;
        }
    }
}
