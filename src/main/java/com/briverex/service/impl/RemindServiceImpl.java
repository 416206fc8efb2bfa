/*
 * Builds a user's reminder list for an organisation. Each menu code that has a reminder definition
 * is checked with a query limited by the user's authorization SQL. Every reminder with at least
 * one result row becomes one JSON entry: the message, with its count filled in, maps to a JSON
 * string that describes the menu link. The three collaborators are set through setters before use.
 */
package com.briverex.service.impl;

import com.briverex.dao.MenuDao;
import com.briverex.dao.RemindDao;
import com.briverex.model.pojo.Menu;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.RemindVO;
import com.briverex.service.AuthorizationService;
import com.briverex.service.RemindService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class RemindServiceImpl implements RemindService {
	
	private RemindDao remindDao;
	private MenuDao menuDao;
	private AuthorizationService authorizationService;
	
	
	public AuthorizationService getAuthorizationService() {
		return authorizationService;
	}
	public void setAuthorizationService(AuthorizationService authorizationService) {
		this.authorizationService = authorizationService;
	}
	public RemindDao getRemindDao() {
		return remindDao;
	}
	public void setRemindDao(RemindDao remindDao) {
		this.remindDao = remindDao;
	}
	public MenuDao getMenuDao() {
		return menuDao;
	}
	public void setMenuDao(MenuDao menuDao) {
		this.menuDao = menuDao;
	}
	@Override
	public JSONObject findRemindByUser(List<String> menuCodes,String orgCode,AuthorizationParam authorizationParam) {
		List<RemindVO> remindVOs=new ArrayList<RemindVO>();
		RemindVO remindVO=null;
		for(String code:menuCodes){
			// A null result means no reminder is defined for this code and organisation, so the
			// code is skipped.
			if((remindVO=remindDao.findRemindVOByCode(code,orgCode))!=null){
				remindVOs.add(remindVO);
			}
		}
		JSONObject jo=new JSONObject();
		for(RemindVO vo:remindVOs){
			// This changes the caller's authorizationParam. The menu code set here is the one the
			// authorization SQL is built for, so after return the parameter holds the last
			// reminder's code.
			authorizationParam.setMenuCode(vo.getMenuCode());
			String sql=authorizationService.findAuthorizationCompleteSQL(authorizationParam);
			
			List<Object> list=remindDao.findObjectByRemindVO(vo,sql,authorizationParam.getUserId());
			if(!list.isEmpty()){
				String urlJo=getUrlByCode(vo.getMenuCode());
				// For example, "You have @d tasks" with 3 rows becomes "You have 3 tasks".
				// replaceAll reads "@d" as a regex, and two reminders that produce the same text
				// share one key.
				jo.put(vo.getMassage().replaceAll("@d", String.valueOf(list.size())),urlJo);
			}
		}
		return jo;
	}
	
	private String getUrlByCode(String menuCode){
		Menu menu=menuDao.findMenuByCode(menuCode);
		// For address "a/b.action" and code "M01" the url is
		// "../layout/workSpace.action?href=a/b.action?theCurrentPageMenuCode=M01"; values are
		// appended without URL encoding.
		String url=new StringBuilder("../layout/workSpace.action?href=").append(menu.getAddress()).append("?theCurrentPageMenuCode=").append(menuCode).toString();
		String title=menu.getName();
		JSONObject jo=new JSONObject();
		jo.put("url", url);
		jo.put("title", title);
		jo.put("menuCode", menuCode);
		return jo.toString();
	}
}
