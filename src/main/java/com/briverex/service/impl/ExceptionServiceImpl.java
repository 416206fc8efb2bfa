/*
 * Exposes lookup, add, update and delete of exception records by forwarding each call unchanged to
 * an ExceptionDao. Nothing is checked or transformed here, and any result is the DAO's own. The
 * DAO must be injected through setExceptionDao first.
 */
package com.briverex.service.impl;

import com.briverex.dao.ExceptionDao;
import com.briverex.model.vo.ExceptionInfoVO;
import com.briverex.model.vo.ExceptionTypeVO;
import com.briverex.service.ExceptionService;

public class ExceptionServiceImpl implements ExceptionService {

	private ExceptionDao exceptionDao;

	public ExceptionDao getExceptionDao() {
		return exceptionDao;
	}

	public void setExceptionDao(ExceptionDao exceptionDao) {
		this.exceptionDao = exceptionDao;
	}

	@Override
	public ExceptionTypeVO findExceptionType(int id) {
		return exceptionDao.findExceptionType(id);
	}

	@Override
	public ExceptionInfoVO findExceptionByCode(String code) {
		return exceptionDao.findExceptionByCode(code);
	}

	@Override
	public void addException(ExceptionInfoVO exceptionInfoVO) {
		exceptionDao.addException(exceptionInfoVO);
	}

	@Override
	public void modifyException(ExceptionInfoVO exceptionInfoVO) {
		exceptionDao.modifyException(exceptionInfoVO);
	}

	@Override
	public void deleteException(String id) {
		exceptionDao.deleteException(id);
	}
}
