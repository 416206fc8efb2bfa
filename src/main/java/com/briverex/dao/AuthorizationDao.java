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

    public boolean isAuthorizationButton(String roleCode, String menuCode, String buttonCode);

    public String findAuthorizationCompleteHQL(AuthorizationParam authorizationParam);

    public List findAuthorizationDataRange(AuthorizationParam authorizationParam);

    public List<Object>  findFlowUser(AuthorizationParam authorizationParam);

    /**
     * @param dataTypeCode
     * @return PermissionDatatypeVO
     * @Title findDataType
     */
    public PermissionDatatypeVO findDataType(String dataTypeCode);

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
     * @param sessionUserCode
     * @param fieldValue
     * @param defaultSet
     * @param orgCode
     * @return List
     * @Title getAuthorizationDatas
     */
    public List<Object> getAuthorizationDatas(String sessionUserCode, String fieldValue, String defaultSet, long orgCode);

    /**
     * @param datas
     * @param pdType
     * @param fieldValue
     * @return String
     * @Title getAuthorizationDataLevels
     * @Description 取所有有权限的dataLevel
     */
    public String getAuthorizationDataLevels(List<Object> datas, PermissionDatatypeVO pdType, String fieldValue);

    /**
     * @param userCode
     * @param menuCode
     * @param proclaimedCode
     * @return List
     * @Title getMenuDefalutSet
     * @Description 获取功能菜单的默认权限
     */
    public List<Object> getMenuDefalutSet(String userCode, String menuCode, long proclaimedCode);

    /**
     * @param userCode
     * @param menuCode
     * @return String
     * @Title getDefalutOrgcode
     */
    public String getDefalutOrgcode(String userCode, String menuCode);

    /**
     * @param roleCode
     * @param menuCode
     * @return String
     * @Title getMenuRole
     */
    public String getMenuRole(String roleCode, String menuCode);

    /**
     * @param userCode
     * @return List
     * @Title getAuthorizationDataList
     * @Description 获取授权给userCode用户的所有授权
     */
    public List<Object> getAuthorizationDataList(String userCode);

    /**
     * @param fieldValue
     * @param pdType
     * @Title getCodeLevel
     */
    public String getCodeLevel(String fieldValue, PermissionDatatypeVO pdType);

    /**
     * @param roleCode
     * @param orgCode
     * @param flowCode
     * @return List
     * @Title getFLowUserByRole
     */
    public List<Object> getFLowUserByRole(String roleCode, String orgCode, String flowCode);

    /**
     * @param codes
     * @param userCode
     * @param pdType
     * @param flowCode
     * @return List
     * @Title getAuthorizationFlowDatas
     */
    public List<Object> getAuthorizationFlowDatas(String[] codes, String userCode, PermissionDatatypeVO pdType, String flowCode) ;

    /**
     * @param authParam
     * @param pdType
     * @return List
     * @Title getAuthorizationFlowDatas
     */
    public List<Object> getAuthorizationFlowDatas(AuthorizationParam authParam, PermissionDatatypeVO pdType);
}
