package com.briverex.service;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.UserInfoVO;

import java.util.List;

/**
 * 权限验证接口。
 * 菜单、按钮、数据权限的验证。
 */

public interface AuthorizationService {

	/**
	 * 获取当前用户拥有权限的菜单列表的编码，格式为：'1','2','5'
	 * @return
	 * @throws UnCheckedException 
	 */
	public String findAuthorizationMenus(UserInfoVO vo) throws UnCheckedException;
	
	/**
	 * 精确定位权限
	 */
	public String findAuthorizationMenusCompleteHQL(UserInfoVO vo);
	/**
	 * 验证是否拥有菜单权限
	 * @param userId
	 * @param menuCode
	 * @return
	 */
	public boolean isAuthorizationMenu(String userId, String menuCode);
	
	/**
	 * 验证是否拥有按钮权限
	 * @param userId
	 * @param menuCode
	 * @param buttonCode
	 * @return
	 */
	public boolean isAuthorizationButton(String userId, String menuCode, String buttonCode);
	
	/**
	 * 通过用户角色查询流程配置用户
	 */
	public List<Object>findFlowUserByRole(AuthorizationParam param);
	
	/**
	 * 精确定位查询数据
	 */
	public String findAuthorizationCompleteHQL(AuthorizationParam param);
	
	/**
	 * 返回数据权限范围，报表中数据范围权限显示
	 * @param param
	 * @return
	 */
	public List<Object> findAuthorizationDataRangeForShow(AuthorizationParam param);
	
	/**
	 * 返回数据权限范围，报表中数据范围权限显示
	 * @param param
	 * @return
	 */
	public List<Object> findAuthorizationDataRange(AuthorizationParam param);
	
	/**
	 * 验证字段是否在可查询列表中。
	 * @param code
	 * @param param
	 * @return
	 */
	public boolean isAuthorizationData(String code, AuthorizationParam param);
	
	/**
	 * 用于从Table表中查询字段   dataType dateTime
	 * @param param
	 * @return where语句 checked = 0||createTime>= ....
	 */
	public String findAuthorizationCompleteSQL(AuthorizationParam param);
	
	/**
	 *
	 * 返回数据权限范围单位信息，仅限于行权限
	 * @param param
	 * @return
	 */
	public List<Object> findAuthorizationUnit(AuthorizationParam param);
	
}
