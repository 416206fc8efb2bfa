package com.briverex.dao;

import com.briverex.model.pojo.PermissionDataRange;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PermissionDatatypeVO;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;

/**
 * @Package com.briverex.dao
 * @ClassName AuthorizationDao
 */
public interface AuthorizationDao extends BaseDao<PermissionDataRange> {

    public String findAuthorizationMenus(UserInfoVO userInfoVO);

    public String findAuthorizationMenusCompleteHQL(UserInfoVO userInfoVO);

    public boolean isAuthorizationMenu(String userCode, String menuCode);

    public boolean isAuthorizationButton(String userId, String menuCode, String buttonCode);

    public String findAuthorizationCompleteHQL(AuthorizationParam authorizationParam);

    public List findAuthorizationDataRange(AuthorizationParam authorizationParam);

    public List<Object>  findFlowUser(AuthorizationParam authorizationParam);

    /**
     * @param menuCode
     * @return PermissionDatatypeVO
     * @Title findDataType
     */
    public PermissionDatatypeVO findDataType(String menuCode);

    /**
     * @param userCode
     * @param menuCode
     * @param buttonCode
     * @return String
     * @Title getButtonRole
     * @Description 根据当前登录用户的权限和按钮代码，取该用户所拥的按钮编辑角色
     */
    public String getButtonRole(String userCode, String menuCode, String buttonCode);

    /**
     * @param roles
     * @param menuCode
     * @param buttonCode
     * @param typeId
     * @return List
     * @Title getAuthorizationDatas
     */
    public List<Object> getAuthorizationDatas(String roles, String menuCode, String buttonCode, long typeId);

    /**
     * @param datas
     * @param pdType
     * @param levelName
     * @return String
     * @Title getAuthorizationDataLevels
     * @Description 取所有有权限的dataLevel
     */
    public String getAuthorizationDataLevels(List<Object> datas, PermissionDatatypeVO pdType, String levelName);

    /**
     * @param roles
     * @param menuCode
     * @param typeId
     * @return List
     * @Title getMenuDefalutSet
     * @Description 获取功能菜单的默认权限
     */
    public List<Object> getMenuDefalutSet(String roles, String menuCode, long typeId);

    /**
     * @param userCode
     * @param defalutLevel
     * @return String
     * @Title getDefalutOrgcode
     */
    public String getDefalutOrgcode(String userCode, String defalutLevel);

    /**
     * @param userId
     * @param menuCode
     * @return String
     * @Title getMenuRole
     */
    public String getMenuRole(String userId, String menuCode);

    /**
     * @param hql
     * @return List
     * @Title getAuthorizationDataList
     * @Description 按hql获取用户的所有授权
     */
    public List<Object> getAuthorizationDataList(String hql);

    /**
     * @param fieldValue
     * @param pdType
     * @Title getCodeLevel
     */
    public String getCodeLevel(String fieldValue, PermissionDatatypeVO pdType);

    /**
     * @param roleCode
     * @param defalutLevel
     * @param level
     * @return List
     * @Title getFLowUserByRole
     */
    public List<Object> getFLowUserByRole(String roleCode, String defalutLevel, String level);

    /**
     * @param roleId
     * @param menuCode
     * @param pdType
     * @param level
     * @return List
     * @Title getAuthorizationFlowDatas
     */
    public List<Object> getAuthorizationFlowDatas(String[] roleId, String menuCode, PermissionDatatypeVO pdType, String level) ;

    /**
     * @param authParam
     * @param pdType
     * @return List
     * @Title getAuthorizationFlowDatas
     */
    public List<Object> getAuthorizationFlowDatas(AuthorizationParam authParam, PermissionDatatypeVO pdType);
}
