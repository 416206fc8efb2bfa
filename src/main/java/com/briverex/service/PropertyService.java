package com.briverex.service;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.PropertyCode;
import com.briverex.model.pojo.PropertyType;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.PropertyCodeVO;
import com.briverex.model.vo.PropertyTypeVO;
import com.briverex.model.vo.TreeNodeVO;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * listPropertyCode has three overloads. One is paged, with Pagination and menuCode. One takes pCode
 * and menuCode. One filters by unit and share. The two String-only forms differ only in argument
 * count. findPropertyCodeByType returns a TreeMap with one argument and a List with an
 * AuthorizationParam. A final on an interface parameter, as in copyDataValue, does not bind
 * implementations.
 */
public interface PropertyService {
	/** 属性类别树
	 * @return {@link TreeNodeVO}*/
	List<TreeNodeVO> listPropertyType(PropertyTypeVO vo);

	/**
	 * 取得性属列表
	 * @param typeCode
	 * @param pCode
	 * @param pagination
	 * @param menuCode
	 * @return
	 */
	PaginationVO listPropertyCode(String typeCode, String pCode, Pagination pagination,String menuCode );
	
	/**
	 * 取得性属列表
	 * @param pCode
	 * @param menuCode
	 * @return
	 * @throws UnCheckedException 
	 */
	List<PropertyCodeVO> listPropertyCode(String typeCode, String pCode, String menuCode) throws UnCheckedException;
	
	/**
	 * 取得性属树
	 * @param pCode
	 * @param typeCode
	 * @param menuCode
	 * @return
	 */
	List<TreeNodeVO> getPropertyNodeByType(String pCode, String typeCode,String menuCode);
	
	/**修改状态 */
	boolean modifyPropertyCode(PropertyCodeVO property, AuthorizationParam param) throws UnCheckedException;
	
	/** 得到当前类别信息 */
	PropertyTypeVO findPropertyTypeByCode(String code) throws UnCheckedException;
	
	/** 属性数值保存 */
	boolean addPropertyCode(PropertyCodeVO property, AuthorizationParam param);
		
	/** 得到所有属性状态及其分类 */
	List<PropertyTypeVO> findPropertyType();
	
	/**
	 * 通过父类别得到列表
	 * @deprecated
	 * @param parentId
	 * @param user
	 * @return
	 */
	@Deprecated
	List<PropertyCodeVO> findPropertyCodeByParentCode(String parentId, UserInfo user);
	
	/**
	 * 查询当前类别下的属性数值树形列表
	 * @deprecated
	 * @param vo
	 * @param user
	 * @return
	 */
	@Deprecated
	List<PropertyCodeVO> findPropertyCode(PropertyCodeVO vo, UserInfo user);
	
	/**
	 * 通过分类ID取得信息
	 * @deprecated
	 * @param relationId
	 * @param user
	 * @return
	 */
	@Deprecated
	List<PropertyCodeVO> findPropertyCodeByRelationId(int relationId, UserInfo user);
	
	/**删除属性数值
	 * @param ids */
	void delPropertyCode(int[] ids);
	
	/** 修改属性状态 
	 * @param code
	 * @param status
	 * @throws UnCheckedException */
	boolean modifyPropertyCodeStatus(String[] code, String status, String units, AuthorizationParam param) throws UnCheckedException;

	/**
	 *	再次修改用来 引用状态为 否
	 * @param code
	 * @return
	 */
	List<PropertyCodeVO> findPropertyStatus(String[] code) throws UnCheckedException;
	/**
	 *  @return
	 */
	List<PropertyType> findType() throws UnCheckedException;
	
	/**复制属性数值
	 * @param ids */
	void copyDataValue(int[] ids, final String unitCode);
	
	/**
	 * Returns plain strings rather than VOs and declares UnCheckedException, so callers must
	 * handle it explicitly.
	 */
	List<String> findUnit() throws UnCheckedException;
	
	/** 通过类别查询属性值 */
	TreeMap<String, String> findPropertyCodeByType(String typeCode);
	
	/** 查询属性数值每层关系封装到VO对象角度
	 * @param share */
	List<PropertyCodeVO> listPropertyCode(String typeCode, String menuCode, String unit , String share) throws UnCheckedException;
	
	/**
	 * Deprecated by annotation only, with no javadoc tag. Callers get a compiler warning but no
	 * named replacement.
	 */
	@Deprecated
	List<Map<String, String>> findTypeMap() throws UnCheckedException;
	
	/**验证属性数值名称是否重复*/
	boolean isSameCodeInType(String customCode, long id, String typeCode);
	
	/**
	 * 遍历当前机构下的所有机构类型为研究机构的机构信息
	 * @param param
	 * @return
	 * @throws UnCheckedException
	 */
	List<PropertyCodeVO> findPropertyTreeByType(String typeCode, String pCode, AuthorizationParam param) throws UnCheckedException;
	
	/**
	 * 查询机构树形展示
	 * @param type
	 * @param pCode
	 * @param param
	 * @return
	 * @throws UnCheckedException
	 */
	List<TreeNodeVO> findPropertyTreeByLevel(String type, String pCode, AuthorizationParam param)
			throws UnCheckedException;
	/**
	 * 通过机构标签返回分类获得当前类别树结构
	 * @param typeCode
	 * @return
	 */
	List<TreeNodeVO> getAllPropertyNodeByType(String typeCode,AuthorizationParam param);
	
	/**
	 * 通过类别获取数据
	 * @param typeCode
	 * @param param
	 * @return
	 */
	List<PropertyCodeVO> findPropertyCodeByType(String typeCode, AuthorizationParam param);
	
	/**
	 * 根据属性值param查询对应的relativeCode属性值
	 * @param typeCode
	 * @param relativeCode
	 * @param param
	 * @return
	 */
	List<PropertyCodeVO> findRelativeCodeByCode(String typeCode, String relativeCode, AuthorizationParam param);
	
	/**
	 * 根据相对码查询对应的属性代码
	 * @param relativeCode
	 * @return
	 */
	List<TreeNodeVO> findCodeByRelativeCode(String typeCode, String relativeCode, AuthorizationParam param);
	
	/**
	 * 根据属性代码查询属性名称
	 * @param code
	 * @return
	 */
	String findNameByCode(String code);
	
	/**
	 * 根据题目码查询题目名称
	 * @param customCode
	 * @return
	 */
	String findNameByCustomCode(String customCode);

	/**
	 * Takes no AuthorizationParam, unlike the other type lookups, so results cannot depend on the
	 * caller's permissions passed in.
	 */
	List<PropertyCodeVO> findByTypeOrg(String typeCode, String unitCode);

	/**
	 * 此方法是修改需求联动属性值的方法
	 * @param propertyCode
	 */
    int updatePropertyValueByCode(PropertyCode propertyCode);
}
