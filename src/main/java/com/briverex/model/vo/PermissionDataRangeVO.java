/*
 * Holds one data item of a permission data range: its code, name, parent code and level code, with
 * optional relation, type and button strings and a flag for whether authority is granted. It is a
 * plain holder with three positional constructors and accessors; nothing here computes the flag.
 */
package com.briverex.model.vo;

public class PermissionDataRangeVO {
	 private long id;
	 private String rmrelationid;
	 private String typename;
	 private String buttoncode;
	 private String datacode;
	 private String dataname;
	 private String pcode;
	 private String levelcode;
	 private boolean hasAuthority;
	 
	 public PermissionDataRangeVO(){}
	 
	 public PermissionDataRangeVO(long id, String datacode, String dataname,String pcode,String levelcode,boolean hasAuthority) {
	        this.id = id;
	        this.datacode = datacode;
	        this.dataname = dataname;
	        this.pcode = pcode;
	        this.levelcode = levelcode;
	        this.hasAuthority = hasAuthority;
	 }
	 
	 /**
	  * Omits hasAuthority, which stays false (the Java default), and leaves the relation, type and
	  * button fields null.
	  */
	 public PermissionDataRangeVO(long id, String datacode, String dataname,String pcode,String levelcode) {
	        this.id = id;
	        this.datacode = datacode;
	        this.dataname = dataname;
	        this.pcode = pcode;
	        this.levelcode = levelcode;
	 }
	 
	 
	 /**
	  * Full constructor. Its parameter order differs from the shorter constructors by inserting
	  * rmrelationid, typename and buttoncode between id and datacode.
	  */
	 public PermissionDataRangeVO(long id, String rmrelationid, String typename,
			String buttoncode, String datacode, String dataname, String pcode,
			String levelcode, boolean hasAuthority) {
		super();
		this.id = id;
		this.rmrelationid = rmrelationid;
		this.typename = typename;
		this.buttoncode = buttoncode;
		this.datacode = datacode;
		this.dataname = dataname;
		this.pcode = pcode;
		this.levelcode = levelcode;
		this.hasAuthority = hasAuthority;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getRmrelationid() {
		return rmrelationid;
	}
	public void setRmrelationid(String rmrelationid) {
		this.rmrelationid = rmrelationid;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getButtoncode() {
		return buttoncode;
	}
	public void setButtoncode(String buttoncode) {
		this.buttoncode = buttoncode;
	}
	public String getDatacode() {
		return datacode;
	}
	public void setDatacode(String datacode) {
		this.datacode = datacode;
	}
	public String getDataname() {
		return dataname;
	}
	public void setDataname(String dataname) {
		this.dataname = dataname;
	}
	public String getPcode() {
		return pcode;
	}
	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
	public String getLevelcode() {
		return levelcode;
	}
	public void setLevelcode(String levelcode) {
		this.levelcode = levelcode;
	}

	/**
	 * Named isHasAuthority, so bean-introspection tools see a boolean property called
	 * hasAuthority.
	 */
	public boolean isHasAuthority() {
		return hasAuthority;
	}

	public void setHasAuthority(boolean hasAuthority) {
		this.hasAuthority = hasAuthority;
	}
	
	
}
