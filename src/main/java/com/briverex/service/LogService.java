package com.briverex.service;

import com.briverex.model.vo.LogVO;
import com.briverex.model.vo.PaginationVO;

/**
 * 日志服务接口
 */
public interface LogService {
	/** 新增日志信息 */
	public long addLog(String action, String desc, String menuCode, String oparateCode, String result);
	
	/**
	 * 将浏览页面、查询、查看和导出等操作记录日志中
	 * @param vo
	 */
	public long addLog(LogVO vo);
	
	/**
	 * 更新日志信息于记录日志下
	 * @param id
	 */
	public void updateLog(long id);
	
    /** 根据查询条件得到所有日志信息(有分页功能) */
    public PaginationVO findLogListByPage(LogVO vo, int rows, int page);
}
