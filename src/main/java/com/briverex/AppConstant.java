/*
 * Holds the string codes shared across the system: session and cookie keys, yes/no flags, menu
 * module and menu type codes, record and workflow statuses, organisation levels, data-permission
 * scopes, role types, file-path property keys, separators and workflow node codes. The same
 * literal often means different things in different groups. For example "0" and "1" are no/yes,
 * editing/submitted, and organisation levels, so a stored code only has meaning together with the
 * field it sits in. Most nested enums pair a stored key with a Chinese display label, so the key
 * is what gets stored and the label is what gets shown.
 */
package com.briverex;

/**
 * @Description 系统常量定义
 * @Package com.briverex
 * @ClassName AppConstant
 */
public class AppConstant {

    /**
     * PrepareAction.prepare reads the logged-in SessionUser under this key, and getSessionUser
     * reads it through the injected session map.
     */
    public static final String SESSION_USER = "SESSION_USER";   // 会话中保存的用户信息
    /**
     * Name of the single sign-on cookie; PrepareAction.processUnLogin reads its value as the
     * account.
     */
    public static final String SSO_LOGIN_COOKIE_ACCOUNT = "ssoParm";    // 单点登录使用的cookie
    public static final String PAGESIZE_OPTION = "PAGESIZE.OPTION";     // 每页显示信息下拉框选项
    /**
     * Default page size kept as a string, so callers parse it before doing arithmetic.
     */
    public static final String PAGESIZE_DEFAULTVALUE = "10";    // 每页默认显示信息

    /**
     * Same keys as the ISTRUE enum, "0" for no and "1" for yes.
     */
    public static final String IS_FALSE = "0";      // 是否选择：否
    public static final String IS_TRUE = "1";       // 是否选择：是

    /**
     * Module codes; "B" here is the business module and also MENU_TYPE_BUTTON, so check which
     * column a "B" came from.
     */
    public static final String MENU_MADOLE_SYSTEM = "S";     // 系统模块
    public static final String MENU_MADOLE_BUSINESS = "B";   // 业务模块
    public static final String MENU_MADOLE_COMMON = "C";     // 通用模块

    public static final String MENU_TYPE_MADOLE = "M";       // 系统菜单
    public static final String MENU_TYPE_FUNCTION = "F";     // 功能菜单
    public static final String MENU_TYPE_VIRTUAL = "V";       // 虚拟菜单
    public static final String MENU_TYPE_BUTTON = "B";       // 按钮

    /**
     * These three record states match the D/N/U keys of the DATA_STATUS enum.
     */
    public static final String DATA_DEL_STATUS = "D";       // 数据状态：已删除
    public static final String DATA_NORMAL_STATUS = "N";    // 数据状态：启用
    public static final String DATA_UNNORMAL_STATUS = "U";  // 数据状态：停用

    // 	流程办理状态
    public static final String DATA_EDIT_STATUS = "0";		       // 编制
    /**
     * Workflow states "0" to "3"; EDIT and SUBMIT reuse the same keys in DATA_STATUS.
     */
    public static final String DATA_SUBMIT_STATUS = "1";		 //提交
    public static final String DATA_AUDIT_BACK = "2";		        //退回
    public static final String DATA_AUDIT_SUCCESS = "3";		 //办结

    public static final String ORG_ROOT = "ROOT";      // 组织树根
    /**
     * Tree node state strings, used as literal text rather than as booleans.
     */
    public static final String NODE_STATUS_CLOSE = "closed";        // 节点状态：关闭
    public static final String NODE_STATUS_OPEN = "open";           // 节点状态：开启

    /**
     * Organisation type codes "0" to "4"; the data-permission scopes below reuse the same digits
     * level for level.
     */
    public static final String ORG_INVENTED = "0";          //虚拟技还架构
    public static final String ORG_UNIT = "1";              //单位
    public static final String ORG_DEPT_LV1 = "2";         //部门第一层
    public static final String ORG_DEPT_LV2 = "3";        //部门第二层
    public static final String ORG_OTHER = "4";                //其他

    public static final String DATA_ORG_NULL = "0";           //无表示只有自己的数据权限
    public static final String DATA_ORG_UNIT = "1";           //表示只有本单位的数据权限
    public static final String DATA_ORG_DEPT_LV1 = "2";          //表示只有本部门的数据权限
    /**
     * Has the same code "3" as ORG_DEPT_LV2, keeping the parallel with the organisation levels.
     */
    public static final String DATA_ORG_DEPT_LV2 = "3";
    public static final String DATA_ORG_DEFINE = "4";                    //其他
    //	角色类型
    public static final String ROLE_TYPE_SUPER = "S";          // 超级管理员
    public static final String ROLE_TYPE_UNIT = "U";            // 单位管理员
    public static final String ROLE_TYPE_BUSINESS = "B";         // 业务角色
    public static final String ROLE_TYPE_FLOW = "F";            // 流程角色
    //	流程系统标识
    public static final String SYSTEM_DEPT = "dept";  // 部门
    public static final String SYSTEM_POST = "post";  // 岗位

    /**
     * These are property keys to look up the directories, not the directory paths.
     */
    public static final String FILE_PATH_TEMP = "file.path.temp";   // 附件上传临时目录
    public static final String FILE_PATH_SAVE = "file.path.save";   // 附件保存目录

    /**
     * Outer separator for lists, e.g. RoleActionForm splits "3,7,9" into three ids with it.
     */
    public static final String BIG_SEPARATOR = ",";     // 分割符
    /**
     * Inner separator for parts within one comma-separated item.
     */
    public static final String SMALL_SEPARATOR = ":";   // 内部分割符

    /**
     * Workflow node codes: "01" marks the start node and "99" the end node.
     */
    public static final String FLOW_START= "01";  // 开始节点
    public static final String FLOW_END = "99";   // 结束节点

    /**
     * @enum GENDER
     * @Description 性别
     */
    public enum GENDER {
        MALE("M", "男性"),FEMALE("F", "女性");

        private String key;
        private String value;
        GENDER(String key, String value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public String getValue() {
            return value;
        }
    }

    /**
     * @enum OperationKeyWord
     * @Description 操作关键字
     */
    public enum OperationKeyWord {
        /**
         * Each key is spelled the same as its constant name; getName gives the Chinese label.
         */
        SELECT("SELECT", "查询"), ADD("ADD", "增加"), UPDATE("UPDATE", "更新"), DELETE("DELETE", "删除"), SUBMIT("SUBMIT", "提交"), AUDIT("AUDIT", "审批"), COUNTERSIGN("COUNTERSIGN", "会签");
        private String value;
        private String name;

        OperationKeyWord(String value, String name) {
            this.value = value;
            this.name = name;
        }
        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    public enum BusinessKeyWord {
        /**
         * Carries only a label, with no separate stored key.
         */
        SYSTEM("系统");
        private String value;
        BusinessKeyWord(String value){
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    public enum ISTRUE {
        TRUE("1", "是"), FALSE("0", "否");

        private String key;
        private String value;

        ISTRUE(String key, String value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public String getValue() {
            return value;
        }
    }

    public enum ISTREE {
        /**
         * Keys "T" and "N" mark whether data is tree-shaped or flat.
         */
        TREE("T", "树形"), NOTTREE("N", "非树形");

        private String key;
        private String value;

        ISTREE(String key, String value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public String getValue() {
            return value;
        }
    }
    public enum DATA_STATUS {
        /**
         * Mixes record states (D/N/U) with workflow states ("0", "1") in one enum; UNKNOW uses
         * "-1", which matches no other constant here.
         */
        DELETE("D", "已删除"), NORMAL("N", "启用"), UNNORMAL("U", "停用"),EDIT("0", "编制"), SUBMIT("1", "提交"), UNKNOW("-1", "未知");

        private String key;
        private String value;

        DATA_STATUS(String key, String value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public String getValue() {
            return value;
        }
    }
}
