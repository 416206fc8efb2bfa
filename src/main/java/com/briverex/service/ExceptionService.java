package com.briverex.service;

import com.briverex.model.vo.ExceptionInfoVO;
import com.briverex.model.vo.ExceptionTypeVO;

/**
 * 异常管理服务接口
 */

public interface ExceptionService {
	/**
	 * 根据异常类别查找异常信息
	 * @param type
	 * @return
	 */
	public ExceptionTypeVO findExceptionType(int type);
	
	/**
	 * 根据代号查找异常信息
	 * @param code
	 * @return
	 */
	public ExceptionInfoVO findExceptionByCode(String code);
	
	/**
	 * 添加异常信息
	 * @param vo
	 */
	public void addException(ExceptionInfoVO vo);
	
	/**
	 * 修改异常信息
	 * @param vo
	 */
	public void modifyException(ExceptionInfoVO vo);
	
	/**
	 * 删除异常信息
	 * @param id
	 */
	public void deleteException(String id);
}
