/*
 * Maps one T_SY_ATTACHMENT row to a Hibernate entity kept in the second-level cache with
 * read-write concurrency. The id uses the AUTO generation strategy, and each other field maps to
 * one column through plain getters and setters. INDEX_UPDATE and UPDATE_TIME together record
 * whether, and when, the attachment was sent to the index.
 */
package com.briverex.model.pojo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 类功能描述：附件表 T_SY_ATTACHMENT存放上传附件的信息，INDEX_UPDATE标记附件是否已提交到索引库（0：未提交 1：已提交）
 */
@Entity
@Table(name = "T_SY_ATTACHMENT")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Attachment extends BasePojo {
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive long, so an Attachment built with new reads 0 until an id is assigned.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private long id;
	/** 附件名称 */
	@Column(name = "NAME", length = 256)
	private String name;
	/** 附件存放路径 */
	@Column(name = "PATH", length = 512)
	private String path;
	/** 附件大小 */
	@Column(name = "SIZE")
	private long size;
	/** 附件类型 */
	@Column(name = "TYPE", length = 36)
	private String type;
	/** 索引状态 0：未提交到索引库 1：已提交 */
	@Column(name = "INDEX_UPDATE", length = 1)
	private String index_update;
	/** 索引状态更新时间 */
	@Column(name = "UPDATE_TIME")
	private Date update_time;

	public Attachment() {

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

	/**
	 * A primitive long, so a NULL SIZE column cannot be loaded into it.
	 */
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

	public String getIndex_update() {
		return index_update;
	}

	/**
	 * Any string is accepted here; only the one-character column limits it, and values other than
	 * 0 and 1 are not refused.
	 */
	public void setIndex_update(String index_update) {
		this.index_update = index_update;
	}

	public Date getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Date update_time) {
		this.update_time = update_time;
	}

}
