/*
 * Resolves a user's menu, button and data-range permissions by combining calls to the injected
 * AuthorizationDao with query text built here. The HQL, SQL and range methods look up the data
 * type for the menu code. They then take the roles granted for the button, or for the menu when no
 * button code is given, and fetch the permitted values. Those values are either quoted into an
 * in-clause or, when the type is a tree, handed back to the DAO to build a level predicate. Two
 * private helpers add the organisation code, or the users, that follow from a role's default scope
 * settings. The DAO must be set before any method is called.
 */
package com.briverex.service.impl;

import com.briverex.AppConstant;
import com.briverex.dao.AuthorizationDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PermissionDatatypeVO;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.service.AuthorizationService;

import java.util.ArrayList;
import java.util.List;

public class  AuthorizationServiceImpl implements AuthorizationService{
		/**
		 * Every public method reaches this DAO, so it must be injected through the setter first;
		 * nothing here checks it for null.
		 */
		private AuthorizationDao authorizationDao;
		public void setAuthorizationDao(AuthorizationDao authorizationDao) {
			this.authorizationDao = authorizationDao;
		}
		/**
		 * Returns whatever menu string the DAO builds for the user; no processing happens here.
		 */
		public String findAuthorizationMenus(UserInfoVO userParam)throws UnCheckedException {
			return authorizationDao.findAuthorizationMenus(userParam);
		}
		
		/**
		 * Same pass-through as findAuthorizationMenus, but to the DAO's complete-HQL variant.
		 */
		public String findAuthorizationMenusCompleteHQL(UserInfoVO userParam)throws UnCheckedException{
			
			return authorizationDao.findAuthorizationMenusCompleteHQL(userParam);
		}
		/***
		 * 判断是否有访问该菜单的权限
		 */
		public boolean isAuthorizationMenu(String userId,String menuCode)throws UnCheckedException{
			// Menu access is decided entirely by the DAO for this user and menu code.
			return authorizationDao.isAuthorizationMenu(userId, menuCode);
		}
		/***
		 * 判断是否有该按钮的权限
		 */
		public boolean isAuthorizationButton(String userId,String menuCode,String buttonCode )throws UnCheckedException{
			// The button check rests on the role string the DAO returns for the user, menu and
			// button, the same kind of string the data-range methods later pass to
			// getAuthorizationDatas.
			String roles=authorizationDao.getButtonRole(userId, menuCode, buttonCode);
			// A null role string, a blank one, or -1 after trimming all deny the button; any other
			// text, for example "3,7", grants it.
			if(roles==null|| "".equals(roles.trim())||"-1".equals(roles.trim())) return false;
			return true;
		}
		
		
		/**
		 * Collects flow users for a role set. With a non-empty code and a tree-typed menu, users
		 * come from the roles' default settings at the code's level, followed by the DAO's flow
		 * data for that level. With a non-tree type only the DAO's flow data is used, and without
		 * a code the DAO's findFlowUser result is returned as is. If the menu has no data type
		 * with a positive id, the list stays empty.
		 */
		public List<Object> findFlowUserByRole(AuthorizationParam param){
			//此方法访问所有绑定了菜单权限的用户
			List<Object> userList=new ArrayList<Object>();
			if(param.getCode()!=null&&!"".equals(param.getCode())){
				PermissionDatatypeVO typeVo=authorizationDao.findDataType(param.getMenuCode());
				if(typeVo!=null&&typeVo.getId()>0){
					if(typeVo.getIstree()!=null&&"1".equals(typeVo.getIstree())){
						// The level is derived from the supplied code and reused for both sources
						// below, so both user lists are scoped to the same level.
						String level=authorizationDao.getCodeLevel(param.getCode(), typeVo);
						userList=this.getFLowUserBydefalutSet(param, typeVo, param.getCode(), level);
						List<Object> dataList=authorizationDao.getAuthorizationFlowDatas(param.getRoleId(),param.getMenuCode(), typeVo,level);
						if(dataList!=null&&dataList.size()>0){
							// Users found through default settings and through flow data are
							// concatenated without removing duplicates.
							userList.addAll(dataList);
						}
					}else{
						List<Object> dataList=authorizationDao.getAuthorizationFlowDatas(param, typeVo);
						if(dataList!=null&&dataList.size()>0){
							userList.addAll(dataList);
						}
					}
					
				}
			}else{
				userList=authorizationDao.findFlowUser(param);
				
			}
			
			return userList;
		}
		
		/**
		 *  param.getUserId()当前用户id
		 *  param.getMenuCode()当前菜单id
		 *  param.getButtonCode()当前按钮id
		 */
		public String findAuthorizationCompleteHQL(AuthorizationParam param){
			// The quoted literal '-1' is the answer whenever no data type or no permitted values
			// are found, so callers receive a constant rather than a select statement in those
			// cases.
			String result="'-1'";
			// Shared by the in-list loops; only one loop runs per call, so it starts empty each
			// time it is used.
			StringBuffer dataStr=new StringBuffer();
			// Without a data type whose id is positive no query is built; the type supplies the
			// object name, column, conditions, tree flag and level name used in the query text.
			PermissionDatatypeVO typeVo=authorizationDao.findDataType(param.getMenuCode());
			
			if(typeVo!=null&&typeVo.getId()>0){
				if(param.getButtonCode()!=null&&!"".equals(param.getButtonCode())){
					// With a button code, the button's roles drive both the button-level lookup
					// and, if that is empty, the menu-level fallback below.
					String roles=authorizationDao.getButtonRole(param.getUserId(),param.getMenuCode(), param.getButtonCode());
					List<Object> buttonDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),param.getButtonCode(), typeVo.getId());
					if(buttonDataList!=null&&buttonDataList.size()>0){
						if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
						//根据按钮的权限分配数据则不再考虑角色的默认数据权限
						for(int i=0;i<buttonDataList.size();i++){
							if(i==0){
								// Non-tree values are quoted and comma-joined: [A01, B02] becomes
								// 'A01','B02', giving " select auth.col from Obj auth where
								// auth.col in ('A01','B02') " followed by the type's conditions.
								dataStr.append("'"+buttonDataList.get(i)+"'");
							}else{
								dataStr.append(",'"+buttonDataList.get(i)+"'");
							}
						}
						result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
								" where auth."+typeVo.getColumncode()+" in ("+dataStr.toString()+") "+typeVo.getConditions();
						
						}else{
							//判断是否补充默认权限组织
							String levelStr=authorizationDao.getAuthorizationDataLevels(buttonDataList,typeVo,typeVo.getLevelname());
							// For tree types the DAO turns the permitted values into a predicate
							// using the type's level name, and that predicate replaces the
							// in-clause.
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where "+levelStr+" "+typeVo.getConditions();
						}
					}else{
						//菜单默认数据范围,如果按钮没有数据权限则默认数据织取菜单数据权限
						//如果模块是用户管理模块,菜单角色没有分配到组织数据权限需要增加用户本身所在的组织为默认数据权限
						String defalut=getDefalutSet(roles,param,typeVo.getId());
						List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
						if(defalut!=null&&!"".equals(defalut)){
							// The default is appended even if it is already in the list; a
							// repeated value inside an in-clause does not change the rows matched.
							menuDataList.add(defalut);
						}
						if(menuDataList!=null&&menuDataList.size()>0){
							if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
							//非组织编码
							for(int i=0;i<menuDataList.size();i++){
								if(i==0){
									dataStr.append("'"+menuDataList.get(i)+"'");
								}else{
									dataStr.append(",'"+menuDataList.get(i)+"'");
								}
							}
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
									" where auth."+typeVo.getColumncode()+" in ("+dataStr.toString()+") "+typeVo.getConditions();
							}else{
							//组织编码,判断是否补充默认权限组织
							String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getLevelname());
							
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where "+levelStr+" "+typeVo.getConditions();
							}
						}else{
							result="'-1'";
						}
					}
				}else{
					//菜单默认数据范围
					String roles=authorizationDao.getMenuRole(param.getUserId(),param.getMenuCode());
					//如果模块是用户管理模块,菜单角色没有分配到组织数据权限需要增加用户本身所在的组织为默认数据权限
					String defalut=getDefalutSet(roles,param,typeVo.getId());
					// Without a button code the menu's roles are used, and the same
					// default-then-build steps apply as in the button fallback.
					List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
					if(defalut!=null&&!"".equals(defalut)){
						menuDataList.add(defalut);
					}
					if(menuDataList!=null&&menuDataList.size()>0){
						if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
						//非组织编码
						for(int i=0;i<menuDataList.size();i++){
							if(i==0){
								dataStr.append("'"+menuDataList.get(i)+"'");
							}else{
								dataStr.append(",'"+menuDataList.get(i)+"'");
							}
						}
						result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
								" where auth."+typeVo.getColumncode()+" in ("+dataStr.toString()+") "+typeVo.getConditions();
						}else{
						//组织编码,判断是否补充默认权限组织
						String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getLevelname());
						
						result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
						" where "+levelStr+" "+typeVo.getConditions();
						}
					}else{
						result="'-1'";
					}
				}
			}else{
				//没有找到操作面板对应的列
				result="'-1'";
			}
			return result;
		}
		
		
		/**
		 * Returns the raw permitted values rather than a query, for display. It mirrors the role
		 * and fallback selection of findAuthorizationCompleteHQL but never checks the tree flag,
		 * and returns null when the menu has no data type with a positive id.
		 */
		public List<Object> findAuthorizationDataRangeForShow(AuthorizationParam param){
			String result=null;
			List<Object> dataList=null;
			PermissionDatatypeVO typeVo=authorizationDao.findDataType(param.getMenuCode());
			
			if(typeVo!=null&&typeVo.getId()>0){
				if(param.getButtonCode()!=null&&!"".equals(param.getButtonCode())){
					String roles=authorizationDao.getButtonRole(param.getUserId(),param.getMenuCode(), param.getButtonCode());
					dataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),param.getButtonCode(), typeVo.getId());
					// An empty button list falls back to the menu's data for the button's roles,
					// with the default code appended.
					if(dataList==null|| dataList.size()<=0){
						String defalut=getDefalutSet(roles,param,typeVo.getId());
						dataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
						if(defalut!=null&&!"".equals(defalut)){
							dataList.add(defalut);
						}
					}
				}else{
						//菜单默认数据范围
						String roles=authorizationDao.getMenuRole(param.getUserId(),param.getMenuCode());
						//如果模块是用户管理模块,菜单角色没有分配到组织数据权限需要增加用户本身所在的组织为默认数据权限
						String defalut=getDefalutSet(roles,param,typeVo.getId());
                        dataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
						if(defalut!=null&&!"".equals(defalut)){
							dataList.add(defalut);
						}
				}
			}
			return dataList;
		}
		
		/**
		 *  param.getUserId()当前用户id
		 *  param.getMenuCode()当前菜单id
		 *  param.getButtonCode()当前按钮id
		 */
		public List<Object> findAuthorizationDataRange(AuthorizationParam param){
			// Builds the same query text as findAuthorizationCompleteHQL and runs it, returning
			// rows instead of text. This stays null when no type or no values are found, so the
			// empty list created below is returned in place of '-1'.
			String result=null;
			StringBuffer dataStr=new StringBuffer();
			List<Object> dataList=new ArrayList<Object>();
			PermissionDatatypeVO typeVo=authorizationDao.findDataType(param.getMenuCode());
			
			if(typeVo!=null&&typeVo.getId()>0){
				if(param.getButtonCode()!=null&&!"".equals(param.getButtonCode())){
					String roles=authorizationDao.getButtonRole(param.getUserId(),param.getMenuCode(), param.getButtonCode());
					List<Object> buttonDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),param.getButtonCode(), typeVo.getId());
					if(buttonDataList!=null&&buttonDataList.size()>0){
						if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
							for(int i=0;i<buttonDataList.size();i++){
								if(i==0){
									dataStr.append("'"+buttonDataList.get(i)+"'");
								}else{
									dataStr.append(",'"+buttonDataList.get(i)+"'");
								}
							}
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where auth."+typeVo.getColumncode()+" in ("+dataStr.toString()+") "+typeVo.getConditions();
						}else{
							String levelStr=authorizationDao.getAuthorizationDataLevels(buttonDataList,typeVo,typeVo.getLevelname());
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where "+levelStr+" "+typeVo.getConditions();
						}
					}else{
						//菜单默认数据范围
						String defalut=getDefalutSet(roles,param,typeVo.getId());
						// Unlike the HQL builder, an empty fallback list leaves the query null
						// instead of setting a sentinel.
						List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
						if(defalut!=null&&!"".equals(defalut)){
							menuDataList.add(defalut);
						}
						if(menuDataList!=null&&menuDataList.size()>0){
							if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
								//非组织编码
								for(int i=0;i<menuDataList.size();i++){
									if(i==0){
										dataStr.append("'"+menuDataList.get(i)+"'");
									}else{
										dataStr.append(",'"+menuDataList.get(i)+"'");
									}
								}
								result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
								" where auth."+typeVo.getColumncode()+" in ("+dataStr.toString()+") "+typeVo.getConditions();
							}else{
								//组织编码
								String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getLevelname());
								result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
								" where "+levelStr+" "+typeVo.getConditions();
							}
						}
					}
					
				}else{
					//菜单默认数据范围
					String roles=authorizationDao.getMenuRole(param.getUserId(),param.getMenuCode());
					//如果是用户管理模块，且角色默认数据权限是本人或本部门,则获取该用户所在的组织机构编码
					String defalut=getDefalutSet(roles,param,typeVo.getId());
					List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
					if(defalut!=null&&!"".equals(defalut)){
						menuDataList.add(defalut);
					}
					if(menuDataList!=null&&menuDataList.size()>0){
						if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
							//非组织编码
							for(int i=0;i<menuDataList.size();i++){
								if(i==0){
									dataStr.append("'"+menuDataList.get(i)+"'");
								}else{
									dataStr.append(",'"+menuDataList.get(i)+"'");
								}
							}
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where auth."+typeVo.getColumncode()+" in ("+dataStr.toString()+") "+typeVo.getConditions();
						}else{
							//组织编码
							String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getLevelname());
							
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where "+levelStr+" "+typeVo.getConditions();
						}
					}
				}
			}
			if(result!=null){
				// The DAO executes the built query text, and its rows become the permitted range.
				dataList=authorizationDao.getAuthorizationDataList(result);
				
			}
			return dataList;
		}
		/**
		 *  判断数据是否存在权限范围内
		 *  data当前要判断的某条数据，如果是组织编码,则另做判断
		 */
		public boolean isAuthorizationData(String data,AuthorizationParam authorizationParam){
			// The full range is recomputed, and its query run, on every call.
			List<Object> dataList=findAuthorizationDataRange(authorizationParam);
			if(dataList!=null&&dataList.size()>0){
				System.out.println("比对："+dataList.contains(data));
				// List.contains compares with equals, so data must equal a returned element
				// exactly; a value of another type, or one differing in case, does not match.
				return dataList.contains(data);
			}else{
				// An empty or null range denies every value.
				return false;
			}
		}
		/*
		* 添加人，所在单位的数据权限
		*/
		private String getDefalutSet(String roles,AuthorizationParam param,long typeId){
			// Stays the empty string when the data type id is not 1 or no default setting applies;
			// callers treat empty as no default.
			String defalutData="";
			if(typeId==1){
				List<Object> defalutSetLise=authorizationDao.getMenuDefalutSet(roles,param.getMenuCode(), typeId);
				if(defalutSetLise!=null&&defalutSetLise.size()>0){
					String unit=null;
					String deptLv1=null;
					String deptLv2=null;
					for(int j=0;j<defalutSetLise.size();j++){
						// Each default-setting row is an Object array whose second element selects
						// the scope; it must be the String "1", "2" or "3" to match, because
						// equals is used.
						Object[] defalutSet=(Object[])defalutSetLise.get(j);
						if(defalutSet!=null&&defalutSet.length>0&&defalutSet[1]!=null&&"1".equals(defalutSet[1])){
							//本单位
							unit=authorizationDao.getDefalutOrgcode(param.getUserId(),"1");
						}else if(defalutSet!=null&&defalutSet.length>0&&defalutSet[1]!=null&&"2".equals(defalutSet[1])){
							//本二级科室，注:本科室对应的实际是3级单位
							deptLv1=authorizationDao.getDefalutOrgcode(param.getUserId(),"2");
						}else if(defalutSet!=null&&defalutSet.length>0&&defalutSet[1]!=null&&"3".equals(defalutSet[1])){
							//本三级科室
							deptLv2=authorizationDao.getDefalutOrgcode(param.getUserId(),"3");
						}
					}
					// Precedence after the loop is the "1" fetch, then "2", then "3": rows with
					// scopes "3" and "2" yield the code fetched with "2". A later row of the same
					// scope overwrites the earlier fetch.
					if(unit!=null&&!"".equals(unit)){
						defalutData=unit;
					}else if(deptLv1!=null&&!"".equals(deptLv1)){
						defalutData=deptLv1;
					}else if(deptLv2!=null&&!"".equals(deptLv2)){
						defalutData=deptLv2;
					}
				}
			}
			return defalutData;
		}
		/**
		 * SQL counterpart of findAuthorizationCompleteHQL, with the same branches and '-1'
		 * sentinel; table name, column, conditions and level name come from the type's
		 * tab-prefixed properties.
		 */
		public String findAuthorizationCompleteSQL(
				AuthorizationParam param) {
			String result="'-1'";
			StringBuffer dataStr=new StringBuffer();
			PermissionDatatypeVO typeVo=authorizationDao.findDataType(param.getMenuCode());
			
			if(typeVo!=null&&typeVo.getId()>0){
				if(param.getButtonCode()!=null&&!"".equals(param.getButtonCode())){
					String roles=authorizationDao.getButtonRole(param.getUserId(),param.getMenuCode(), param.getButtonCode());
					List<Object> buttonDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),param.getButtonCode(), typeVo.getId());
					if(buttonDataList!=null&&buttonDataList.size()>0){
						if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
						//根据按钮的权限分配数据则不再考虑角色的默认数据权限
						for(int i=0;i<buttonDataList.size();i++){
							if(i==0){
								dataStr.append("'"+buttonDataList.get(i)+"'");
							}else{
								dataStr.append(",'"+buttonDataList.get(i)+"'");
							}
						}
						result=" select auth."+typeVo.getTabcolcode()+" from "+typeVo.getTabname()+" auth"+
								" where auth."+typeVo.getTabcolcode()+" in ("+dataStr.toString()+") "+typeVo.getTabconditions();
						
						}else{
							//判断是否补充默认权限组织
							String levelStr=authorizationDao.getAuthorizationDataLevels(buttonDataList,typeVo,typeVo.getTablevelname());
							result=" select auth."+typeVo.getTabcolcode()+" from "+typeVo.getTabname()+" auth"+
							" where "+levelStr+" "+typeVo.getTabconditions();
						}
					}else{
						//菜单默认数据范围,如果按钮没有数据权限则默认数据织取菜单数据权限
						//如果模块是用户管理模块,菜单角色没有分配到组织数据权限需要增加用户本身所在的组织为默认数据权限
						String defalut=getDefalutSet(roles,param,typeVo.getId());
						List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
						if(defalut!=null&&!"".equals(defalut)){
							menuDataList.add(defalut);
						}
						if(menuDataList!=null&&menuDataList.size()>0){
							if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
							//非组织编码
							for(int i=0;i<menuDataList.size();i++){
								if(i==0){
									dataStr.append("'"+menuDataList.get(i)+"'");
								}else{
									dataStr.append(",'"+menuDataList.get(i)+"'");
								}
							}
							result=" select auth."+typeVo.getTabcolcode()+" from "+typeVo.getTabname()+" auth"+
									" where auth."+typeVo.getTabcolcode()+" in ("+dataStr.toString()+") "+typeVo.getTabconditions();
							}else{
							//组织编码,判断是否补充默认权限组织
							String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getTablevelname());
							
							result=" select auth."+typeVo.getTabcolcode()+" from "+typeVo.getTabname()+" auth"+
							" where "+levelStr+" "+typeVo.getTabconditions();
							}
						}else{
							result="'-1'";
						}
					}
				}else{
					//菜单默认数据范围
					String roles=authorizationDao.getMenuRole(param.getUserId(),param.getMenuCode());
					//如果模块是用户管理模块,菜单角色没有分配到组织数据权限需要增加用户本身所在的组织为默认数据权限
					String defalut=getDefalutSet(roles,param,typeVo.getId());
					List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
					if(defalut!=null&&!"".equals(defalut)){
						menuDataList.add(defalut);
					}
					if(menuDataList!=null&&menuDataList.size()>0){
						if(typeVo.getIstree()==null|| !"1".equals(typeVo.getIstree())){
						//非组织编码
						for(int i=0;i<menuDataList.size();i++){
							if(i==0){
								dataStr.append("'"+menuDataList.get(i)+"'");
							}else{
								dataStr.append(",'"+menuDataList.get(i)+"'");
							}
						}
						result=" select auth."+typeVo.getTabcolcode()+" from "+typeVo.getTabname()+" auth"+
								" where auth."+typeVo.getTabcolcode()+" in ("+dataStr.toString()+") "+typeVo.getTabconditions();
						}else{
						//组织编码,判断是否补充默认权限组织
						String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getTablevelname());
						
						result=" select auth."+typeVo.getTabcolcode()+" from "+typeVo.getTabname()+" auth"+
						" where "+levelStr+" "+typeVo.getTabconditions();
						}
					}else{
						result="'-1'";
					}
				}
			}else{
				//没有找到操作面板对应的列
				result="'-1'";
			}
			return result;
		}
		
		/**
		 *  强制加入本单位权限数据范围
		 */
		public List<Object> findAuthorizationUnit(AuthorizationParam param){
			// Like findAuthorizationDataRange, but only for data type id 1 and always through the
			// level predicate, with an added auth.orgLevel filter equal to AppConstant.ORG_UNIT,
			// so only rows at that level within the permitted range are returned.
			String result=null;
			List<Object> dataList=new ArrayList<Object>();
			PermissionDatatypeVO typeVo=authorizationDao.findDataType(param.getMenuCode());
			
			// Any other type id returns the empty list without querying.
			if(typeVo!=null&&typeVo.getId()==1){
				if(param.getButtonCode()!=null&&!"".equals(param.getButtonCode())){
					String roles=authorizationDao.getButtonRole(param.getUserId(),param.getMenuCode(), param.getButtonCode());
					List<Object> buttonDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),param.getButtonCode(), typeVo.getId());
					if(buttonDataList!=null&&buttonDataList.size()>0){
					
							String levelStr=authorizationDao.getAuthorizationDataLevels(buttonDataList,typeVo,typeVo.getLevelname());
							// No non-tree branch exists here; the values always go through
							// getAuthorizationDataLevels before the orgLevel filter is appended.
							result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
							" where "+levelStr+" and auth.orgLevel = '"+AppConstant.ORG_UNIT+"' "+typeVo.getConditions();
					}else{
						//菜单默认数据范围
						String defalut=getDefalutSet(roles,param,typeVo.getId());
						List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
						if(defalut!=null&&!"".equals(defalut)){
							menuDataList.add(defalut);
						}
						if(menuDataList!=null&&menuDataList.size()>0){
								//组织编码
								String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getLevelname());
									result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
									" where "+levelStr+" and auth.orgLevel = '"+AppConstant.ORG_UNIT+"' "+typeVo.getConditions();
						
						}
					}
					
				}else{
					//菜单默认数据范围
					String roles=authorizationDao.getMenuRole(param.getUserId(),param.getMenuCode());
					//如果是用户管理模块，且角色默认数据权限是本人或本部门,则获取该用户所在的组织机构编码
					String defalut=getDefalutSet(roles,param,typeVo.getId());
					List<Object> menuDataList=authorizationDao.getAuthorizationDatas(roles,param.getMenuCode(),null, typeVo.getId());
					if(defalut!=null&&!"".equals(defalut)){
						menuDataList.add(defalut);
					}
					if(menuDataList!=null&&menuDataList.size()>0){
						//组织编码
						String levelStr=authorizationDao.getAuthorizationDataLevels(menuDataList,typeVo,typeVo.getLevelname());
						
						result=" select auth."+typeVo.getColumncode()+" from "+typeVo.getObjectname()+" auth"+
						" where "+levelStr+" and auth.orgLevel = '"+AppConstant.ORG_UNIT+"' "+typeVo.getConditions();
						
					}
				}
			
			// The query runs only inside the type check; when no values were found the query is
			// still null and the empty list is returned.
			if(result!=null){
				dataList=authorizationDao.getAuthorizationDataList(result);
				
			}
		}
			return dataList;
		}
		
		/**
		 * Gathers users implied by the roles' default scope settings for the menu. Role ids are
		 * comma-joined, so {"r1","r2"} builds "r1,r2," and the substring drops the trailing comma.
		 * Callers must pass at least one role id, since the trim assumes a non-empty buffer.
		 */
		private List<Object> getFLowUserBydefalutSet(AuthorizationParam param,PermissionDatatypeVO typeVo,String orgCode,String level){
			String defalutData="";
			StringBuffer role=new StringBuffer();
			for(int i=0;i<param.getRoleId().length;i++){
				role.append(param.getRoleId()[i]+",");
			}
			List<Object> userList=new ArrayList<Object>();
			List<Object> defalutSetLise=authorizationDao.getMenuDefalutSet(role.substring(0,role.length()-1),param.getMenuCode(), typeVo.getId());
			if(defalutSetLise!=null&&defalutSetLise.size()>0){
					for(int j=0;j<defalutSetLise.size();j++){
						Object[] defalutSet=(Object[])defalutSetLise.get(j);
						List<Object> userUnitList=new ArrayList<Object>();
						List<Object> userDeptList=new ArrayList<Object>() ;
						List<Object> userOrgList=new ArrayList<Object>();
						if(defalutSet!=null&&defalutSet.length>0){
						// Only data type id 1 produces users. Each row's first element, its scope
						// and the level go to getFLowUserByRole, and the result lands in one of
						// three per-row lists chosen by scope.
						if(typeVo.getId()==1&&defalutSet[1]!=null&&"1".equals(defalutSet[1])){
								//本单位
							userUnitList =authorizationDao.getFLowUserByRole(defalutSet[0].toString(),defalutSet[1].toString(),level);
						}else if(typeVo.getId()==1&&defalutSet[1]!=null&&"2".equals(defalutSet[1])){
								//本二级科室，注:本科室对应的实际是3级单位
							userDeptList =	authorizationDao.getFLowUserByRole(defalutSet[0].toString(),defalutSet[1].toString(),level);
						}else if(typeVo.getId()==1&&defalutSet[1]!=null&&"3".equals(defalutSet[1])){
								//本三级科室
							userOrgList =	authorizationDao.getFLowUserByRole(defalutSet[0].toString(),defalutSet[1].toString(),level);
						}
						}
						// Per-row results are appended in the order "1", "2", "3" scope, row by
						// row; duplicates across rows are kept.
						if(userUnitList!=null&&userUnitList.size()>0){
							userList.addAll(userUnitList);
						}
						 if(userDeptList!=null&&userDeptList.size()>0){
								userList.addAll(userDeptList);
						 }
						 if(userOrgList!=null&&userOrgList.size()>0){
								userList.addAll(userOrgList);
						 }
					}
					// Both returns hand back the same list, which is empty when the DAO yields no
					// default settings.
					return userList;
				}
			return userList;
		}
		
}
