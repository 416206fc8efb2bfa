package com.briverex.dao;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.PropertyCode;
import com.briverex.model.vo.PropertyCodeVO;
import com.briverex.model.vo.PropertyTypeVO;

import java.util.List;
import java.util.TreeMap;

/**
 * 属性代码集Dao接口
 *
 */
public interface PropertyCodeDao extends BaseDao<PropertyCode> {

    //根据编码查询
    List<PropertyCodeVO> findPropertyCodeByType(String pCode, String typeCode, String unitCode);

    //根据编码查询
    List<PropertyCodeVO> findPropertyCodeByType(String typeCode, String unitCode);

    //根据编码查询属性树
    List<PropertyCodeVO> findPropertyCodeTree(String levelCode, String unitCode, String typeCode);

    //修改单位中的单位状态,包括正式、试用、预备、停用、调离
    void modifyStates(String[] codes, PropertyCodeVO propertyCode);

    //往上查找状态
    List<PropertyCodeVO> findPropertyStatus(String[] codes);

    //查询父编码下的最大层级
    String queryMaxLevelByPCode(String pCode, String typeCode);

    //根据属性类型编码查找属性类型对象
    PropertyTypeVO findPropertyTypeByCode(String code);

    //取最大code编码
    String queryMaxCode();

    //新增属性
    void addPropertyCode(PropertyCodeVO codeVo);

    //根据编码修改属性
    void modifyPropertyCode(PropertyCodeVO codeVo);

    //根据层级修改父级的属性状态
    void modifyPropertyTreeStateToClosed(String code);

    //根据code修改元素顺序码
    void modiftyPropertySeqNo(String code, int seqNo);

    //查询单位
    List<String> findUnit();

    //根据code查属性名称
    List<String> findPropertyCodeByType(int typeId);

    //根据textState查key值
    TreeMap<String, String> findPropertyCodeByType(String typeCode);

    //根据类型查找属性
    List<PropertyCodeVO> queryPropertyCodeByType(String typeCode, String unitCode, String share);

    /**
     * 根据自定义编码和类型id查询属性集
     *
     * @param customCode
     * @param id
     * @return
     */
    int countByCustomCodeAndTypeCode(String customCode, long id, String typeCode);

    /**
     * 查询属性集出最大序号(显示顺序)
     *
     * @param typeCode
     * @param parentCode
     * @return
     */
    int getMaxSequence(String typeCode, String parentCode);

    /**
     * 通过属性编码，取得该属性的自定义编码
     *
     * @param code
     * @return
     */
    String getCustomCodeByCode(String code);

    /**
     * The extra query values are typed only as List<Object>, so the compiler cannot catch elements
     * of the wrong type.
     */
    List<PropertyCodeVO> findPropertyCodeByAuthorization(String typeCode, List<Object> units);

    /**
     * The two code arguments are both Strings, so swapping them still compiles; keep code
     * first. The params list is as untyped as above.
     */
    List<PropertyCodeVO> findRelativeCode(String code, String typeCode, List<Object> units);

    /**
     * 查询属性树信息
     *
     * @param type
     * @param pCode
     * @return
     * @throws UnCheckedException
     */
    List<PropertyCodeVO> findPropertyTreeByType(String type, String pCode, String unit) throws UnCheckedException;

    /**
     * 根据数据代码查询数据名称
     *
     * @param dataCode
     * @return
     */
    String findNameByCode(String dataCode);

    /**
     * Both this and findNameByCode take a single String, so the compiler cannot tell a custom code
     * from a data code. Choose the method by which kind of code the caller holds.
     */
    String findNameByCustomCode(String customCode);

    /**
     * Both arguments are Strings, so the compiler does not check their order.
     */
    String getRelativeCodeOfCode(String code, String typeCode);

    /**
     * 获取指定分类指定机构的属性值
     * @param typeCode  类型代码
     * @param orgCode   机构代码
     * @return
     */
    List<PropertyCodeVO> findByTypeOrg(String typeCode, String orgCode);

    /**
     * 更新属性值信息
     *
     * @param propertyCode 属性集对象
     * @return
     */
    int updatePropertyValueByCode(PropertyCode propertyCode);

    /**
     * 更新使用状态
     *
     * @param propertyCode 属性集对象
     * @return
     */
    int updatePropertyStatusByCode(PropertyCode propertyCode);

}
