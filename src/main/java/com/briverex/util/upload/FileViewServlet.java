/*
 * Sends back, inline, a file named by an absolute path in the "path" parameter. doGet streams it
 * only when the command is absent or "down", and only for a non-empty regular file that
 * isInBaseFolder places under one of four configured roots; otherwise the response stays empty.
 * POST is handled the same way. init fills two extension sets and reads converter settings and an
 * OpenOffice port from init parameters.
 */
package com.briverex.util.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.briverex.util.ConfigureUtil;

/**
 * 文件浏览Servlet
 */
public class FileViewServlet extends HttpServlet implements Servlet {
    private static final long serialVersionUID = 1L;
    /* swftools工具路径 */
    private String swfToolsPath;
    /* Office文件类型，Key:文件后缀 */
    private HashMap<String, String> orFileTypeMap;
    /* 扩展文件类型，Key:文件后缀 */
    private HashMap<String, String> extendFileTypeMap;
    private String pdfPath;
    /* swf临时保存文件路径 */
    private String swfPath;
    private int openOfficePort = 8100;
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // This affects only body parameters of POST requests. Query values of GET are re-decoded
        // by hand below.
        req.setCharacterEncoding("utf-8");
        String filePath = req.getParameter("path");
        String tmpFileType = req.getParameter("commond");
        // A missing command defaults to download.
        if (filePath != null && tmpFileType == null) {
            tmpFileType = "down";
        }
        if (filePath != null && tmpFileType != null) {
            // Reinterprets bytes read as ISO-8859-1 as UTF-8, so non-ASCII paths sent as UTF-8
            // come out right.
            filePath = new String(filePath.getBytes("ISO-8859-1"), "utf-8");
            File sourceFile = null;
            sourceFile = new File(filePath);
            // length() > 0 also rejects empty files, which get no response body.
            if (isInBaseFolder(sourceFile) && sourceFile.exists() && sourceFile.isFile()
                    && sourceFile.length() > 0) {
                if (!tmpFileType.equals("view")) {
                    if (tmpFileType.equals("down")) {
                        outputStream(req, resp, sourceFile);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 判断文件是否位于配置的附件保存路径或临时路径下
     *
     * @param file
     * @return 是否位于附件路径下
     */
    private boolean isInBaseFolder(File file) {
        // Roots come from two sources, ConfigureUtil and AppConfig, and are read again on every
        // call. Any root that is unset is skipped.
        String[] bases = {
                ConfigureUtil.getPropertyValue("file.path.save"),
                ConfigureUtil.getPropertyValue("file.path.temp"),
                AppConfig.getSavePath(),
                AppConfig.getTmpPath()
        };
        try {
            // The canonical path resolves ".." and symbolic links before the prefix test.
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
            // On failure the file counts as outside all roots.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过Stream流把文件转向到浏览器Response中
     *
     * @param req
     * @param resp
     * @param file
     */
    private void outputStream(HttpServletRequest req, HttpServletResponse resp,
                              File file) {
        ServletOutputStream sos = null;
        FileInputStream in = null;
        try {
            sos = resp.getOutputStream();
            // Clears any headers and buffered output before the download headers are set.
            resp.reset();
            resp.setContentType("application/octet-stream;");
            String fileName = file.getName();
            // The name's bytes in the platform default charset are passed through as ISO-8859-1,
            // so a multibyte name reaches the header as raw bytes.
            resp.setHeader("Content-disposition", "inline; filename="
                    + new String(fileName.getBytes(), "iso8859-1"));
            in = new FileInputStream(file);// 要下载的文件。
            byte[] buffer = new byte[1024 * 10];
            int j;
            try {
                while ((j = in.read(buffer)) > 0) {
                    sos.write(buffer, 0, j);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            try {
                if (sos != null) {
                    sos.flush();
                    sos.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        this.doGet(req, resp);
    }

    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        /* 初始化OfficeFileTypeMap */
        orFileTypeMap = new HashMap<String, String>();
        // These maps act as extension sets: only the keys matter, and every value is null.
        orFileTypeMap.put("doc", null);
        orFileTypeMap.put("docx", null);
        orFileTypeMap.put("xls", null);
        orFileTypeMap.put("xlsx", null);
        orFileTypeMap.put("ppt", null);
        orFileTypeMap.put("pptx", null);
        orFileTypeMap.put("pdf", null);
        orFileTypeMap.put("odp", null);
        orFileTypeMap.put("odt", null);

        /* 初始化ExtendFileTypeMap */
        extendFileTypeMap = new HashMap<String, String>();
        extendFileTypeMap.put("txt", null);
        extendFileTypeMap.put("html", null);
        extendFileTypeMap.put("xml", null);
        extendFileTypeMap.put("cvs", null);
        extendFileTypeMap.put("js", null);
        extendFileTypeMap.put("css", null);
        extendFileTypeMap.put("asp", null);
        extendFileTypeMap.put("jsp", null);
        extendFileTypeMap.put("java", null);

        swfToolsPath = config.getInitParameter("swfToolsPath");
        pdfPath = config.getInitParameter("pdfPath");
        swfPath = config.getInitParameter("swfPath");
        /* 读取设置的OpenOffice端口号配置 */
        String tempPort = config.getInitParameter("openOfficePort");
        // An absent parameter keeps the default 8100, and an unparsable one is reported and also
        // falls back to 8100.
        if (tempPort != null) {
            try {
                openOfficePort = Integer.parseInt(tempPort);
            } catch (Exception e) {
                System.out.println("设置的OpenOffice端口不正确!");
                openOfficePort = 8100;
            }
        }
    }
}
