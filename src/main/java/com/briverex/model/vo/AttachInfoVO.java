/*
 * Carries one attachment search result as plain properties: id, title, file name, type, storage
 * path and a size kept as text rather than a number. The no-argument constructor leaves every
 * field null, and each getter returns whatever its setter last stored.
 */
package com.briverex.model.vo;

import java.io.Serializable;

/**
 * 类功能描述：附件检索结果VO，由索引库返回的文档填充，size为换算后带单位的文字（如1.5KB）
 */
public class AttachInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 附件id */
	private Long id;
	/** 标题（去掉扩展名的附件名称） */
	private String title;
	/** 附件名称 */
	private String name;
	/** 附件类型 */
	private String type;
	/** 附件存放路径 */
	private String path;
	/** 附件大小 */
	private String size;

	public AttachInfoVO() {

	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Returns text, so callers must parse it before comparing or adding sizes.
	 */
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
