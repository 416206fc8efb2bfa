/*
 * Serves role and permission administration as request handlers. They list, create, modify and
 * delete roles, link users and roles in both directions, and grant menu, button and data-range
 * permissions. Each handler reads its inputs from the shared form, from the paging fields page,
 * rows, order and sort, or from raw request parameters. It makes one call on an injected service
 * and stores the service's return value, or a message object, in the inherited result field. Many
 * calls scope their query by passing the current user's name and the current page's menu code in
 * an AuthorizationParam.
 */
package com.briverex.action.authority;

import com.briverex.AppConstant;
import com.briverex.action.BaseAction;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.RowParam;
import com.briverex.service.MenuService;
import com.briverex.service.OrgInfoService;
import com.briverex.service.PermissionSetService;
import com.briverex.service.UserInfoService;
import com.briverex.util.MessageUtil;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state of its own apart from form and result. Each handler overwrites result
 * completely and always returns "success", so a caller tells success from failure only by what
 * result holds.
 */
public class RoleAction extends BaseAction<RoleActionForm> {

    private static final long serialVersionUID = -4850743539325238078L;

    /**
     * Captured once from getModel() when the action is built, and every handler reads this same
     * reference instead of calling getModel() again.
     */
    private RoleActionForm         form = getModel();

    /**
     * Handles nearly every role, user-role, menu, button and data-range operation here, while the
     * other three services serve user, organisation and menu lookups.
     */
    private PermissionSetService   permissionSetService;
    private UserInfoService        userInfoService;
    private OrgInfoService         orgInfoService;
    private MenuService            menuService;

    /**
     * 首页加载角色列表方法
     *
     * @return
     */
    public String findRoleList() {
        // The AuthorizationParam pairs the logged-in user's name with the page's menu code, and
        // the Pagination copies the inherited page, rows, order and sort fields; for example page
        // 2 with rows 20 asks for rows 21 to 40.
        try {
            AuthorizationParam authorizationParam = new AuthorizationParam();
            authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
            authorizationParam.setMenuCode(form.getTheCurrentPageMenuCode());
            Pagination p = new Pagination();
            p.setCurrentPage(page);
            p.setPageSize(rows);
            p.setOrder(order);
            p.setSort(sort);
            result = permissionSetService.findRoleInfo(form.getRoleInfoVO(), authorizationParam, p);

        } catch (UnCheckedException e) {
            // Unlike most handlers in this class, both failure branches here append the exception
            // message to the failure text.
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("查询失败").append(e.getMessage()).toString());
            e.getMessage();
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("查询失败").append(e.getMessage()).toString());
            e.printStackTrace();
        }
        // The string is "success" even when the query failed; the failure is carried only by the
        // message object now in result.
        return "success";
    }

    /**
     * 加载角色类型方法，用于查询
     *
     * @return
     */
    public String findRoleTypes() {
        // Option maps keyed "id" and "text" for a search filter; the first entry's id is a single
        // space with text "---", which gives the filter a no-type choice ahead of the codes U, B
        // and F.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.add(creatHashMap(" ", "---"));
        list.add(creatHashMap("U", "单位系统管理员"));
        list.add(creatHashMap("B", "业务管理员"));
        list.add(creatHashMap("F", "流程角色"));
        result = list;
        return "success";
    }

    /**
     * 加载角色类型方法，用于添加角色，默认选中业务管理员
     *
     * @return
     */
    public String findRoleTypesForAdd() {
        // Offers the same three codes without the blank entry; the B map is built by hand because
        // creatHashMap sets only id and text, and this entry also needs "selected" set to "true"
        // so it is chosen by default. Adding it between the other two keeps the order U, B, F.
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "B");
        map.put("text", "业务管理员");
        map.put("selected", "true");
        list.add(creatHashMap("U", "单位系统管理员"));
        list.add(map);
        list.add(creatHashMap("F", "流程角色"));
        result = list;
        return "success";
    }

    /**
     * 角色修改新增功能
     *
     * @return
     */
    public String saveRole() {
        try {
            // An id of 0 marks a role that has not been stored yet, so it goes to addRole; any
            // other id, for example 17, goes to modifyRole. Both branches report the same
            // save_success code.
            if (form.getRoleInfoVO().getId() == 0L) {
                permissionSetService.addRole(form.getRoleInfoVO());
                result = MessageUtil.showMessageByCode(true, "save_success");
            } else {
                permissionSetService.modifyRole(form.getRoleInfoVO());
                result = MessageUtil.showMessageByCode(true, "save_success");
            }
        } catch (UnCheckedException e) {
            // The same id test picks the add or the modify failure text, so the message names the
            // operation that was attempted.
            if (form.getRoleInfoVO().getId() == 0L) {
                result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("添加角色失败!").append(e.getMessage()).toString());
            } else {
                result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("修改角色失败!").append(e.getMessage()).toString());
            }
        } catch (Exception e) {
            // A failure of any other exception type prints its stack trace and shows fixed text
            // without the exception message.
            e.printStackTrace();
            if (form.getRoleInfoVO().getId() == 0L) {
                result = MessageUtil.alertMessageByCode(false, "", "添加角色失败!");
            } else {
                result = MessageUtil.alertMessageByCode(false, "", "修改角色失败!");
            }
        }
        return "success";
    }

    /**
     * 初始化修改角色方法
     *
     * @return
     */
    public String initModifyRole() {
        try {
            // Turns the numeric id into its decimal string, for example 42 into "42", because
            // findRoleDetail takes the id as a String; the same conversion is repeated in later
            // handlers.
            String id = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            result = permissionSetService.findRoleDetail(id);

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("初始化修改角色失败!").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "初始化修改角色失败!");
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * 刪除角色功能
     *
     * @return
     */
    public String deleteRole() {
        try {
            // spiltIdsToArray supplies the ids of every selected role. A true return shows the
            // success text, and a false return is shown as the role still having users assigned,
            // so the service alone decides whether deletion goes ahead.
            if (permissionSetService.deleteRole(form.spiltIdsToArray())) {
                result = MessageUtil.showMessageByCode(true, "", "删除角色成功！");
            } else {
                result = MessageUtil.alertMessageByCode(false, "", "该角色已经分配了人员，不能删除！");
            }

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("删除角色失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "删除角色失败！");
        }
        return "success";
    }

    /**
     * 查询角色页面加载用户列表方法
     *
     * @return
     */
    public String findUserList() {
        try {

            // Only page and rows are copied here, unlike findRoleList, so no sort field or order
            // reaches the service; the user filter comes from the form's userInfoVO.
            Pagination pagination = new Pagination();
            pagination.setCurrentPage(page);
            pagination.setPageSize(rows);
            result = userInfoService.findUserByOrgcode(form.getUserInfoVO(), pagination);

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("查询角色失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "查询角色失败！");
        }
        return "success";

    }

    /**
     * 用户设置角色页面获取角色所拥有的人员信息
     *
     * @return
     */
    public String findUserListByRoleId() {
        try {
            // Lists the users of one role, scoped like findRoleList by the current user's name and
            // the page's menu code.
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            AuthorizationParam authorizationParam = new AuthorizationParam();
            authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
            authorizationParam.setMenuCode(form.getTheCurrentPageMenuCode());
            result = permissionSetService.findRoleUser(roleId, authorizationParam);

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取角色人员失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "获取角色人员失败！");
        }
        return "success";
    }

    /**
     * 设置用户对应角色保存方法
     *
     * @return
     */
    public String saveRoleSetUser() {
        try {
            // Stores the users picked on the page, taken from spiltIdsToArray, against this role;
            // whether they replace the role's earlier users or are added to them is decided by
            // addRoleUser.
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            permissionSetService.addRoleUser(roleId, form.spiltIdsToArray());
            result = MessageUtil.showMessageByCode(true, "", "保存成功！");

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("保存失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "保存失败！");
        }
        return "success";
    }

    /**
     * 菜单设置界面加载组织机构表格
     *
     * @return
     */
    public String findOrganizationList() {
        try {
            String porgcode = form.getOrgCode();
            String orgType = form.getOrgType();// 机构类型
            // A null or blank org code, such as "  ", means the top level, and the list of
            // organisation types is returned with no user scoping. A non-blank code, sent after a
            // type row is clicked, loads the tree under that code, filtered by org type and by the
            // current user and page menu code.
            if (porgcode == null || porgcode.trim().equals("")) {// 如果按机构类型查找,机构编码为空

                result = orgInfoService.findOrgType();
            } else {// 单击某机构类型行

                AuthorizationParam authorizationParam = new AuthorizationParam();
                authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
                authorizationParam.setMenuCode(form.getTheCurrentPageMenuCode());
                result = orgInfoService.findOrgCodeTree(orgType, authorizationParam, porgcode);
            }
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取组织机构失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "获取组织机构失败！");
        }
        return "success";
    }

    /**
     * 加载组织机构树
     */
    public String findOrganization() {
        // Uses the same branching and service calls as findOrganizationList, so both handlers
        // return the same data for the same form inputs.
        try {
            String porgcode = form.getOrgCode();
            String orgType = form.getOrgType();// 机构类型
            if (porgcode == null || porgcode.trim().equals("")) {// 如果按机构类型查找,机构编码为空

                result = orgInfoService.findOrgType();
            } else {// 单击某机构类型行

                AuthorizationParam authorizationParam = new AuthorizationParam();
                authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
                authorizationParam.setMenuCode(form.getTheCurrentPageMenuCode());
                result = orgInfoService.findOrgCodeTree(orgType, authorizationParam, porgcode);
            }
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取组织机构失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "获取组织机构失败！");
        }
        return "success";
    }

    /**
     * 加载所有的菜单树
     *
     * @return
     */
    public String findAllMenu() {
        try {

            // The node id comes from the raw "id" request parameter rather than from the form, and
            // is passed with the current user's name to findMenusTreeByLevel.
            String menuid=request.getParameter("id");
            result = menuService.findMenusTreeByLevel(UserUtil.getCurrentUser().getUserName(), menuid);

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取菜单失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "获取菜单失败！");
        }
        return "success";
    }

    /**
     * 设置菜单权限或按钮权限加载gird列表方法
     *
     * @return
     */
    public String findMenuOrButtonGridByMenuId() {
        try {
            // Menu type, menu id and role id all go to the service as strings, together with the
            // current user's name, and that one call returns the menu or button grid chosen by the
            // type.
            String type = form.getMenuVO().getType();
            String menuId = new StringBuilder().append(form.getMenuVO().getId()).toString();
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            result = permissionSetService.findRoleMenuOrButton(roleId, menuId, type, UserUtil.getCurrentUser().getUserName());

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取列表失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "获取列表失败！");
        }
        return "success";
    }

    /**
     * 设置权限设置删除功能
     *
     * @return
     */
    public String roleRemoveMenuOrButton() {
        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            String menuType = form.getMenuVO().getType();
            String pMneuCode = form.getMenuVO().getCode();
            // A menu type of "F", compared after trimming, makes the comma-separated codes button
            // codes under the parent menu code; any other type, null included, removes whole
            // menus. split(",") drops trailing empty strings, so "B1,B2," gives ["B1","B2"].
            if (menuType != null && menuType.trim().equals("F")) {// 有按钮
                String[] buttonCodes = form.getCodes().split(",");
                permissionSetService.deleteRoleMenuButton(roleId, buttonCodes, pMneuCode);

            } else {
                // Menu removal takes its ids from spiltIdsToArray, while RoleAddMenuOrButton
                // splits getSelIds, so the page must fill whichever field each handler reads.
                String[] menuids = form.spiltIdsToArray();
                permissionSetService.deleteRoleMenu(roleId, menuids);
            }
            result = MessageUtil.showMessageByCode(true, "", "删除权限成功！");

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("删除权限失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "删除权限失败！");
        }
        return "success";
    }

    /**
     * 权限设置添加功能
     *
     * @return
     */
    public String RoleAddMenuOrButton() {
        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            // Read for every request but used only in the menu branch, where addRoleMenu receives
            // it together with the new menu ids.
            String defaultAuthority = form.getDefaultAuthority();
            String menuType = form.getMenuVO().getType();
            String pMneuCode = form.getMenuVO().getCode();
            // Uses the same "F" test as roleRemoveMenuOrButton: button codes go under the parent
            // menu code, and anything else grants menus by the comma-separated selected ids.
            if (menuType != null && menuType.trim().equals("F")) {// 按钮
                String[] buttonCodes = form.getCodes().split(",");

                permissionSetService.addRoleMenuButton(roleId, buttonCodes, pMneuCode);

            } else {
                String[] menuids = form.getSelIds().split(",");

                permissionSetService.addRoleMenu(roleId, menuids, defaultAuthority);
            }

            result = MessageUtil.showMessageByCode(true, "", "添加权限成功！");
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("添加权限失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = MessageUtil.alertMessageByCode(false, "", "添加权限失败！");
        }
        return "success";
    }

    /**
     * 加载设置菜单权限类型的树
     *
     * @return
     */
    public String findMenuTreeByRoleId() {
        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            // The clicked node's id comes from the raw "id" parameter and is paired with the role
            // id, so the service answers for that node of that role's menu tree.
            String menuId = request.getParameter("id");// 获取当前点击的树的id
            result = permissionSetService.findRoleMenu(roleId, menuId);
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取权限类型失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "获取权限类型失败！");
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * 加载菜单数据类型列表方法
     *
     * @return
     */
    public String findAuthorityByMenucode() {

        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            String menuCode = form.getMenuVO().getCode();
            // Appending to a StringBuilder turns the data type into text whatever its type, and a
            // null reference becomes the text "null". The form's org code and hasChecked flag are
            // passed along unchanged.
            String dataType = new StringBuilder().append(form.getMenuVO().getAuthoritydatatype()).toString();
            result = permissionSetService.findRoleMenuDataRange(roleId, menuCode, dataType, form.getOrgCode(), form.getHasChecked());

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取菜单数据类型列表失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "获取菜单数据类型列表失败！");
            e.printStackTrace();
        }
        return "success";
    }
    
    /**
     * 加载角色默认数据权限方法
     *
     * @return
     */
    public String findRoleMenuDataSet(){
        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            // Both ids are converted to decimal strings before the lookup, for example role 5 and
            // menu 12 become "5" and "12".
            String menuId = new StringBuilder().append(form.getMenuVO().getId()).toString();
            result = permissionSetService.findRoleMenuDataSet(roleId, menuId);
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取默认数据权限失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "获取默认数据权限失败！");
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * 角色菜单权限设置方法
     *
     * @return
     */
    public String saveRoleMenuSetAuthroty() {

        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            String defaultSet = form.getDefaultAuthority();
            String dataCodes = form.getCodes();
            String menuId = new StringBuilder().append(form.getMenuVO().getId()).toString();

            RowParam rowParam = new RowParam();
            // Only the custom setting DATA_ORG_DEFINE, compared after trimming, looks at the
            // codes. If they are null or blank the setting becomes DATA_ORG_NULL and no codes are
            // stored; otherwise "A01,A02" becomes ["A01","A02"]. Any other setting is passed on
            // unchanged and the codes are ignored.
            if (defaultSet != null && defaultSet.trim().equals(AppConstant.DATA_ORG_DEFINE)) {// 自定义权限
                if (dataCodes == null || dataCodes.trim().equals("")) {
                    // 没录入任何信息
                    defaultSet = AppConstant.DATA_ORG_NULL;
                } else {// 录入了信息
                    rowParam.setDataCode(dataCodes.split(","));
                }
            }

            // Menu id, setting and role id are set on every path, while dataCode is set only for a
            // custom setting that has codes.
            rowParam.setMenuId(menuId);
            rowParam.setDefaultSet(defaultSet);
            rowParam.setRoleId(roleId);
            permissionSetService.saveRoleMenuDataRange(rowParam);

            // Success here is reported through alertMessageByCode with true, not through
            // showMessageByCode as in saveRole.
            result = MessageUtil.alertMessageByCode(true, "", "保存成功！");
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("保存失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "保存失败！");
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * 查询用户对应的角色列表
     *
     * @return
     */
    public String findRoleListByUserid() {
        try {
            String userName = form.getUserInfoVO().getUsername();
            String operate = request.getParameter("operate");//页面通知的表格状态
            // An operate value of exactly "clearData" sets result to an empty list without calling
            // any service, which blanks the grid; an absent or different value runs the paged
            // query.
            if(operate!=null&&operate.equals("clearData")){//如果请求状态为清空表格中的数据则将所有的值清空
                result=new ArrayList<Object>();
            }else{
                AuthorizationParam authorizationParam = new AuthorizationParam();
                authorizationParam.setMenuCode(form.getTheCurrentPageMenuCode());
                authorizationParam.setUserId(UserUtil.getCurrentUser().getUserName());
                Pagination pagination = new Pagination();
                pagination.setCurrentPage(page);
                // As in findUserList, only page and rows are copied, so sort and order are not
                // passed.
                pagination.setPageSize(rows);
                result = permissionSetService.findRoleListByUserName(userName, authorizationParam,pagination);
            }
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取角色列表失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "获取角色列表失败！");
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * 用户选择角色分配完毕后的保存方法
     *
     * @return
     */
    public String saveUserSetRole() {
        try {
            String roleids = form.getSelIds();
            String userName = form.getUserInfoVO().getUsername();
            // The selected role ids arrive comma-separated, for example "3,7" becomes ["3","7"],
            // and are saved for the username in the form's userInfoVO.
            String[] roleid = roleids.split(",");
            permissionSetService.addUserRole(userName, roleid);
            result = MessageUtil.alertMessageByCode(true, "", "保存成功！");
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("保存失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "保存失败！");
            e.printStackTrace();
        }
        return "success";
    }
    
    /**
     * 查询按钮对应的数据权限
     *
     * @return
     */
    public String findButtonByRoleMenu() {
        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            String menuCode = form.getMenuVO().getCode();
            // This lookup passes the current user's department code rather than the user name used
            // by the other handlers.
            result = permissionSetService.findButtonByRoleMenu(roleId, menuCode,UserUtil.getCurrentUser().getDeptCode());
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取权限数据失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "获取权限数据失败！");
            e.printStackTrace();
        }
        return "success";
    }
    
    /**
     * 按钮数据权限设置方法
     *
     * @return
     */
    public String saveButtonSetAuthroty() {

        try {
            String roleId = new StringBuilder().append(form.getRoleInfoVO().getId()).toString();
            String menuId = new StringBuilder().append(form.getMenuVO().getId()).toString();
            String buttonCode=form.getButtonCode();
            String dataCodes = form.getCodes();
            // A button's data range is always stored with the DATA_ORG_DEFINE setting. The codes
            // are split without the blank check used in saveRoleMenuSetAuthroty, so an empty codes
            // string gives a single empty code, [""].
            RowParam rowParam = new RowParam();
            rowParam.setMenuId(menuId);
            rowParam.setRoleId(roleId);
            rowParam.setButtonCode(buttonCode);
            rowParam.setDataCode(dataCodes.split(","));
            rowParam.setDefaultSet(AppConstant.DATA_ORG_DEFINE);
            permissionSetService.saveButtonDataRange(rowParam);
            result = MessageUtil.alertMessageByCode(true, "", "保存成功！");
        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("保存失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "保存失败！");
            e.printStackTrace();
        }
        return "success";
    }
    
    /**
     * 加载按钮数据类型列表方法
     *
     * @return
     */
    public String findAuthorityByMenuButtonCode() {

        try {

            // Calls the findRoleMenuDataRange overload that takes the button VO and
            // setButtonOrgCode in place of the separate role, menu and type strings.
            result = permissionSetService.findRoleMenuDataRange(form.getPermissionRoleMenuButtonVO(), form.getSetButtonOrgCode());

        } catch (UnCheckedException e) {
            result = MessageUtil.alertMessageByCode(false, "", new StringBuilder("获取菜单数据类型列表失败！").append(e.getMessage()).toString());
        } catch (Exception e) {
            result = MessageUtil.alertMessageByCode(false, "", "获取菜单数据类型列表失败！");
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * Returns a new map on each call, holding only the "id" and "text" keys, so callers that need
     * more keys, such as "selected", must build their own map.
     */
    private Map<String, String> creatHashMap(String id, String text) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("text", text);
        return map;
    }

    /**
     * The four services are supplied through these setters, and each handler uses its service with
     * no null check, so all four must be set before the first request.
     */
    public UserInfoService getUserInfoService() {
        return userInfoService;
    }

    public void setUserInfoService(UserInfoService userInfoService) {
        this.userInfoService = userInfoService;
    }

    public PermissionSetService getPermissionSetService() {
        return permissionSetService;
    }

    public void setPermissionSetService(PermissionSetService permissionSetService) {
        this.permissionSetService = permissionSetService;
    }

    public MenuService getMenuService() {
        return menuService;
    }

    public void setMenuService(MenuService menuService) {
        this.menuService = menuService;
    }

    public OrgInfoService getOrgInfoService() {
        return orgInfoService;
    }

    public void setOrgInfoService(OrgInfoService orgInfoService) {
        this.orgInfoService = orgInfoService;
    }

}
