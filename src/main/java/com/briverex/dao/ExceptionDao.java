package com.briverex.dao;

import com.briverex.model.pojo.ExceptionInfo;
import com.briverex.model.vo.ExceptionInfoVO;
import com.briverex.model.vo.ExceptionTypeVO;

public interface ExceptionDao extends BaseDao<ExceptionInfo> {
    /**
     * 查询异常类型列表(根据Id)
     * @param typeId
     * @return 异常类型VO
     */
    ExceptionTypeVO findExceptionType(int typeId);

    /**
     * 根据Code查询异常(Multilingual)
     * @param code
     * @return
     */
    ExceptionInfoVO findExceptionByCode(String code);
    /**
     * 添加异常信息
     * @param exceptionInfo
     */
    void addException(ExceptionInfoVO exceptionInfo);
    /***
     * 修改异常信息
     * @param exceptionInfo
     */
    void modifyException(ExceptionInfoVO exceptionInfo);
    /**
     * 删除异常信息
     * @param id
     */
    void deleteException(String id);
}
