/*
 * Manages the current session user's common-menu entries, keyed by user name from
 * UserUtil.getCurrentUser. The list method returns one fixed page. saveCommonMenu applies only the
 * difference between the new and old code arrays. updateCommonMenu deletes all of the user's
 * entries and saves the given codes in their place.
 */
package com.briverex.service.impl;

import com.briverex.dao.UserCommonMenuDao;
import com.briverex.model.pojo.UserCommonMenu;
import com.briverex.model.vo.MessageVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.SessionUser;
import com.briverex.service.UserCommonMenuService;
import com.briverex.util.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UserCommonMenuServiceImpl implements UserCommonMenuService{

	private UserCommonMenuDao userCommonMenuDao; 
	
	public void setUserCommonMenuDao(UserCommonMenuDao userCommonMenuDao) {
		this.userCommonMenuDao = userCommonMenuDao;
	}

	@Override
	public PaginationVO findUserCommonMenuList() {
		PaginationVO paginationVO = new PaginationVO();
		SessionUser sessionUser = UserUtil.getCurrentUser();
		// "?0" is a positional parameter bound to params[0], the user name. The empty orderby map
		// leaves ordering to the DAO.
		String condition =" and o.userName=?0";
		Object [] params ={sessionUser.getUserName()};
		HashMap<String,String> orderby =new HashMap<String,String>();
		// Only page 1 with 10 rows is returned, while total counts every matching entry, so total
		// can exceed the rows shown.
		int page = 1,rows = 10;
		
		List<UserCommonMenu> listPO = userCommonMenuDao.findAll(condition, params, orderby, page, rows);
		
		long total=userCommonMenuDao.findCount(condition, params);
		paginationVO.setRows(listPO);
		paginationVO.setTotal(total);
		return paginationVO;
	}

	@Override
	public Object saveCommonMenu(String[] menuCodes, String[] old_menuCodes) {
		String userName = UserUtil.getCurrentUser().getUserName();
		// Both arrays are copied into ArrayLists because lists from Arrays.asList reject removeAll
		// with UnsupportedOperationException.
		List<String> nList = new ArrayList<String>(Arrays.asList(menuCodes));
		List<String> oList = new ArrayList<String>(Arrays.asList(old_menuCodes));
		try {
			// 新列表中多出的添加，旧列表中多出的删除，两者可同时发生
			List<String> dList = new ArrayList<String>(oList);
			// dList must be computed before nList is reduced. Example: new [A,B], old [B,C] gives
			// dList [C] to delete and nList [A] to save. Reversing the two steps would leave B in
			// dList and delete it.
			dList.removeAll(nList);
			nList.removeAll(oList);//添加
			for(String menuCode:nList){
				UserCommonMenu userCommonMenu = new UserCommonMenu(menuCode, userName);
				userCommonMenuDao.save(userCommonMenu);
			}
			if(!dList.isEmpty()){//删除
				userCommonMenuDao.deleteByMenuCodes(dList, userName);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns a failure message; entries already saved or deleted before the
			// failure are not undone here.
			return new MessageVO(false,"保存失败!");
		}
		return new MessageVO(true,"保存成功!","","3000");
	}

	@Override
	public Object updateCommonMenu(String menuCodes[]) {
		SessionUser sessionUser = UserUtil.getCurrentUser();
		String userName=sessionUser.getUserName();
		// The user's rows are deleted first, so a null or empty menuCodes array leaves the user
		// with no common menus.
		String hql="delete UserCommonMenu where userName = ?0";
		Object[] values={userName};
		userCommonMenuDao.delete(hql,values);
		if(menuCodes !=null && menuCodes.length>0){
			for(String menuCode:menuCodes){
				UserCommonMenu userCommonMenu = new UserCommonMenu(menuCode, userName);
				userCommonMenuDao.save(userCommonMenu);
			}
		}
		return new MessageVO(true,"保存成功!","","3000");
	}

}
