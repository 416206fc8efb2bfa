/*
 * Checks menu, button and data-range permissions by following a user name through
 * PermissionRoleUser to role ids, then through PermissionRoleMenu, PermissionMenuButton and
 * PermissionDataRange. Some methods run their queries. Others only build HQL text, which a caller
 * can later run through getAuthorizationDataList. Role ids pass between methods as comma-joined
 * strings: getButtonRole and getMenuRole produce them, and getAuthorizationDatas and
 * getMenuDefalutSet paste them into "in (...)" clauses. Organisation lookups climb OrgInfo rows
 * through each row's parent code until a row's level equals the wanted level.
 */
package com.briverex.dao.impl;

import com.briverex.dao.AuthorizationDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.Menu;
import com.briverex.model.pojo.PermissionDataRange;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.PermissionDatatypeVO;
import com.briverex.model.vo.UserInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;

/**
 * 数据权限接口
 *
 */
public class AuthorizationDaoImpl extends BaseDaoImpl<PermissionDataRange> implements AuthorizationDao {

    /**
     * Returns query text rather than results. The text selects the ids of menus whose code is
     * linked to any role held by the user. The user id is embedded as a quoted literal after
     * passing through escapeLiteral.
     */
    public String findAuthorizationMenus(UserInfoVO userParam) throws UnCheckedException {
        String userid = userParam.getUserid();
        String hql = "select m.id from Menu m where m.code in(" +
                "select rm.menuCode from PermissionRoleMenu rm where rm.roleId in(" +
                "select ru.roleId from PermissionRoleUser ru where ru.userName='" + escapeLiteral(userid) + "'))";
        return hql;
    }

    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value can sit inside a '...' HQL literal, e.g. O'Hara
        // becomes O''Hara. A null input returns null, which string concatenation then writes as
        // the text null.
        return value == null ? null : value.replace("'", "''");
    }


    public String findAuthorizationMenusCompleteHQL(UserInfoVO userParam) throws UnCheckedException {
        String userid = userParam.getUserid();
        String hql = "select m from Menu m where m.code in(" +
                "select rm.menuCode from PermissionRoleMenu rm where rm.roleId in(" +
                "select ru.roleId from PermissionRoleUser ru where ru.userName='" + escapeLiteral(userid) + "'))";
        String query = "select m from Menu m where m.code in(" +
                "select rm.menuCode from PermissionRoleMenu rm where rm.roleId in(" +
                "select ru.roleId from PermissionRoleUser ru where ru.userName=?0))";
        getCurrentSession().createQuery(query).setString("0", userid).list();
        // The returned text is the literal-embedded form built above, selecting whole Menu
        // entities for the user's roles.
        return hql;
    }


    /**
     * Returns true when a menu with this code exists and is linked to at least one role held by
     * userId. Parameter ?0 is the menu code and ?1 is the user.
     */
    public boolean isAuthorizationMenu(String userId, String menuCode) throws UnCheckedException {
        Boolean res = false;
        String hql = "select m from Menu m where m.code=?0 and m.code in" +
                "(select rm.menuCode from PermissionRoleMenu rm where rm.roleId in" +
                "(select ru.roleId from PermissionRoleUser ru where ru.userName=?1))";
        List<Menu> menuList = getCurrentSession().createQuery(hql)
                .setString("0", menuCode).setString("1", userId).list();

        if (menuList != null && menuList.size() > 0) {
            res = true;
        }
        return res;
    }


    /**
     * Returns true when at least one PermissionMenuButton row grants buttonCode on menuCode to a
     * role that the user holds.
     */
    public boolean isAuthorizationButton(String userId, String menuCode, String buttonCode) throws UnCheckedException {
        Boolean res = false;
        StringBuffer hqlbutton = new StringBuffer();
        hqlbutton.append(" select ru.roleId  from ")
                .append("  PermissionMenuButton p, PermissionRoleUser ru ")
                .append(" where p.roleid = ru.roleId ")
                .append(" and ru.userName =?0 ")
                .append(" and p.menucode =?1 ")
                .append(" and p.button = ?2 ");
        List<Object> ListRole = findByHql(hqlbutton.toString(),
                new Object[]{userId, menuCode, buttonCode});
        if (ListRole != null && ListRole.size() > 0) {
            res = true;
        }
        return res;
    }


    /**
     * Builds, but does not run, HQL for the PermissionDatatypeInfo rows referenced by the user's
     * role-menu rows for this menu code. It keeps only role-menu rows whose menu code also appears
     * in PermissionMenuButton with the given button. All three values are embedded as escaped
     * literals.
     */
    public String findAuthorizationCompleteHQL(AuthorizationParam authorizationParam) throws UnCheckedException {
        String userid = authorizationParam.getUserId();
        String menucode = authorizationParam.getMenuCode();
        String buttoncode = authorizationParam.getButtonCode();
        String hql = "select dt from PermissionDatatypeInfo dt where dt.id in(" +
                "select rm.dataType from PermissionRoleMenu rm where rm.menuCode='" + escapeLiteral(menucode) + "'"
                + " and rm.roleId in(select ru.roleId from PermissionRoleUser ru where ru.userName='" + escapeLiteral(userid) + "')"
                + " and rm.menuCode in(select mb.menucode from PermissionMenuButton mb where mb.button='" + escapeLiteral(buttoncode) + "')"
                + ")";
        return hql;
    }


    /**
     * Returns the data ranges of this button that hang off role-menu rows for this menu and for
     * any role the user holds. Parameters bind as button to ?0, menu to ?1 and user to ?2.
     */
    public List<?> findAuthorizationDataRange(AuthorizationParam authorizationParam) throws UnCheckedException {
        String userid = authorizationParam.getUserId();
        String menucode = authorizationParam.getMenuCode();
        String buttoncode = authorizationParam.getButtonCode();
        String hql = "select dr from PermissionDataRange dr where dr.buttonCode=?0 and dr.rmrelationId in"
                + "(select rm.id from PermissionRoleMenu rm where rm.menuCode=?1"
                + " and rm.roleId in(select ru.roleId from PermissionRoleUser ru where ru.userName=?2))";

        List<PermissionDataRange> dataRangeList = getCurrentSession().createQuery(hql)
                .setString("0", buttoncode).setString("1", menucode).setString("2", userid).list();
        return dataRangeList;
    }


    public List<Object> findFlowUser(AuthorizationParam param) {
        StringBuffer hql = new StringBuffer();
        StringBuffer ids = new StringBuffer();
        // Joins the role ids with commas, with no separator before the first, e.g. {3, 7} becomes
        // "3,7". The result is pasted into the in clause.
        for (int i = 0; i < param.getRoleId().length; i++) {
            if (i == 0) {
                ids.append(param.getRoleId()[i]);
            } else {
                ids.append("," + param.getRoleId()[i]);
            }
        }
        // Returns each user name once, for users who hold one of the roles when that role also has
        // a PermissionRoleMenu row for the given menu.
        hql.append(" select distinct pu.userName from ")
                .append(" PermissionRoleUser pu,PermissionRoleMenu pm ")
                .append(" where pu.roleId = pm.roleId")
                .append("   and pu.roleId in (" + ids.toString() + ")")
                .append("   and pm.menuCode = ?0");
        List<Object> userList = findByHql(hql.toString(),
                new Object[]{param.getMenuCode()}, new Type[]{StandardBasicTypes.STRING});
        return userList;
    }


    public PermissionDatatypeVO findDataType(String menuCode) {
        StringBuffer hql = new StringBuffer();
        // Uses a constructor expression, so every row is already a PermissionDatatypeVO. The
        // fifteen selected fields must match that constructor's parameter order.
        hql.append(" select new com.briverex.model.vo.PermissionDatatypeVO(d.id,d.typename,d.objectname,")
                .append(" d.columncode,d.columncodename,d.columnpcode,d.istree,d.levelname,d.conditions,")
                .append(" d.tabname,d.tabcolcode,d.tabcolcodename,d.tabcolpcode,d.tablevelname,d.tabconditions) ")
                .append(" from PermissionDatatypeInfo d where d.id = ")
                .append(" (select m.datatype from Menu m  where m.code= ?0 ) ");
        List<Object> typeList = findByHql(hql.toString(), new Object[]{menuCode});
        PermissionDatatypeVO vo = null;
        if (typeList != null && typeList.size() > 0 && typeList.get(0) != null) {
            vo = (PermissionDatatypeVO) typeList.get(0);
        }
        return vo;
    }


    /**
     * Returns the ids of the user's roles that grant the button on the menu, joined by commas,
     * e.g. "3,7". It returns "-1" when there are none. The output fits the roles argument of
     * getAuthorizationDatas and getMenuDefalutSet.
     */
    public String getButtonRole(String userId, String menuCode, String buttonCode) {
        StringBuffer roleStr = new StringBuffer();
        StringBuffer hqlbutton = new StringBuffer();
        hqlbutton.append(" select ru.roleId  from ")
                .append("  PermissionMenuButton p, PermissionRoleUser ru ")
                .append(" where p.roleid = ru.roleId ")
                .append(" and ru.userName =?0 ")
                .append(" and p.menucode =?1 ")
                .append(" and p.button = ?2 ");
        List<Object> ListRole = findByHql(hqlbutton.toString(),
                new Object[]{userId, menuCode, buttonCode});
        if (ListRole != null && ListRole.size() > 0) {
            for (int i = 0; i < ListRole.size(); i++) {
                roleStr.append(ListRole.get(i) + ",");
            }
            // Drops the trailing comma added after the last id.
            return roleStr.substring(0, roleStr.length() - 1);
        } else {
            return "-1";
        }
    }


    /**
     * Works like getButtonRole, but matches roles through PermissionRoleMenu for the menu alone.
     * It returns "-1" when the user holds no such role.
     */
    public String getMenuRole(String userId, String menuCode) {
        StringBuffer roleStr = new StringBuffer();
        StringBuffer hql = new StringBuffer();
        hql.append("select ru.roleId as roleId from ")
                .append(" PermissionRoleMenu p , PermissionRoleUser ru  ")
                .append(" where p.roleId = ru.roleId")
                .append(" and ru.userName = ?0")
                .append(" and p.menuCode= ?1");
        List<Object> ListRole = findByHql(hql.toString(), new Object[]{userId, menuCode});
        if (ListRole != null && ListRole.size() > 0) {
            for (int i = 0; i < ListRole.size(); i++) {
                roleStr.append(ListRole.get(i) + ",");
            }
            return roleStr.substring(0, roleStr.length() - 1);
        } else {
            return "-1";
        }
    }


    /**
     * roles and typeId are pasted directly into the query text, and only menuCode and buttonCode
     * are bound. The data codes returned are those of ranges under role-menu rows for this menu,
     * these roles and this data type.
     */
    public List<Object> getAuthorizationDatas(String roles, String menuCode, String buttonCode, long typeId) {
        StringBuffer hql = new StringBuffer();
        hql.append(" select pr.dataCode ")
                .append(" from PermissionDataRange pr where pr.rmrelationId in ")
                .append(" (select rm.id from PermissionRoleMenu rm ")
                .append(" where rm.menuCode= ?0")
                .append("   and rm.roleId in (" + roles + ")")
                .append("   and rm.dataType = " + typeId + ") ");
        Object[] params;
        // A null or empty buttonCode selects only ranges with no button code, and just one
        // parameter is bound. Otherwise ?1 is bound and only that button's ranges match.
        if (!(buttonCode == null || "".equals(buttonCode))) {
            hql.append(" and  pr.buttonCode = ?1");
            params = new Object[]{menuCode, buttonCode};
        } else {
            hql.append(" and  pr.buttonCode is null");
            params = new Object[]{menuCode};
        }
        List<Object> dlist = findByHql(hql.toString(), params);
        return dlist;
    }


    /**
     * Turns a list of data codes into a where-clause fragment that matches by level prefix. For
     * codes ["A", "B"], it first reads the level column of vo's object for those codes. If the
     * levels are "01" and "0203", the result is "( auth.X like '01%' or auth.X like '0203%') ",
     * where X is levelName. The caller's query must therefore alias its entity as auth.
     */
    public String getAuthorizationDataLevels(List<Object> dataList, PermissionDatatypeVO vo, String levelName) {
        StringBuffer dataStr = new StringBuffer();
        StringBuffer returnStr = new StringBuffer();
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                dataStr.append("'" + dataList.get(i) + "'");
            } else {
                dataStr.append(",'" + dataList.get(i) + "'");
            }
        }
        StringBuffer hql = new StringBuffer();
        hql.append(" select " + vo.getLevelname())
                .append(" from " + vo.getObjectname())
                .append(" where " + vo.getColumncode() + " in(" + dataStr + ")");
        List<Object> dlist = (List<Object>) this.getCurrentSession()
                .createQuery(hql.toString()).list();
        if (dlist != null && dlist.size() > 0) {
            for (int i = 0; i < dlist.size(); i++) {
                if (i == 0) {
                    returnStr.append("( auth." + levelName + " like '" + dlist.get(i) + "%'");
                } else {
                    returnStr.append(" or auth." + levelName + " like '" + dlist.get(i) + "%'");
                }
            }
            returnStr.append(") ");
        } else {
            // When no levels are found, the always-false "(1=2) " makes the fragment match
            // nothing.
            returnStr.append("(1=2) ");
        }
        return returnStr.toString();
    }


    /**
     * Each row is an Object[] holding {roleId, defaultset}, with duplicates removed and sorted by
     * defaultset in ascending order. roles and typeId are pasted directly into the text.
     */
    public List<Object> getMenuDefalutSet(String roles, String menuCode, long typeId) {
        StringBuffer hql = new StringBuffer();
        hql.append(" select distinct pm.roleId,pm.defaultset ")
                .append(" from PermissionRoleMenu pm ")
                .append(" where pm.menuCode= ?0")
                .append("   and pm.roleId in (" + roles + ")")
                .append("   and pm.dataType = " + typeId)
                .append("  order by  pm.defaultset ");
        List<Object> defalutSetlist = (List<Object>) getCurrentSession().createQuery(hql.toString())
                .setString("0", menuCode).list();
        return defalutSetlist;
    }


    /**
     * Takes the org of the first staff record linked to the user name, then climbs to the ancestor
     * org at defalutLevel. It returns null if the user has no staff org or no such ancestor
     * exists.
     */
    public String getDefalutOrgcode(String userId, String defalutLevel) {
        StringBuffer hql = new StringBuffer();
        String orgCode = null;
        hql.append(" select s.org ")
                .append(" from UserInfo u,StaffInfo s ")
                .append(" where u.staffCode= s.staffCode")
                .append("   and u.username= ?0");
        List<Object> staffOrgcode = (List<Object>) getCurrentSession().createQuery(hql.toString())
                .setString("0", userId).list();
        if (staffOrgcode != null && staffOrgcode.size() > 0) {
            orgCode = this.findOrgcodeByLevel((String) staffOrgcode.get(0), defalutLevel);
        }
        return orgCode;
    }

    /**
     * Walks up OrgInfo from orgCode and returns the first code whose orgLevel equals defalutLevel,
     * which may be orgCode itself. For example, org A at level "3" has parent B at level "2". With
     * defalutLevel "2", A fails the check, the loop moves to B, and B is returned.
     */
    private String findOrgcodeByLevel(String orgCode, String defalutLevel) {
        String state = "0";//未找到
        do {
            // The climb stops, returning null, on a null code, on "ROOT", on a code with no
            // OrgInfo row, or on a null row. Setting state to "1" ends the loop.
            if (orgCode != null && !"ROOT".equals(orgCode)) {
                String hql = " select m.pOrgCode,m.orgLevel from OrgInfo m where m.orgCode=?0";
                List<Object> listOrg = (List<Object>) getCurrentSession().createQuery(hql)
                        .setString("0", orgCode).list();
                if (listOrg != null && listOrg.size() > 0) {
                    Object[] tmp = (Object[]) listOrg.get(0);
                    // Compares the level held by the result row with defalutLevel through equals,
                    // so the row's level must be a String with the same text to match.
                    if (tmp != null && tmp.length > 1 && defalutLevel.equals(tmp[1])) {
                        return orgCode;
                    } else {
                        if (tmp != null) {
                            orgCode = (String) tmp[0];
                        } else {
                            state = "1";
                        }
                    }
                } else {
                    state = "1";
                }
            } else {
                state = "1";
            }
        } while (!"1".equals(state));
        return null;
    }

    /**
     * Climbs the OrgInfo tree exactly as findOrgcodeByLevel does. It returns the levelCode (third
     * column) of the first org at defalutLevel, not the org code itself.
     */
    private String findLevelCodeByOrg(String orgCode, String defalutLevel) {
        String state = "0";
        do {
            if (orgCode != null && !"ROOT".equals(orgCode)) {
                String hql = " select m.pOrgCode,m.orgLevel,m.levelCode " +
                        " from OrgInfo m where m.orgCode=?0";

                List<Object> listOrg = (List<Object>) getCurrentSession().createQuery(hql)
                        .setString("0", orgCode).list();
                if (listOrg != null && listOrg.size() > 0) {
                    Object[] tmp = (Object[]) listOrg.get(0);
                    if (tmp != null && tmp.length > 1 && defalutLevel.equals(tmp[1])) {
                        return (String) tmp[2];
                    } else {
                        if (tmp != null) {
                            orgCode = (String) tmp[0];
                        } else {
                            state = "1";
                        }

                    }
                } else {
                    state = "1";
                }
            } else {
                state = "1";
            }
        } while (!"1".equals(state));
        return null;
    }


    /**
     * Runs caller-built HQL as is. Text from findAuthorizationMenus or
     * findAuthorizationCompleteHQL can be run here.
     */
    public List<Object> getAuthorizationDataList(String hql) {
        List<Object> dataList = (List<Object>) getCurrentSession().createQuery(hql).list();
        return dataList;
    }


    /**
     * Looks up the level value of one record of the data type's object. It returns "" when no row
     * matches. getConditions() is appended raw after the bound code, so it must be an HQL fragment
     * that continues the where clause, such as one starting with "and".
     */
    public String getCodeLevel(String code, PermissionDatatypeVO typeVo) {
        String levelCode = "";
        String hql = " select auth." + typeVo.getLevelname()
                + " from " + typeVo.getObjectname() + " auth"
                + " where auth." + typeVo.getColumncode() + " = ?0 "
                + typeVo.getConditions() + "";
        List<Object> levelList = this.findByHql(hql, new Object[]{code});
        if (levelList != null && levelList.size() > 0) {
            levelCode = (String) levelList.get(0);
        }
        return levelCode;
    }


    public List<Object> getFLowUserByRole(String roleId, String defalutLevel, String level) {
        StringBuffer hql = new StringBuffer();
        List<Object> userList = new ArrayList<Object>();
        // Row columns by index: 0 userName, 1 orgCode, 2 unit, 3 dept1, 4 levelCode, 5 unitLevel,
        // 6 deptLevel, 7 orgLevel.
        hql.append(" select vu.userName,vu.orgCode,vu.unit,vu.dept1,vu.levelCode,vu.unitLevel,vu.deptLevel,vu.orgLevel ")
                .append("  from ViewUserInfo vu,PermissionRoleUser pu ")
                .append(" where vu.userName= pu.userName")
                .append("   and pu.roleId= ?0 ");
        // roleId is parsed as a long and bound with LONG type. A non-numeric id throws
        // NumberFormatException.
        List<Object> staffOrgcode = this.findByHql(hql.toString()
                , new Object[]{Long.parseLong(roleId)}
                , new Type[]{StandardBasicTypes.LONG}
        );
        // Level "1" keeps a user when their unitLevel is a prefix of level. For example, level
        // "010203" keeps a user whose unitLevel is "01".
        if (defalutLevel.equals("1")) {
            for (int i = 0; i < staffOrgcode.size(); i++) {
                Object[] userArry = (Object[]) staffOrgcode.get(i);
                if (userArry != null && userArry.length >= 5 && userArry[5] != null) {
                    if (level.startsWith(userArry[5].toString())) {
                        userList.add(userArry[0]);
                    }
                }
            }
            return userList;
        }
        // Level "2" does the same prefix check, using deptLevel in place of unitLevel.
        if (defalutLevel.equals("2")) {
            for (int i = 0; i < staffOrgcode.size(); i++) {
                Object[] userArry = (Object[]) staffOrgcode.get(i);
                if (userArry != null && userArry.length >= 6 && userArry[6] != null) {
                    if (level.startsWith(userArry[6].toString())) {
                        userList.add(userArry[0]);
                    }
                }
            }
            return userList;
        }
        // Level "3" uses the view's own levelCode when the user's orgLevel is already "3".
        // Otherwise it climbs from the user's org to the nearest level-3 ancestor and
        // prefix-matches that ancestor's levelCode. Any other defalutLevel returns an empty list.
        if (defalutLevel.equals("3")) {
            for (int i = 0; i < staffOrgcode.size(); i++) {
                Object[] userArry = (Object[]) staffOrgcode.get(i);
                if (userArry != null && userArry.length >= 7 && userArry[7] != null && userArry[7].equals("3")) {
                    if (userArry[4] != null && level.startsWith(userArry[4].toString())) {
                        userList.add(userArry[0]);
                    }
                } else {
                    String leveCode = this.findLevelCodeByOrg((String) userArry[1], defalutLevel);
                    if (leveCode != null && level.startsWith(leveCode)) {
                        userList.add(userArry[0]);
                    }
                }
            }
            return userList;
        }
        return userList;
    }


    /**
     * Roles are joined with a trailing comma, and the comma is then cut off. Parameter ?1 is
     * level, and it matches when the record's level value is a prefix of level. For example, a
     * stored level "0102" matches a level of "010203". menuCode binds to ?0.
     */
    public List<Object> getAuthorizationFlowDatas(String[] roleId, String menuCode, PermissionDatatypeVO typeVo, String level) {
        StringBuffer hql = new StringBuffer();
        StringBuffer roles = new StringBuffer();
        for (int i = 0; i < roleId.length; i++) {
            roles.append(roleId[i] + ",");
        }
        hql.append(" select vi.userName ")
                .append(" from ViewPermissionInfo vi, " + typeVo.getObjectname() + " auth ")
                .append(" where vi.dataCode= auth." + typeVo.getColumncode())
                .append("   and ?1 like concat(auth." + typeVo.getLevelname() + ",'%')")
                .append("   and vi.menuCode = ?0")
                .append("   and vi.roleId in(" + roles.substring(0, roles.length() - 1) + ")");
        List<Object> userList = this.findByHql(hql.toString()
                , new Object[]{menuCode, level}
                , new Type[]{StandardBasicTypes.STRING, StandardBasicTypes.STRING});
        return userList;
    }


    /**
     * Finds the users who are granted exactly the data code param.getCode() on the menu through
     * any of the given roles.
     */
    public List<Object> getAuthorizationFlowDatas(AuthorizationParam param, PermissionDatatypeVO typeVo) {
        StringBuffer hql = new StringBuffer();
        StringBuffer roles = new StringBuffer();
        for (int i = 0; i < param.getRoleId().length; i++) {
            roles.append(param.getRoleId()[i] + ",");
        }
        hql.append(" select vi.userName ")
                .append(" from ViewPermissionInfo vi ")
                .append(" where vi.dataCode =?0")
                .append("   and vi.menuCode= ?1")
                .append("   and vi.roleId in(" + roles.substring(0, roles.length() - 1) + ")");
        List<Object> userList = this.findByHql(hql.toString()
                , new Object[]{param.getCode(), param.getMenuCode()}
                , new Type[]{StandardBasicTypes.STRING, StandardBasicTypes.STRING});
        return userList;
    }


}
