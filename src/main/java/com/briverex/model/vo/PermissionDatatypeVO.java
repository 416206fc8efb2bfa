/*
 * Describes a permission data type: an id, a type name, an object name, an istree string, and two
 * parallel groups of string settings. One group is prefixed column and the other tab, and each
 * holds a code, a code name, a parent code, a level name and conditions. It has no logic. Three
 * positional constructors fill progressively more fields, and anything a constructor skips stays
 * null until a setter fills it.
 */
package com.briverex.model.vo;

public class PermissionDatatypeVO {
	 private long id;
	 private String typename;
	 private String objectname;
	 private String columncode;
	 private String columncodename;
	 private String columnpcode;
	 private String istree;
	 private String levelname;
	 private String conditions;
	 private String tabname;
	 private String tabcolcode;
	 private String tabcolcodename;
	 private String tabcolpcode;
	 private String tablevelname;
	 private String tabconditions;
	 
	 public PermissionDatatypeVO(){}

	 
	 /**
	  * Fills only id, type name and object name; every column and tab field stays null.
	  */
	 public PermissionDatatypeVO(long id,String typename, String objectname){
		    this.id = id;
		    this.typename = typename;
		    this.objectname = objectname;
	 }
	 
	 /**
	  * Sets the column group and istree; the five tab fields stay null.
	  */
	 public PermissionDatatypeVO(long id,String typename, String objectname,
				String columncode, String columncodename,
				String columnpcode, String istree, String levelname,
				String conditions) {
			super();
			this.id = id;
			this.typename = typename;
			this.objectname =  objectname;
			this.columncode = columncode;
			this.columncodename = columncodename;
			this.columnpcode = columnpcode;
			this.istree = istree;
			this.levelname = levelname;
			this.conditions = conditions;
		}


		/**
		 * Fills every field. The tab group follows conditions in the same order as the column
		 * group. With fifteen mostly String parameters, a shifted argument still compiles, so keep
		 * call sites aligned with this order.
		 */
		public PermissionDatatypeVO(long id, String typename, String objectname, String columncode, String columncodename,
				String columnpcode, String istree, String levelname, String conditions, String tabname, String tabcolcode,
				String tabcolcodename, String tabcolpcode, String tablevelname, String tabconditions) {
			this.id = id;
			this.typename = typename;
			this.objectname = objectname;
			this.columncode = columncode;
			this.columncodename = columncodename;
			this.columnpcode = columnpcode;
			this.istree = istree;
			this.levelname = levelname;
			this.conditions = conditions;
			this.tabname = tabname;
			this.tabcolcode = tabcolcode;
			this.tabcolcodename = tabcolcodename;
			this.tabcolpcode = tabcolpcode;
			this.tablevelname = tablevelname;
			this.tabconditions = tabconditions;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getTypename() {
			return typename;
		}

		public void setTypename(String typename) {
			this.typename =  typename;
		}

		public String getObjectname() {
			return objectname;
		}

		public void setObjectname(String objectname) {
			this.objectname =  objectname;
		}

		public String getColumncode() {
			return columncode;
		}

		public void setColumncode(String columncode) {
			this.columncode = columncode;
		}

		public String getColumncodename() {
			return columncodename;
		}

		public void setColumncodename(String columncodename) {
			this.columncodename = columncodename;
		}

		public String getColumnpcode() {
			return columnpcode;
		}

		public void setColumnpcode(String columnpcode) {
			this.columnpcode = columnpcode;
		}

		/**
		 * istree is a String, not a boolean, and this class neither checks nor converts its value.
		 */
		public String getIstree() {
			return istree;
		}

		public void setIstree(String istree) {
			this.istree = istree;
		}

		public String getLevelname() {
			return levelname;
		}

		public void setLevelname(String levelname) {
			this.levelname = levelname;
		}

		public String getConditions() {
			return conditions;
		}

		public void setConditions(String conditions) {
			this.conditions = conditions;
		}


		/**
		 * The tab fields are independent of the column fields; setting one group never updates the
		 * other.
		 */
		public String getTabname() {
			return tabname;
		}


		public void setTabname(String tabname) {
			this.tabname = tabname;
		}


		public String getTabcolcode() {
			return tabcolcode;
		}


		public void setTabcolcode(String tabcolcode) {
			this.tabcolcode = tabcolcode;
		}


		public String getTabcolcodename() {
			return tabcolcodename;
		}


		public void setTabcolcodename(String tabcolcodename) {
			this.tabcolcodename = tabcolcodename;
		}

		public String getTabcolpcode() {
			return tabcolpcode;
		}

		public void setTabcolpcode(String tabcolpcode) {
			this.tabcolpcode = tabcolpcode;
		}

		public String getTablevelname() {
			return tablevelname;
		}

		public void setTablevelname(String tablevelname) {
			this.tablevelname = tablevelname;
		}

		public String getTabconditions() {
			return tabconditions;
		}

		public void setTabconditions(String tabconditions) {
			this.tabconditions = tabconditions;
		}

		
		
		
}
