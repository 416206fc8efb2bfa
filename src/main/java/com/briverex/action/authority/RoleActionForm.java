/*
 * Acts as a form bean that carries request inputs for role management: role and user data, menu
 * data, and data-permission and button-permission assignment parameters. Struts binds values into
 * it through the getters and setters. The role, user and menu VOs start out as empty instances, so
 * their properties can be read before anything is bound. permissionRoleMenuButtonVO has no initial
 * instance and may be null. The only logic is spiltIdsToArray, which turns the comma-separated
 * selIds into the selId array.
 */
package com.briverex.action.authority;

import com.briverex.AppConstant;
import com.briverex.model.vo.MenuVO;
import com.briverex.model.vo.PermissionRoleInfoVO;
import com.briverex.model.vo.PermissionRoleMenuButtonVO;
import com.briverex.model.vo.UserInfoVO;

/**
 * 角色管理Action类需要的参数
 */
public class RoleActionForm {
    //-----------------------------------角色相关-----------------------------------
    /**
     * 角色VO
     */
    private PermissionRoleInfoVO roleInfoVO = new PermissionRoleInfoVO();
    /**
     * 分配用户给某个角色时用来传递选中用户的ID集合
     */
    private String selIds;

    //-----------------------------------用户相关-----------------------------------
    /**
     * 用户VO
     */
    private UserInfoVO userInfoVO = new UserInfoVO();
    /**
     * 要切换成某个用户时用来传部门(机构)ID的
     */
    private String[] selId;

    //-----------------------------------功能相关-----------------------------------
    private MenuVO menuVO = new MenuVO();
    /**
     * 代表复制操作时的旧功能菜单ID
     */
    private String codes;

    //---------------------------角色功能菜单和按钮权限相关-----------------------------------
    /**
     * 当前数据授权的默认权限类型(ONLY_BELONG,UNDER_UNIT..)
     */
    private String defaultAuthority;
    /**
     * 当前显示数据授权机构的树 节点orgCode
     */
    private String orgCode;
    /**
     * 当前显示数据授权机构的树 节点orgCode对应的orgInfo的orgType
     */
    private String orgType;
    /**
     * 当分配按钮权限时在按钮的修改页面选择分配角色的时的角色列表
     */
    private String buttonCode;

    //按钮流程权限操作时用到的权限流程VO
    private PermissionRoleMenuButtonVO permissionRoleMenuButtonVO;
    //流程权限角色间互斥时判断当前页面的功能菜单代码
    private String theCurrentPageMenuCode;
    //流程权限角色已选的标志
    private String hasChecked;
    /**
     * 当前设置按钮分配角色的表格列表时的机构代码
     */
    private String setButtonOrgCode;


    /**
     * Splits selIds on commas, stores the result in selId and returns it. For example "3,7,9"
     * gives ["3","7","9"], and an empty string gives [""]. When selIds is null, selId is left as
     * it was and returned, which may be null or a value set through setSelId.
     */
    public String[] spiltIdsToArray() {
        if (selIds != null)
            this.selId = selIds.split(AppConstant.BIG_SEPARATOR);
        return this.selId;
    }

    public PermissionRoleInfoVO getRoleInfoVO() {
        return roleInfoVO;
    }

    public void setRoleInfoVO(PermissionRoleInfoVO roleInfoVO) {
        this.roleInfoVO = roleInfoVO;
    }

    public String getSelIds() {
        return selIds;
    }

    public void setSelIds(String selIds) {
        this.selIds = selIds;
    }

    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * Replaces the pre-built instance; passing null leaves the field null.
     */
    public void setUserInfoVO(UserInfoVO userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    /**
     * Returns the field as it is and does no splitting; call spiltIdsToArray first to derive it
     * from selIds.
     */
    public String[] getSelId() {
        return selId;
    }

    public void setSelId(String[] selId) {
        this.selId = selId;
    }

    public MenuVO getMenuVO() {
        return menuVO;
    }

    public void setMenuVO(MenuVO menuVO) {
        this.menuVO = menuVO;
    }

    public String getCodes() {
        return codes;
    }

    /**
     * Holds the old menu ID used by the copy operation.
     */
    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getDefaultAuthority() {
        return defaultAuthority;
    }

    /**
     * Holds the default data-permission type for the current data authorisation.
     */
    public void setDefaultAuthority(String defaultAuthority) {
        this.defaultAuthority = defaultAuthority;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgType() {
        return orgType;
    }

    /**
     * Holds the orgType of the org node named by orgCode, so set the two together.
     */
    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    /**
     * Unlike the other VOs this field starts out null, so check for null before reading it.
     */
    public PermissionRoleMenuButtonVO getPermissionRoleMenuButtonVO() {
        return permissionRoleMenuButtonVO;
    }

    public void setPermissionRoleMenuButtonVO(PermissionRoleMenuButtonVO permissionRoleMenuButtonVO) {
        this.permissionRoleMenuButtonVO = permissionRoleMenuButtonVO;
    }

    public String getTheCurrentPageMenuCode() {
        return theCurrentPageMenuCode;
    }

    public void setTheCurrentPageMenuCode(String theCurrentPageMenuCode) {
        this.theCurrentPageMenuCode = theCurrentPageMenuCode;
    }

    public String getHasChecked() {
        return hasChecked;
    }

    /**
     * Holds the mark that a workflow-permission role has been selected, stored as a string.
     */
    public void setHasChecked(String hasChecked) {
        this.hasChecked = hasChecked;
    }

    public String getSetButtonOrgCode() {
        return setButtonOrgCode;
    }

    /**
     * The doubled "setSet" comes from the property name setButtonOrgCode; it holds the org code
     * for the button role-assignment table.
     */
    public void setSetButtonOrgCode(String setButtonOrgCode) {
        this.setButtonOrgCode = setButtonOrgCode;
    }


}
