/*
 * Reads and writes exception definitions and their types. Entities are turned into VOs, and VOs
 * back into entities, with Spring's BeanUtils.copyProperties. The type relation, which
 * copyProperties does not fill, is carried separately as a numeric typeId on ExceptionInfoVO.
 */
package com.briverex.dao.impl;

import com.briverex.dao.ExceptionDao;
import com.briverex.model.pojo.ExceptionInfo;
import com.briverex.model.pojo.ExceptionType;
import com.briverex.model.vo.ExceptionInfoVO;
import com.briverex.model.vo.ExceptionTypeVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 异常
 *
 */
public class ExceptionDaoImpl extends BaseDaoImpl<ExceptionInfo> implements ExceptionDao {

    /**
     * Returns an empty ExceptionTypeVO, never null, when no type has this id. The int id is
     * concatenated into the query text.
     */
    @SuppressWarnings("unchecked")
    public ExceptionTypeVO findExceptionType(int id) {
        ExceptionTypeVO exceptionTypeVO = new ExceptionTypeVO();
        List<ExceptionType> exceptionTypes = new ArrayList<ExceptionType>();
        String hql = "select e from ExceptionType e where e.id=" + id;
        exceptionTypes = getCurrentSession().createQuery(hql).list();

        if (exceptionTypes != null && exceptionTypes.size() > 0) {
            ExceptionType exceptionType = new ExceptionType();
            exceptionType = exceptionTypes.get(0);
            BeanUtils.copyProperties(exceptionType, exceptionTypeVO);
        }

        return exceptionTypeVO;
    }

    @SuppressWarnings("unchecked")
    public ExceptionInfoVO findExceptionByCode(String code) {
        String hql = "select e from ExceptionInfo e where e.code=?0";
        List<ExceptionInfo> exceptions = getCurrentSession().createQuery(hql).setString("0", code).list();
        ExceptionInfoVO exceptionVO = new ExceptionInfoVO();
        if (exceptions.isEmpty()) {
            return exceptionVO;
        }
        ExceptionInfo exception = exceptions.get(0);
        BeanUtils.copyProperties(exception, exceptionVO);

        exceptionVO.setTypeId(exception.getExceptionType().getId());

        return exceptionVO;
    }

    public void addException(ExceptionInfoVO exceptionInfoVO) {
        ExceptionInfo exceptionInfo = new ExceptionInfo();
        BeanUtils.copyProperties(exceptionInfoVO, exceptionInfo);

        ExceptionType exceptionType = new ExceptionType();
        // Builds an ExceptionType holding only an id so the saved row refers to the existing type
        // by typeId.
        exceptionType.setId(exceptionInfoVO.getTypeId());
        exceptionInfo.setExceptionType(exceptionType);

        this.save(exceptionInfo);
    }

    /**
     * Builds a fresh entity from the VO and passes it to update, so the VO must carry the id of
     * the row to change. The type is linked by id as in addException.
     */
    public void modifyException(ExceptionInfoVO exceptionInfoVO) {
        ExceptionInfo exceptionInfo = new ExceptionInfo();
        BeanUtils.copyProperties(exceptionInfoVO, exceptionInfo);

        ExceptionType exceptionType = new ExceptionType();
        exceptionType.setId(exceptionInfoVO.getTypeId());
        exceptionInfo.setExceptionType(exceptionType);

        this.update(exceptionInfo);
    }

    public void deleteException(String id) {
        // The id string is parsed as a long. A non-numeric value throws NumberFormatException
        // before delete runs.
        this.delete(ExceptionInfo.class, Long.parseLong(id));
    }

}
