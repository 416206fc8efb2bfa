/*
 * Plain serializable holder, not a mapped entity, carrying the same id, name, path, size and type
 * as Attachment but without its index status and time. The only constructor is empty, so every
 * value is set through the setters.
 */
package com.briverex.model.pojo;

/**
 * 类功能描述：附件索引信息，不对应数据库表，用于把附件表T_SY_ATTACHMENT的一行提交到索引库
 */
public class AttachmentIndex extends BasePojo {
	private static final long serialVersionUID = 1L;
	/** 附件id */
	private long id;
	/** 附件名称 */
	private String name;
	/** 附件存放路径 */
	private String path;
	/** 附件大小 */
	private long size;
	/** 附件类型 */
	private String type;

	public AttachmentIndex() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
