/*
 * Describes one uploaded file by name, size, path and type, built either from upload data or from
 * an Attachment model. It is serialised to JSON by Gson with the name escaped through StringUtil,
 * and equality and hashing use only name and size.
 */
package com.briverex.util.upload;

import com.google.gson.Gson;
import com.briverex.model.pojo.Attachment;
import com.briverex.util.StringUtil;

/**
 * FileObject
 */
public class FileInfo {
    /* 附件名称 */
    private String name;

    /* 附件大小 */
    private long size;
    /* 附件存放路径 */
    private String path;
    /* 附件类型 */
    private String type;

    public FileInfo() {
    }

    public FileInfo(String name) {
        this.name = name;
    }

    public FileInfo(String name, String path, String ext, long size) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.type = ext;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /* 判断是否相等，名称与大小都相同即视为相等 */
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj != null && obj instanceof FileInfo) {
            FileInfo obj2 = (FileInfo) obj;
            // Path and type are ignored, so the same name and size at two paths compare equal. A
            // null name on the other object throws here.
            isEqual = (obj2.getName().equals(name) && obj2.getSize() == size);
        }
        return isEqual;
    }

    public int hashCode() {
        // Folds the high and low 32 bits of size together, matching equals on name and size.
        return (name == null ? 0 : name.hashCode()) * 31 + (int) (size ^ (size >>> 32));
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String toString() {
        return new StringBuilder("name:").append(this.name)
                .append(", path:").append(this.path)
                .append(", type:").append(this.type)
                .append(", size:").append(this.size).toString();
    }

    public String toJson() {
        Gson gson = new Gson();
        // 只在输出中转义名称，对象本身的名称不变
        String plainName = this.name;
        // Gson serialises the fields directly, so the escaped name is swapped in for the call and
        // restored right after.
        this.name = StringUtil.escape(this.name);
        String json = gson.toJson(this);
        this.name = plainName;
        return json;
    }

    public FileInfo decode() {
        // decode and encode change the name in place and return this for chaining. Applying either
        // one twice escapes or unescapes twice.
        this.name = StringUtil.unescape(this.name);
        return this;
    }

    public FileInfo encode() {
        this.name = StringUtil.escape(this.name);
        return this;
    }

    public FileInfo fromModel(Attachment po) {
        // Type is left unchanged.
        this.name = po.getName();
        this.path = po.getPath();
        this.size = po.getSize();
        return this;
    }
}
