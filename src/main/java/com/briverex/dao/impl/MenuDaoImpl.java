/*
 * Reads and maintains the menu tree, its per-role visibility, its buttons and its field
 * definitions, using HQL, native SQL and the inherited session helpers. Most tree queries limit
 * menus to codes granted to the given user's roles by nesting PermissionRoleMenu inside
 * PermissionRoleUser. addMenu inserts a row with the ID MAX(ID)+1. generateMenuCode and
 * generateLevelCode derive a stored menu's code and level code from its ID, and
 * setMenuForSuperRole grants a menu's code to a super role. delMenu removes dependent permission
 * and relation rows by code before it deletes the menu row itself.
 */
package com.briverex.dao.impl;

import com.briverex.dao.MenuDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.Button;
import com.briverex.model.pojo.Field;
import com.briverex.model.pojo.Menu;
import com.briverex.model.pojo.PermissionRoleMenu;
import com.briverex.model.vo.FieldVO;
import com.briverex.model.vo.MenuVO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.springframework.beans.BeanUtils;
import org.springframework.util.StringUtils;

/**
 * 
 * 菜单 数据库层实现
 * 
 * 
 */
public class MenuDaoImpl extends BaseDaoImpl<Menu> implements MenuDao {

  /**
   * With a menuId, returns the children of that parent that the user's roles grant, ordered by
   * seqno. Without one, returns every top-level menu (pid 0) except code 'C', with no permission
   * check.
   */
  @Override
  @SuppressWarnings("unchecked")
  public List<Menu> findMenusBeneathByLevel(String userName, String menuId) throws UnCheckedException {
    List<Menu> listPO = new ArrayList<Menu>();
    StringBuffer hql = new StringBuffer();
    hql.append("select m from Menu m where 1=1 ");
    if (menuId != null) {// 查找子节点
      hql.append(" and m.code in (select rm.menuCode from PermissionRoleMenu rm where rm.roleId " + "in(select ru.roleId from PermissionRoleUser ru where ru.userName="
                 + ":userName))");
      // Surrounding whitespace is trimmed first, and Long.valueOf throws NumberFormatException for
      // a non-numeric ID before any query runs.
      hql.append(" and m.pid=" + Long.valueOf(menuId.trim()));
    } else {// 初始化树
      hql.append(" and m.code <> 'C'");
      hql.append(" and m.pid = 0 ");
    }
    hql.append(" order by m.seqno asc ");
    Query query = this.getCurrentSession().createQuery(hql.toString());
    // The :userName parameter appears only in the child-node branch, so it is bound only there.
    if (menuId != null) {
      query.setParameter("userName", userName);
    }
    listPO = query.list();
    return listPO;
  }

  /**
   * Unlike the two-argument overload, this one always applies the role filter. Without a menuId,
   * the roots are the granted menus whose code is S or B. The menuVo argument is not read.
   */
  @Override
  @SuppressWarnings("unchecked")
  public List<Menu> findMenusBeneathByLevel(String userName, String menuId, MenuVO menuVo) throws UnCheckedException {
    List<Menu> listPO = new ArrayList<Menu>();
    StringBuffer hql = new StringBuffer();
    hql.append("select m from Menu m where m.code in (select rm.menuCode from PermissionRoleMenu rm where rm.roleId "
        + "in(select ru.roleId from PermissionRoleUser ru where ru.userName=:userName))");
    if (menuId != null) {// 查找子节点
      hql.append(" and m.pid=" + Long.valueOf(menuId.trim()));
    } else {// 初始化树
      hql.append(" and m.code in('S','B')");
    }
    hql.append(" order by m.seqno asc ");
    listPO = this.getCurrentSession().createQuery(hql.toString()).setParameter("userName", userName).list();
    return listPO;
  }
  
  @Override
  public List<MenuVO> findMenusBeneath(String userName, Long menuId) throws UnCheckedException {
    List<MenuVO> listVO = new ArrayList<MenuVO>();
    List<Menu> listPO = new ArrayList<Menu>();
    StringBuffer hql = new StringBuffer();
    hql.append("select m from Menu m where m.code in (select rm.menuCode from PermissionRoleMenu rm where rm.roleId "
        + "in(select ru.roleId from PermissionRoleUser ru where ru.userName=:userName))");
    // Keeps the granted menus whose address contains the address of menu menuId, tested with
    // locate(...)>0. A null menuId returns all granted menus.
    if (menuId != null) {// 查找子节点
      hql.append(" and locate((select m2.address from Menu m2 where m2.id=" + menuId + "),m.address)>0");
    }
    listPO = this.getCurrentSession().createQuery(hql.toString()).setParameter("userName", userName).list();
    // Each entity is copied into a MenuVO by matching property names. An empty result returns the
    // empty list created above.
    if (listPO != null && listPO.size() > 0) {
      for (Menu po : listPO) {
        MenuVO vo = new MenuVO();
        BeanUtils.copyProperties(po, vo);
        listVO.add(vo);
      }
      return listVO;
    }
    return listVO;
  }
  
  /**
   * Picks the level in priority order. A non-blank menuId loads that node's children. Otherwise a
   * non-blank module loads the children of the menu with that code. Otherwise it loads the granted
   * menus whose treestatus is open. Menus with status D are excluded in every case.
   */
  @Override
  public List<Menu> findMenusTree(String userName, String menuId, String module) {
    List<Menu> listPO = new ArrayList<Menu>();
    StringBuffer hql = new StringBuffer();
    hql.append("select m from Menu m where m.code in (select rm.menuCode from PermissionRoleMenu rm where rm.roleId "
        + "in(select ru.roleId from PermissionRoleUser ru where ru.userName=:userName))");
    boolean byModule = false;
    if (menuId != null && !menuId.trim().equals("")) {// 查找子节点
      hql.append(" and m.pid=" + Long.valueOf(menuId.trim()));
    } else {
      if (module != null && !module.trim().equals("")) {// 按code加载模块
        hql.append(" and m.pid=(select menu.id from Menu menu where menu.code=:module)");
        byModule = true;
      } else {// 加载首页
        hql.append(" and m.treestatus='open'");
      }
    }
    hql.append(" and m.satatus!='D' order by m.seqno");
    Query query = this.getCurrentSession().createQuery(hql.toString());
    query.setParameter("userName", userName);
    // module is bound only when the module branch has put :module into the query.
    if (byModule) {
      query.setParameter("module", module);
    }
    listPO = query.list();
    return listPO;
  }

  @Override
  public List<?> findButtonList(String menuId) {
    // menuId is trimmed and must parse as a long; the buttons are those related to the menu's code.
    String hql = "select b from Button b, MenuButtonRelation r, Menu m where r.buttonCode = b.code"
        + " and r.menuCode = m.code and m.id = " + Long.valueOf(menuId.trim());
    List<Button> list = this.getCurrentSession().createQuery(hql).list();
    return list;
  }

  /**
   * Returns true when at least one granted menu has menuId as its parent, so the test is on the
   * menu's children, not on the menu row itself. userId is bound as the role-user name.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Boolean hasAuthority(String userId, Long menuId) throws UnCheckedException {
    Boolean res = false;
    List<Menu> listPO = new ArrayList<Menu>();
    StringBuffer hql = new StringBuffer();
    hql.append("select m from Menu m where m.code in (select rm.menuCode from PermissionRoleMenu rm where rm.roleId "
        + "in(select ru.roleId from PermissionRoleUser ru where ru.userName=:userName))");
    hql.append(" and m.pid=" + menuId);
    listPO = this.getCurrentSession().createQuery(hql.toString()).setParameter("userName", userId).list();
    if (listPO != null && listPO.size() > 0) {
      res = true;
    }
    return res;
  }


  /**
   * Loads the persistent entity and changes its fields in place, and no save call follows. Type M
   * marks the node closed in the tree, and any other type marks it open.
   */
  @Override
  public void updateMenu(MenuVO menuVO) {

    Menu po = this.get(menuVO.getId());
    po.setName(menuVO.getName());
    po.setDesc(menuVO.getDesc());
    po.setAddress(menuVO.getAddress());
    po.setType(menuVO.getType());
    if (menuVO.getType().equals("M")) {
      po.setTreestatus("closed");
    } else {
      po.setTreestatus("open");
    }
    po.setSeqno(menuVO.getSeqno());
    po.setDatatype(menuVO.getAuthoritydatatype());
  }

  /**
   * Pads the menu's ID with leading zeros to at least four digits and appends it to the parent's
   * level code. For example, ID 37 under a parent with level code 0002 gives 00020037. A null or 0
   * pId, or a parent that is not found, gives the padded ID alone, and IDs of five or more digits
   * stay unpadded.
   */
  @Override
  public String generateLevelCode(Long pId, Long id) {

    Menu menu = this.get(Menu.class, id);
    Long mId = menu.getId();
    String mIdStr = mId.toString();
    int len = mIdStr.length();
    if (len < 4) {
      for (int i = len; i < 4; i++) {
        mIdStr = "0" + mIdStr;
      }
    }

    if ((pId != null) && (pId.longValue() != 0)) {
      Menu pmenu = this.get(Menu.class, pId);
      if (pmenu != null) {
        menu.setLevelcode(pmenu.getLevelcode() + mIdStr);
      } else {
        menu.setLevelcode(mIdStr);
      }
    } else {
      menu.setLevelcode(mIdStr);
    }
    this.getCurrentSession().saveOrUpdate(menu);
    return menu.getLevelcode();
  }

  /**
   * The code is the menu's type followed by its ID, so type M with ID 15 gives M15. The code is
   * stored on the entity and also returned.
   */
  @Override
  public String generateMenuCode(Long id) {
    Menu menu = this.get(Menu.class, id);
    Long mId = menu.getId();
    String mIdStr = mId.toString();
    mIdStr = menu.getType() + mIdStr;
    menu.setCode(mIdStr);
    this.getCurrentSession().saveOrUpdate(menu);
    return mIdStr;
  }

  /**
   * The new id is MAX(ID) + 1, or 1 when the table is empty. Only values that are present
   * are inserted: blank strings, a null datatype and a pid or seqno of 0 are left to column
   * defaults.
   */
  @Override
  public Long addMenu(MenuVO menu) {
    // Starts at 1, so an empty table, where MAX(ID) is null, gives the first menu the ID 1.
    long id = 1;
    
    /*
     * 查找表T_SY_MENU的最大的ID值
     */
    String idSQL = " SELECT MAX(ID) FROM T_SY_MENU ";
    List<Object> idList = this.findBySQL(idSQL);
    // The value is parsed through its string form, so any numeric type the driver returns becomes
    // a long.
    if (!idList.isEmpty() && ((Object[]) idList.get(0))[0] != null) {
      Object[] obj = (Object[]) idList.get(0);
      id = Long.valueOf(obj[0] + "") + 1;
    }
    
    StringBuffer insertSQL = new StringBuffer();
    StringBuffer valueStr = new StringBuffer();
    List<Object> values = new ArrayList<Object>();
    // Each present field appends its column, a placeholder and its value together, so all three
    // stay in the same order for positional binding.
    insertSQL.append(" INSERT INTO T_SY_MENU (");
    insertSQL.append("ID,");
    valueStr.append("?,");
    values.add(id);
    if (StringUtils.hasText(menu.getAddress())) {
      insertSQL.append(" ADDRESS,");
      valueStr.append("?,");
      values.add(menu.getAddress());
    }
    if (StringUtils.hasText(menu.getCode())) {
      insertSQL.append(" CODE,");
      valueStr.append("?,");
      values.add(menu.getCode());
    }
    if (StringUtils.hasText(menu.getDesc())) {
      // DESC is quoted because it is an SQL keyword.
      insertSQL.append(" \"DESC\",");
      valueStr.append("?,");
      values.add(menu.getDesc());
    }
    if (StringUtils.hasText(menu.getLevelcode())) {
      insertSQL.append(" LEVELCODE,");
      valueStr.append("?,");
      values.add(menu.getLevelcode());
    }
    if (StringUtils.hasText(menu.getName())) {
      insertSQL.append(" NAME,");
      valueStr.append("?,");
      values.add(menu.getName());
    }
    if (StringUtils.hasText(menu.getSatatus())) {
      insertSQL.append(" STATUS,");
      valueStr.append("?,");
      values.add(menu.getSatatus());
    }
    if (StringUtils.hasText(menu.getTreesatatus())) {
      insertSQL.append(" TREESTATUS,");
      valueStr.append("?,");
      values.add(menu.getTreesatatus());
    }
    if (StringUtils.hasText(menu.getType())) {
      insertSQL.append(" TYPE,");
      valueStr.append("?,");
      values.add(menu.getType());
    }
    if (menu.getAuthoritydatatype() != null) {
      insertSQL.append(" DATATYPE,");
      valueStr.append("?,");
      values.add(menu.getAuthoritydatatype());
    }
    if (menu.getPid() != 0) {
      insertSQL.append(" PID,");
      valueStr.append("?,");
      values.add(menu.getPid());
    }
    if (menu.getSeqno() != 0) {
      insertSQL.append(" SEQNO,");
      valueStr.append("?,");
      values.add(menu.getSeqno());
    }
    
    // Drops the trailing comma from both buffers. ID is always included, so neither buffer is
    // empty. With only NAME set, the result is INSERT INTO T_SY_MENU (ID, NAME) VALUES (?,?).
    String sql = insertSQL.toString().substring(0, insertSQL.toString().length() - 1) + ") VALUES ("
                 + valueStr.toString().substring(0, valueStr.toString().length() - 1) + ")";
    
    SQLQuery insertQuery = this.getCurrentSession().createSQLQuery(sql);
    for (int i = 0; i < values.size(); i++) {
      insertQuery.setParameter(i, values.get(i));
    }
    insertQuery.executeUpdate();
    
    // Returns the ID computed above, not a key read back from the database.
    return id;
  }
  
  /**
   * Reads the menu's code first, because every dependent table is keyed by code rather than ID. If
   * no row has this ID, code stays null.
   */
  @Override
  public void delMenu(Long menuId) {
    
    String findMenuSQL = " SELECT CODE FROM T_SY_MENU WHERE ID = " + menuId;
    List<Object> list = this.findBySQL(findMenuSQL);
    String code = null;
    if (!list.isEmpty()) {
      Object[] object = (Object[]) list.get(0);
      code = (String) object[0];
    }
    
    String findButtonSQL = " SELECT BUTTONCODE FROM  T_SY_MENU_BUTTON_RELATION WHERE MENUCODE = :code ";
    List<?> buttonList = this.getCurrentSession().createSQLQuery(findButtonSQL).setString("code", code).list();
    List<String> buttons = new ArrayList<String>();
    for (Object obj_t : buttonList) {
      // A single-column native query may return either bare values or one-element arrays, so both
      // shapes are unwrapped.
      Object value = obj_t instanceof Object[] ? ((Object[]) obj_t)[0] : obj_t;
      buttons.add(value.toString());
    }
    
    String delSql_PerDataRange = " DELETE FROM T_SY_PERMISSION_DATA_RANGE WHERE BUTTONCODE IN (:buttons)";
    String delSql_PerRoleMenu = " DELETE FROM T_SY_PERMISSION_ROLE_MENU WHERE MENUCODE = :code";
    String delSql_PerMenuButton = "DELETE FROM T_SY_PERMISSION_MENU_BUTTON WHERE MENUCODE = :code";
    String delSql_MenuButRel = " DELETE FROM T_SY_MENU_BUTTON_RELATION WHERE MENUCODE = :code";
    String delSql_Menu = " DELETE FROM T_SY_MENU WHERE ID = " + menuId;
    
    // The data-range delete runs only when the menu has buttons, so it is never given an empty IN
    // list.
    if (!buttons.isEmpty()) {
      this.getCurrentSession().createSQLQuery(delSql_PerDataRange).setParameterList("buttons", buttons).executeUpdate();
    }
    // Role grants, menu-button permissions and relations are deleted before the menu row, so no
    // row is left pointing at the code of a deleted menu.
    this.getCurrentSession().createSQLQuery(delSql_PerRoleMenu).setString("code", code).executeUpdate();
    this.getCurrentSession().createSQLQuery(delSql_PerMenuButton).setString("code", code).executeUpdate();
    this.getCurrentSession().createSQLQuery(delSql_MenuButRel).setString("code", code).executeUpdate();
    this.getCurrentSession().createSQLQuery(delSql_Menu).executeUpdate();
    
  }
  
  /**
   * Copies matching properties into a new Field, saves it and returns the ID that save assigned.
   */
  @Override
  public Long addField(FieldVO fieldVO) {
    Field field = new Field();
    BeanUtils.copyProperties(fieldVO, field);
    getCurrentSession().save(field);
    return field.getId();
  }

  /**
   * Overwrites the loaded Field with every matching property from the VO, including null ones, and
   * returns its ID narrowed to int.
   */
  @Override
  public int updateField(FieldVO fieldVO) {
    Field field = (Field)getCurrentSession().get(Field.class, fieldVO.getId());
    BeanUtils.copyProperties(fieldVO, field);
    getCurrentSession().save(field);
    return (int)field.getId();
  }
  
  @Override
  public void delField(Long fieldId) {
    getHibernateTemplate().delete(getCurrentSession().get(Field.class, fieldId));
  }

  @Override
  public String[] getWhereClause(String menuCode) {
    return null;
  }

  /**
   * Returns the direct children of menuId, excluding code C and status D, ordered by seqno, with
   * no role filter.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<Menu> findMenusTree(Long menuId) {
    List<Menu> listPO = new ArrayList<Menu>();
    String hql = "select m from Menu m where m.pid=" + menuId + " and m.code != 'C' and m.satatus != 'D' order by m.seqno";
    listPO = this.find(hql);
    return listPO;
  }

  @SuppressWarnings("unchecked")
	@Override
  public List<Object> getPermissionList() {
    String hql = "from PermissionDatatypeInfo o";
    List<Object> list = this.findByHql(hql);
    return list;
  }

  /**
   * Grants the menu's code to the first role with type S and state N. The data type defaults to 0
   * when the menu has none, and nothing is saved when no such role exists.
   */
  @Override
  public void setMenuForSuperRole(Menu po) {
    PermissionRoleMenu roleMenu = new PermissionRoleMenu();
    roleMenu.setDataType(po.getDatatype() == null ? 0 : po.getDatatype());
    roleMenu.setDefaultset("0");
    roleMenu.setMenuCode(po.getCode());
    String hql = "select r.id from  PermissionRoleInfo as r where r.type = 'S' and r.state = 'N'";
    @SuppressWarnings("unchecked")
    List<Object> list = this.getCurrentSession().createQuery(hql).list();
    if (list != null && list.size() > 0) {
      Long id = (Long)list.get(0);
      roleMenu.setRoleId(id);
      this.getCurrentSession().save(roleMenu);
    }

  }
  
  /**
   * Returns the first menu with this code, or a new empty Menu instead of null when none matches.
   */
  @Override
  public Menu findMenuByCode(String code) {
    Menu menu = new Menu();
    String hql = "From Menu m where m.code=?0";
    List<Object> list = findByHql(hql, new Object[]{code});
    if (list != null && list.size() > 0) {
      menu = (Menu)list.get(0);
    }
    return menu;
  }
}
