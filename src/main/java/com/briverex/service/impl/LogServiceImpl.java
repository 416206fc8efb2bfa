/*
 * Writes and queries operation log records through a LogDao. addLog stamps the current date, a
 * start time, the current user and IP, and the menu id found from a menu code. It returns the new
 * record's id, or -1 when anything fails. updateLog then writes the current time as the end time
 * for that id, so a caller logs before an action and updates after it succeeds. findLogListByPage
 * pairs a count query with a page query and maps the stored entities to view objects.
 */
package com.briverex.service.impl;

import com.briverex.dao.LogDao;
import com.briverex.model.pojo.LogInfo;
import com.briverex.model.pojo.Menu;
import com.briverex.model.pojo.user.UserInfo;
import com.briverex.model.vo.LogVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.service.LogService;
import com.briverex.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LogServiceImpl implements LogService {
	protected static final Logger log = LogManager.getLogger(LogServiceImpl.class);
	private LogDao logDao;

	public LogDao getLogDao() {
		return logDao;
	}

	public void setLogDao(LogDao logDao) {
		this.logDao = logDao;
	}

	/**
	 * 添加日志记录
	 *
	 * @param action
	 *            log的action标志
	 * @param desc
	 *            log的描述信息
	 * @param menuCode
	 *            log关联的菜单编码
	 * @param oparateCode
	 *            log的opType标志
	 */
	@Override
	public long addLog(String action, String desc, String menuCode, String oparateCode, String result) {
		// The guard skips building the debug string when debug logging is off.
		if (log.isDebugEnabled())
			log.debug("addLog(action:" + action + ",desc:" + desc + ",menuCode:" + menuCode + ",opType:" + oparateCode + ")");
		try {

			// Formatters are created per call rather than shared, because SimpleDateFormat keeps
			// mutable state.
			SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss");

			LogInfo logInfo = new LogInfo();

			// A single Date feeds both formatters, so the date and the start time describe the
			// same instant.
			Date curDate = new Date();
			// 获取操作时间 yyyy-MM-dd
			String operate_date = sdf_date.format(curDate);
			// 获取操作开始时间 HH:mm:ss
			String start_time = sdf_time.format(curDate);

			// 获取操作用户
			UserInfo user = new UserInfo();
			user.setId(UserUtil.getCurrentUser().getId());
			user.setUsername(UserUtil.getCurrentUser().getUserName());

			// ip地址
			String operate_ip = UserUtil.getCurrentUser().getIp();
			System.out.println("operate_ip:" + operate_ip);

			Menu menu = new Menu();
			// The menu entity carries only the id looked up from menuCode; no other menu field is
			// set.
			menu.setId(logDao.getMenuId(menuCode));

			logInfo.setAction(action);
			logInfo.setComments(desc);
			logInfo.setMenuID(menu);
			logInfo.setOparateCode(oparateCode);
			logInfo.setOperateIP(operate_ip);
			// OperateTime holds only the yyyy-MM-dd part; the HH:mm:ss start goes into StartTime,
			// and updateLog fills in the end time.
			logInfo.setOperateTime(operate_date);
			logInfo.setOperateUser(user);
			logInfo.setResult(result);
			logInfo.setStartTime(start_time);

			return logDao.addLog(logInfo);

		} catch (Exception e) {
			// Every exception, including a missing current user or a DAO failure, is logged and
			// swallowed. The method then returns -1, so callers must check for that value instead
			// of catching.
			log.error("日志记录失败" + e.getMessage(), e);
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 添加日志记录
	 *
	 */
	@Override
	public long addLog(LogVO logVO) {
		if (log.isDebugEnabled())
			log.debug("addLog(action:" + logVO.getAction() + ",comment:" + logVO.getComments() + ",menuCode:" + logVO.getMenuName() + ",opType:" + logVO.getOparateCode() + ")");

		// The VO's menu name is passed in the menuCode position, so it must hold a value that
		// logDao.getMenuId can resolve.
		return this.addLog(logVO.getAction(), logVO.getComments(), logVO.getMenuName(), logVO.getOparateCode(), logVO.getResult());
	}

	/**
	 * 修改日志记录，只用于动作前添加日志，动作执行成功后需调用该方法刷新操作结束时间
	 *
	 * @param logId
	 *            log待更新的id
	 */
	@Override
	public void updateLog(long logId) {
		if (log.isDebugEnabled())
			log.debug("updateLog(logId:" + logId + ")");

		try {
			SimpleDateFormat sdf_time = new SimpleDateFormat("HH:mm:ss");

			// The id is not checked here; whether an unknown id fails or is ignored is left to the
			// DAO, and errors are only logged.
			logDao.updateLog(logId, sdf_time.format(new Date()));

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}
	}

	/**
	 * 根据条件分页查找所有日志记录
	 *
	 * @return PaginationVO
	 */
	@Override
	public PaginationVO findLogListByPage(LogVO logInfoVo, int rows, int page) {
		PaginationVO paginationVO = new PaginationVO();
		paginationVO.setTotal(logDao.findLogInfoCountByCondition(logInfoVo));
		// The rows and page arguments go to the DAO unchanged, so their base and meaning follow
		// the DAO.
		paginationVO.setRows(changePo2Vo(logDao.findLogInfoListByCondition(logInfoVo, rows, page)));
		return paginationVO;
	}

	private List<LogVO> changePo2Vo(List<LogInfo> logList) {
		List<LogVO> logVoList = new ArrayList<LogVO>();
		// A null DAO result stays null, while an empty list gives an empty VO list.
		if (logList == null)
			return null;
		if (logList.size() == 0)
			return logVoList;

		LogInfo logPo;
		LogVO logVo;
		Iterator<LogInfo> it = logList.iterator();
		while (it.hasNext()) {
			logPo = it.next();
			logVo = new LogVO();
			logVo.setAction(logPo.getAction());
			logVo.setComments(logPo.getComments());
			logVo.setEndTime(logPo.getEndTime());
			logVo.setId(logPo.getId());
			// Menu and user links may be null on stored records; the VO name fields stay unset in
			// that case.
			if (logPo.getMenuID() != null)
				logVo.setMenuName(logPo.getMenuID().getName());
			logVo.setOparateCode(logPo.getOparateCode());
			logVo.setOperateIP(logPo.getOperateIP());
			logVo.setOperateTime(logPo.getOperateTime());
			if (logPo.getOperateUser() != null)
				logVo.setOperateUserName(logPo.getOperateUser().getUsername());
			logVo.setResult(logPo.getResult());
			logVo.setStartTime(logPo.getStartTime());
			// The elapsed time is copied as stored; it is not computed from the start and end
			// times here.
			logVo.setTimeConSuming(logPo.getTimeConSuming());
			logVoList.add(logVo);
		}

		return logVoList;
	}

}
