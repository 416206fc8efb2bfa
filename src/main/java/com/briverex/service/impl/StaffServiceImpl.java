/*
 * Implements the staff service: existence checks for staff codes and accounts, one-level
 * org-and-staff tree listings, full employee records built from raw SQL rows, and saving or
 * disabling staff. The DAOs and the authorization service are handed in through the setter methods
 * and are used without null checks, so all must be set before these methods run. Several listing
 * methods first ask the authorization service for a scope string and splice it into their queries,
 * so only permitted orgs come back. Row mapping turns each column into text with StringBuilder and
 * treats empty text or the text "null" as a missing value. The shared dateFormat ThreadLocal gives
 * each thread its own parser for "yyyy-MM-dd HH:mm:ss" timestamps.
 */
package com.briverex.service.impl;

import com.briverex.dao.OrgInfoDao;
import com.briverex.dao.PositionDao;
import com.briverex.dao.StaffExtDao;
import com.briverex.dao.StaffInfoDao;
import com.briverex.dao.UserInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.OrgInfo;
import com.briverex.model.pojo.OrgType;
import com.briverex.model.pojo.Position;
import com.briverex.model.pojo.VirtualOrgInfo;
import com.briverex.model.pojo.user.StaffInfo;
import com.briverex.model.pojo.user.StaffInfoExt;
import com.briverex.model.vo.AuthorizationParam;
import com.briverex.model.vo.EmployeeVO;
import com.briverex.model.vo.OrgStaffVO;
import com.briverex.model.vo.PaginationVO;
import com.briverex.model.vo.StaffVO;
import com.briverex.model.vo.UserInfoVO;
import com.briverex.service.AuthorizationService;
import com.briverex.service.StaffService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * 人员service 实现类
 */
public class StaffServiceImpl implements StaffService {

    /**
     * 时间格式化(SimpleDateFormat非线程安全，每个线程一个)
     */
    ThreadLocal<SimpleDateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    /**
     *  人员扩展信息dao 接口
     */
    StaffExtDao staffExtDao;

    /**
     * 人员基本信息dao接口
     */
    StaffInfoDao staffInfoDao;

    /**
     * 用户dao接口
     */
    UserInfoDao userInfoDao;

    /**
     * 组织信息dao 接口
     */
    OrgInfoDao orgInfoDao;

    /**
     * 职位信息dao接口
     */
    PositionDao positionDao;

    /**
     * 授权service 接口
     */
    AuthorizationService authorizationService;

    /**
     *  set方式注入  人员扩展信息dao
     * @param staffExtDao
     */
    public void setStaffExtDao(StaffExtDao staffExtDao) {
        this.staffExtDao = staffExtDao;
    }

    /**
     *  set方式注入  人员基本信息dao
     * @param staffInfoDao
     */
    public void setStaffInfoDao(StaffInfoDao staffInfoDao) {
        this.staffInfoDao = staffInfoDao;
    }

    /**
     *  set方式注入 用户info dao
     * @param userInfoDao
     */
    public void setUserInfoDao(UserInfoDao userInfoDao) {
        this.userInfoDao = userInfoDao;
    }

    /**
     *  set方式注入 组织信息dao
     * @param orgInfoDao
     */
    public void setOrgInfoDao(OrgInfoDao orgInfoDao) {
        this.orgInfoDao = orgInfoDao;
    }

    /**
     *  set方式注入 职位信息dao
     * @param positionDao
     */
    public void setPositionDao(PositionDao positionDao) {
        this.positionDao = positionDao;
    }

    /**
     *  set方式注入 授权service
     * @param authorizationService
     */
    public void setAuthorizationService(
            AuthorizationService authorizationService) {
        this.authorizationService = authorizationService;
    }

    /**
     * Reports whether any UserInfo row carries the given staff code, using HQL through the user
     * DAO. A null or blank code returns false without a query. Single quotes in the code are
     * doubled, so O'Neil ends up as 'O''Neil' inside one HQL string literal. One matching row or
     * many both give true.
     */
    @Override
    public boolean accountExist(String staffCode) throws UnCheckedException {
        // The flag starts true and is cleared only by the two false branches, so a non-empty
        // result leaves it true.
        boolean b = true;
        // 判断员工号是否为null
        if (StringUtils.hasText(staffCode)) {
            // 创建账户查询hql
            String hql = new StringBuilder(" select id from UserInfo where staffCode = ").append("'").append(staffCode.replace("'", "''")).append("' ").toString();
            List<Object> list =  userInfoDao.findByHql(hql, null);
            if (list.isEmpty()) {
                // 不存在，返回false
                b = false;
            }
        } else {
            b = false;
        }
        // 存在，返回true
        return b;
    }

    /**
     * Same pattern as accountExist, but runs native SQL against the T_SY_STAFF_BASE table through
     * the staff DAO. Returns true when at least one base row has the code, and false for blank
     * input or no rows.
     */
    @Override
    public boolean staffExist(String staffCode) throws UnCheckedException {
        boolean b = true;
        if (StringUtils.hasText(staffCode)) {
            //创建SQL查询员工号
            String sql = new StringBuilder(" SELECT * FROM T_SY_STAFF_BASE WHERE STAFFCODE = ").append("'").append(staffCode.replace("'", "''")).append("' ").toString();
            List<StaffInfo> list = staffInfoDao.findBySql(sql);
            if (list.isEmpty()) {
                b = false;
            }
        } else {
            b = false;
        }

        return b;
    }

    @Override
    public List<OrgStaffVO> findOrgStaff(String orgCode, AuthorizationParam authorParam) throws UnCheckedException {
        // Builds one level of a tree under orgCode. Child orgs come first: their parent is orgCode
        // and their own code lies in the caller's authorized set. Staff placed directly under
        // orgCode follow, filtered by the same scope. Org entries carry only code and names, and
        // staff entries only code and name.
        List<OrgStaffVO> returnList = new ArrayList<OrgStaffVO>();
        if (!StringUtils.hasText(orgCode)) {
            return returnList;
        }
        // 获取授权范围
        String authSqlStr = authorizationService.findAuthorizationCompleteHQL(authorParam);

        // 权限规则
        if ("-1".equals(authSqlStr)) {
            // A scope string of exactly -1, without quotes, ends the lookup with an empty list
            // before either query runs.
            return returnList;
        }
        // 创建组织查询hql
        String hql = new StringBuffer(" select o from OrgInfo o where o.pOrgCode = '").append(orgCode.replace("'", "''")).append("' and o.orgCode in (").append(authSqlStr).append(")").toString();
        // The scope string is inserted unchanged inside "in (...)", so it must already be a valid
        // HQL list or subquery. Only orgCode gets its quotes doubled.
        List<Object> list_1 = staffInfoDao.findByHql(hql, null);
        for (Object object : list_1) {
            returnList.add(transOrgInfoPO2OrgStaffVO(object));
        }
        // Null name and code filters are passed, so only orgCode and the scope narrow the staff
        // rows. They are appended after all org rows, in the order the DAO returns them.
        List<StaffInfo> staffList = staffInfoDao.findStaffInfo(orgCode, null, null, authSqlStr);
        if (!staffList.isEmpty()) {
            for (StaffInfo obj : staffList) {
                OrgStaffVO orgStaffVO = transStaffInfoPO2OrgStaffVO(obj);
                returnList.add(orgStaffVO);
            }
            // Both paths return the same list; an empty staff result just leaves the org rows.
            return returnList;
        }
        return returnList;
    }

    /**
     * 转换组织信息 为 人员信息
     * @param object
     * @return
     * @throws UnCheckedException
     */
    private OrgStaffVO transOrgInfoPO2OrgStaffVO(Object object) throws UnCheckedException {
        // Casts each HQL result to OrgInfo, so the query must select whole OrgInfo entities; any
        // other row type throws ClassCastException. Only code, name and short name are copied, and
        // the staff fields stay unset.
        OrgStaffVO orgStaffVO = new OrgStaffVO();
        OrgInfo orgInfo = (OrgInfo) object;
        orgStaffVO.setOrgCode(orgInfo.getOrgCode());
        orgStaffVO.setOrgName(orgInfo.getOrgName());
        orgStaffVO.setOrgShortName(orgInfo.getOrgShortName());
        return orgStaffVO;
    }

    /**
     * 转换员工信息 为组织人员信息
     * @param obj
     * @return
     * @throws UnCheckedException
     */
    private OrgStaffVO transStaffInfoPO2OrgStaffVO(StaffInfo obj) throws UnCheckedException {
        // Only staff code and name are copied, and the org fields of the VO stay unset.
        OrgStaffVO orgStaffVO = new OrgStaffVO();
        orgStaffVO.setStaffCode(obj.getStaffCode());
        orgStaffVO.setStaffName(obj.getStaffName());
        return orgStaffVO;
    }

    /**
     * Lists every T_SY_USER_INFO row for a staff code. Columns are read by position in the SELECT
     * order: ID, CREATEDATE, CREATOR, MODIFIER, MODIFYDATE, PASSWORD, STATUS, STAFFCODE, USERNAME.
     * Reordering the SELECT means moving the index used by each setter below. A blank code or no
     * rows gives an empty list.
     */
    @Override
    public List<UserInfoVO> listAccountByStaff(String staffCode) throws UnCheckedException {
        List<UserInfoVO> returnList = new ArrayList<UserInfoVO>();
        if (StringUtils.hasText(staffCode)) {
            //创建SQL
            String sql = new StringBuilder("SELECT ID, CREATEDATE, CREATOR, MODIFIER, MODIFYDATE,  PASSWORD, STATUS, STAFFCODE, USERNAME ")
                     .append(" FROM T_SY_USER_INFO WHERE STAFFCODE = ").append("'").append(staffCode.replace("'", "''")).append("' ").toString();
            // Each row is expected to be an Object[]; the cast in the loop throws otherwise.
            List<Object> list = staffInfoDao.excuteSql(sql);
            UserInfoVO userInfoVO = null;
            if (!list.isEmpty()) {
                for (Object obj : list) {
                    userInfoVO = new UserInfoVO();
                    Object[] object = (Object[]) obj;
                    // StringBuilder.append writes the text "null" for a SQL null, so the double
                    // check catches both null and blank values. For example, a null ID becomes
                    // "null", fails the check and sets id to null; an ID of 42 becomes "42", and
                    // Long.valueOf gives 42. A non-numeric ID throws NumberFormatException, which
                    // is not caught.
                    userInfoVO.setId(StringUtils.hasText(new StringBuilder().append(object[0]).toString()) && !"null".equals(new StringBuilder().append(object[0]).toString()) ? Long.valueOf(new StringBuilder().append(object[0]).toString()) : null); // id
                    // Text columns fall back to an empty string rather than null. The two date
                    // columns keep their text form and are not parsed.
                    userInfoVO.setCreatedate(StringUtils.hasText(new StringBuilder().append(object[1]).toString()) && !"null".equals(new StringBuilder().append(object[1]).toString()) ? new StringBuilder().append(object[1]).toString() : ""); // 创建时间
                    userInfoVO.setCreator(StringUtils.hasText(new StringBuilder().append(object[2]).toString()) && !"null".equals(new StringBuilder().append(object[2]).toString()) ? new StringBuilder().append(object[2]).toString() : ""); // 创建人
                    userInfoVO.setModifier(StringUtils.hasText(new StringBuilder().append(object[3]).toString()) && !"null".equals(new StringBuilder().append(object[3]).toString()) ? new StringBuilder().append(object[3]).toString() : ""); // 修改人
                    userInfoVO.setModifydate(StringUtils.hasText(new StringBuilder().append(object[4]).toString()) && !"null".equals(new StringBuilder().append(object[4]).toString()) ? new StringBuilder().append(object[4]).toString() : ""); // 修改时间
                    userInfoVO.setPassword(StringUtils.hasText(new StringBuilder().append(object[5]).toString()) && !"null".equals(new StringBuilder().append(object[5]).toString()) ? new StringBuilder().append(object[5]).toString() : ""); // 密码
                    userInfoVO.setStatus(StringUtils.hasText(new StringBuilder().append(object[6]).toString()) && !"null".equals(new StringBuilder().append(object[6]).toString()) ? new StringBuilder().append(object[6]).toString() : ""); // 状态
                    userInfoVO.setStaffCode(StringUtils.hasText(new StringBuilder().append(object[7]).toString()) && !"null".equals(new StringBuilder().append(object[7]).toString()) ? new StringBuilder().append(object[7]).toString() : ""); // 员工号
                    userInfoVO.setUsername(StringUtils.hasText(new StringBuilder().append(object[8]).toString()) && !"null".equals(new StringBuilder().append(object[8]).toString()) ? new StringBuilder().append(object[8]).toString() : ""); // 用户名

                    returnList.add(userInfoVO);
                }
                return returnList;
            }
        }
        return returnList;
    }

    /**
     * Builds one employee by joining the base and extension tables on STAFFCODE. Extra queries
     * then resolve the position code, the org code and the org's type code into objects. Because
     * the join is inner, a staff member with no extension row yields no row at all. The record is
     * filled only when exactly one joined row comes back. Zero or several rows, or a blank code,
     * return an EmployeeVO with no fields set.
     */
    @Override
    public EmployeeVO getEmployeeByStaff(String staffCode) throws UnCheckedException {
        EmployeeVO returnObj = new EmployeeVO();
        if(StringUtils.hasText(staffCode)){
            //创建SQL
            String sql = new StringBuilder(" SELECT B.STAFFCODE, B.STAFFNAME, B.AGE, B.GENDER, B.EDUCATION, B.POSITION, B.EMAIL, B.STATUS, B.ORG, ") // 员工信息
                    .append(" B.SYN_TIME, B.SORT, B.SOURCE, E.PHONE_NO, E.TEL_PHONE, E.HOME_PHONE, E.QQ ") // 员工扩展信息
                    .append(" FROM T_SY_STAFF_BASE B JOIN T_SY_STAFF_EXT E ON B.STAFFCODE = E.STAFFCODE ")
                    .append(" WHERE B.STAFFCODE = ").append("'").append(staffCode.replace("'", "''")).append("' ").toString();
            // Column indexes: 0 STAFFCODE, 1 STAFFNAME, 2 AGE, 3 GENDER, 4 EDUCATION, 5 POSITION,
            // 6 EMAIL, 7 STATUS, 8 ORG, 9 SYN_TIME, 10 SORT, 11 SOURCE, 12 PHONE_NO, 13 TEL_PHONE,
            // 14 HOME_PHONE, 15 QQ. The mapping below depends on this order.
            List<Object> list = staffInfoDao.excuteSql(sql);
            // A size of exactly one already implies a non-empty list, so the loop body runs once.
            if (!list.isEmpty() && list.size() == 1) {
                for (Object obj : list) {
                    Object[] object = (Object[]) obj;
                    // 员工号
                    returnObj.setStaffCode(StringUtils.hasText(new StringBuilder().append(object[0]).toString()) && !"null".equals(new StringBuilder().append(object[0]).toString()) ? new StringBuilder().append(object[0]).toString() : "");
                    // 员工姓名
                    returnObj.setStaffName(StringUtils.hasText(new StringBuilder().append(object[1]).toString()) && !"null".equals(new StringBuilder().append(object[1]).toString()) ? new StringBuilder().append(object[1]).toString() : "");
                    // 年龄
                    returnObj.setAge(StringUtils.hasText(new StringBuilder().append(object[2]).toString()) && !"null".equals(new StringBuilder().append(object[2]).toString()) ? Integer.valueOf(new StringBuilder().append(object[2]).toString()) : null);
                    // 性别
                    returnObj.setGender(StringUtils.hasText(new StringBuilder().append(object[3]).toString()) && !"null".equals(new StringBuilder().append(object[3]).toString()) ? new StringBuilder().append(object[3]).toString() : "");
                    // 教育程度
                    returnObj.setEducation(StringUtils.hasText(new StringBuilder().append(object[4]).toString()) && !"null".equals(new StringBuilder().append(object[4]).toString()) ? new StringBuilder().append(object[4]).toString() : "");
                    //重新赋值Position
                    if(StringUtils.hasText(new StringBuilder().append(object[5]).toString()) && !"null".equals(new StringBuilder().append(object[5]).toString())){
                        // POSITION holds a code and is looked up in T_SY_POSITION. When no row
                        // matches, the position stays unset and the rest of the record is still
                        // filled.
                        String positCode = new StringBuilder().append(object[5]).toString();
                        //查询职位对象
                        String positSQL = new StringBuilder(" SELECT CODE, NAME FROM T_SY_POSITION WHERE CODE = ").append("'").append(positCode.replace("'", "''")).append("' ").toString();
                        List<Object> positList = staffInfoDao.excuteSql(positSQL);
                        if (!positList.isEmpty()) {
                            Position position = new Position();
                            // Only the first position row is used if several share the code.
                            Object[] positObj = (Object[])positList.get(0);
                            position.setCode(StringUtils.hasText(new StringBuilder().append(positObj[0]).toString()) && !"null".equals(new StringBuilder().append(positObj[0]).toString()) ? new StringBuilder().append(positObj[0]).toString() : "");
                            position.setName(StringUtils.hasText(new StringBuilder().append(positObj[1]).toString()) && !"null".equals(new StringBuilder().append(positObj[1]).toString()) ? new StringBuilder().append(positObj[1]).toString() : "");

                            returnObj.setPosition(position);
                        }
                    }
                    // 邮箱
                    returnObj.setEmail(StringUtils.hasText(new StringBuilder().append(object[6]).toString()) && !"null".equals(new StringBuilder().append(object[6]).toString()) ? new StringBuilder().append(object[6]).toString() : "");
                    // 状态
                    returnObj.setStatus(StringUtils.hasText(new StringBuilder().append(object[7]).toString()) && !"null".equals(new StringBuilder().append(object[7]).toString()) ? new StringBuilder().append(object[7]).toString() : "");
                    // 重新赋值Org
                    if(StringUtils.hasText(new StringBuilder().append(object[8]).toString()) && !"null".equals(new StringBuilder().append(object[8]).toString())){
                        // ORG holds an org code, resolved into a full OrgInfo. Its 14 columns are
                        // read by index: 0 CREATEDATE, 1 CREATOR, 2 LEVELCODE, 3 MODIFIER, 4
                        // MODIFIERDATE, 5 ORGCODE, 6 ORGLEVEL, 7 ORGNAME, 8 ORGSHORTNAME, 9
                        // PORGCODE, 10 SEQNO, 11 STATE, 12 ORGTYPE, 13 TREESTATE.
                        String org1 = new StringBuilder().append(object[8]).toString();
                        // 查询组织信息
                        String orgSQL = new StringBuilder("SELECT CREATEDATE, CREATOR, LEVELCODE, MODIFIER, MODIFIERDATE, ORGCODE, ORGLEVEL, ORGNAME, ")
                        .append(" ORGSHORTNAME, PORGCODE, SEQNO, STATE, ORGTYPE, TREESTATE ")
                        .append(" FROM T_SY_ORG_INFO WHERE ORGCODE = ").append("'").append(org1.replace("'", "''")).append("' ").toString();
                        List<Object> orgList = staffInfoDao.excuteSql(orgSQL);
                        if (!orgList.isEmpty()) {
                            OrgInfo orgInfo = new OrgInfo();
                            Object[] orgObj = (Object[]) orgList.get(0);
                            // Both dates share one try block. If the creation date's leading text
                            // does not fit the pattern, the modification date is skipped too. The
                            // stack trace is printed and mapping continues with the other fields.
                            try {
                                // 创建时间
                                if (StringUtils.hasText(new StringBuilder().append(orgObj[0]).toString()) && !"null".equals(new StringBuilder().append(orgObj[0]).toString())) {
                                    // dateFormat.get() returns this thread's own SimpleDateFormat,
                                    // so concurrent calls never share one parser's internal state.
                                    orgInfo.setCreateDate(dateFormat.get().parse(new StringBuilder().append(orgObj[0]).toString()));
                                }
                                // 修改时间
                                if (StringUtils.hasText(new StringBuilder().append(orgObj[4]).toString()) && !"null".equals(new StringBuilder().append(orgObj[4]).toString())) {
                                    orgInfo.setModifierDate(dateFormat.get().parse(new StringBuilder().append(orgObj[4]).toString()));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // 创建人
                            orgInfo.setCreator(StringUtils.hasText(new StringBuilder().append(orgObj[1]).toString()) && !"null".equals(new StringBuilder().append(orgObj[1]).toString()) ? new StringBuilder().append(orgObj[1]).toString() : "");
                            // 层级编码
                            orgInfo.setLevelCode(StringUtils.hasText(new StringBuilder().append(orgObj[2]).toString()) && !"null".equals(new StringBuilder().append(orgObj[2]).toString()) ? new StringBuilder().append(orgObj[2]).toString() : "");
                            // 修改人
                            orgInfo.setModifier(StringUtils.hasText(new StringBuilder().append(orgObj[3]).toString()) && !"null".equals(new StringBuilder().append(orgObj[3]).toString()) ? new StringBuilder().append(orgObj[3]).toString() : "");
                            // 组织编码
                            orgInfo.setOrgCode(StringUtils.hasText(new StringBuilder().append(orgObj[5]).toString()) && !"null".equals(new StringBuilder().append(orgObj[5]).toString()) ? new StringBuilder().append(orgObj[5]).toString() : "");
                            // 组织层级
                            orgInfo.setOrgLevel(StringUtils.hasText(new StringBuilder().append(orgObj[6]).toString()) && !"null".equals(new StringBuilder().append(orgObj[6]).toString()) ? new StringBuilder().append(orgObj[6]).toString() : "");
                            // 组织名称
                            orgInfo.setOrgName(StringUtils.hasText(new StringBuilder().append(orgObj[7]).toString()) && !"null".equals(new StringBuilder().append(orgObj[7]).toString()) ? new StringBuilder().append(orgObj[7]).toString() : "");
                            // 组织简称
                            orgInfo.setOrgShortName(StringUtils.hasText(new StringBuilder().append(orgObj[8]).toString()) && !"null".equals(new StringBuilder().append(orgObj[8]).toString()) ? new StringBuilder().append(orgObj[8]).toString() : "");
                            // 父级编码
                            orgInfo.setPorgCode(StringUtils.hasText(new StringBuilder().append(orgObj[9]).toString()) && !"null".equals(new StringBuilder().append(orgObj[9]).toString()) ? new StringBuilder().append(orgObj[9]).toString() : "");
                            // 排序
                            orgInfo.setSeqNo(StringUtils.hasText(new StringBuilder().append(orgObj[10]).toString()) && !"null".equals(new StringBuilder().append(orgObj[10]).toString()) ? Integer.valueOf(new StringBuilder().append(orgObj[10]).toString()) : null);
                            // 状态
                            orgInfo.setState(StringUtils.hasText(new StringBuilder().append(orgObj[11]).toString()) && !"null".equals(new StringBuilder().append(orgObj[11]).toString()) ? new StringBuilder().append(orgObj[11]).toString() : "");
                            // 最后一级复合对象-组织类型
                            if(StringUtils.hasText(new StringBuilder().append(orgObj[12]).toString()) && !"null".equals(new StringBuilder().append(orgObj[12]).toString())){
                                // The OrgType always gets the raw type code. When T_SY_ORG_TYPE
                                // has no matching row, only its type name stays unset.
                                OrgType orgType = new OrgType();
                                // 查询组织类型对象
                                String typeSL = new StringBuilder("SELECT ORGTYPE, TYPENAME FROM T_SY_ORG_TYPE WHERE ORGTYPE = ").append("'").append(new StringBuilder().append(orgObj[12]).toString().replace("'", "''")).append("' ").toString();
                                List<Object> typeList = staffInfoDao.excuteSql(typeSL);
                                if (!typeList.isEmpty()) {
                                    Object[] typeObj = (Object[]) typeList.get(0);
                                    // 组织类型名称
                                    orgType.setTypename(StringUtils.hasText(new StringBuilder().append(typeObj[1]).toString()) && !"null".equals(new StringBuilder().append(typeObj[1]).toString()) ? new StringBuilder().append(typeObj[1]).toString() : "");
                                }
                                // 组织类型编码
                                orgType.setOrgtype(new StringBuilder().append(orgObj[12]).toString());

                                orgInfo.setOrgType(orgType);
                            }

                            // 树状态
                            orgInfo.setTreeState(StringUtils.hasText(new StringBuilder().append(orgObj[13]).toString()) && !"null".equals(new StringBuilder().append(orgObj[13]).toString()) ? new StringBuilder().append(orgObj[13]).toString() : "");

                            returnObj.setOrg(orgInfo);
                        }
                    }
                    // If SYN_TIME cannot be parsed, the trace is printed and synTime stays unset;
                    // sort, source and contact fields are still mapped afterwards.
                    try {
                        // 同步时间
                        if (StringUtils.hasText(new StringBuilder().append(object[9]).toString()) && !"null".equals(new StringBuilder().append(object[9]).toString())) {
                            returnObj.setSynTime(dateFormat.get().parse(new StringBuilder().append(object[9]).toString()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // 排序
                    returnObj.setSort(StringUtils.hasText(new StringBuilder().append(object[10]).toString()) && !"null".equals(new StringBuilder().append(object[10]).toString()) ? Integer.valueOf(new StringBuilder().append(object[10]).toString()) : null);
                    // 来源
                    returnObj.setSource(StringUtils.hasText(new StringBuilder().append(object[11]).toString()) && !"null".equals(new StringBuilder().append(object[11]).toString()) ? new StringBuilder().append(object[11]).toString() : "");
                    // 手机号
                    returnObj.setPhoneNo(StringUtils.hasText(new StringBuilder().append(object[12]).toString()) && !"null".equals(new StringBuilder().append(object[12]).toString()) ? new StringBuilder().append(object[12]).toString() : "");
                    // 座机
                    returnObj.setTelephone(StringUtils.hasText(new StringBuilder().append(object[13]).toString()) && !"null".equals(new StringBuilder().append(object[13]).toString()) ? new StringBuilder().append(object[13]).toString() : "");
                    // 家庭座机
                    returnObj.setHomePhone(StringUtils.hasText(new StringBuilder().append(object[14]).toString()) && !"null".equals(new StringBuilder().append(object[14]).toString()) ? new StringBuilder().append(object[14]).toString() : "");
                    // QQ
                    returnObj.setQq(StringUtils.hasText(new StringBuilder().append(object[15]).toString()) && !"null".equals(new StringBuilder().append(object[15]).toString()) ? new StringBuilder().append(object[15]).toString() : "");
                }
                return returnObj;
            }

        }
        return returnObj;
    }

    @Override
    public List<OrgStaffVO> findOrgPost(String code, String type, AuthorizationParam authorParam) throws UnCheckedException {
        // Returns one of two listings, chosen by type. "dept" lists child orgs of code that lie in
        // the caller's data range, each with its linked positions. "post" lists staff whose
        // POSITION equals code, with base and extension fields. Any other type, or a blank code or
        // type, gives an empty list. The data range is fetched before the type is checked.
        List<OrgStaffVO> returnList = new ArrayList<OrgStaffVO>();
        if (StringUtils.hasText(code) && StringUtils.hasText(type)){
            List<Object> list = authorizationService.findAuthorizationDataRange(authorParam);
            // The range entries become a quoted, comma-separated list. For example, entries A and
            // B'1 give 'A','B''1',, and the trailing comma is then cut. An empty range becomes ''
            // so the IN clause still parses.
            StringBuffer strBuff = new StringBuffer();
            for (Object obj : list) {
                strBuff.append(new StringBuilder("'").append(obj.toString().replace("'", "''")).append("',").toString());
            }
            // 去掉末尾逗号；没有数据权限时用空编码，查不到组织
            String authStr = strBuff.length() == 0 ? "''" : strBuff.toString().substring(0, strBuff.toString().length()-1);
            if ("dept".equals(type)) {
                // 创建组织查询hql
                String hql = new StringBuilder(" select o from OrgInfo o where o.pOrgCode = '").append(code.replace("'", "''")).append("' and o.orgCode in (").append(authStr).append(")").toString();
                // Whole OrgInfo entities come back, so every org field is copied onto the VO,
                // including the OrgType object.
                List<Object> list_1 = staffInfoDao.findByHql(hql, null);

                for (Object object : list_1) {
                    OrgStaffVO orgStaffVO = new OrgStaffVO();
                    OrgInfo orgInfo = (OrgInfo) object;
                    orgStaffVO.setCreateDate(orgInfo.getCreateDate()); // 创建日期
                    orgStaffVO.setCreator(orgInfo.getCreator()); // 创建人
                    orgStaffVO.setLevelCode(orgInfo.getLevelCode()); // 层级编码
                    orgStaffVO.setModifier(orgInfo.getModifier()); // 修改人
                    orgStaffVO.setModifierDate(orgInfo.getModifierDate()); // 修改时间
                    orgStaffVO.setOrgCode(orgInfo.getOrgCode()); // 组织编码
                    orgStaffVO.setOrgLevel(orgInfo.getOrgLevel()); // 组织层级
                    orgStaffVO.setOrgName(orgInfo.getOrgName()); // 组织名称
                    orgStaffVO.setOrgShortName(orgInfo.getOrgShortName()); // 组织简称
                    orgStaffVO.setOrgType(orgInfo.getOrgType()); // 组织类型
                    orgStaffVO.setpOrgCode(orgInfo.getPorgCode()); // 父级编码
                    orgStaffVO.setSeqNo(orgInfo.getSeqNo()); // 排序
                    orgStaffVO.setState(orgInfo.getState()); // 状态
                    orgStaffVO.setTreeState(orgInfo.getTreeState()); // 树状态
                    // 查询职位
                    if(StringUtils.hasText(orgInfo.getOrgCode())){
                        // positList stays null when the org has no linked posts, so positionList
                        // is left unset rather than set to an empty list.
                        List<Position> positList = null;
                        String positSQL = new StringBuilder(" SELECT P.CODE, P.NAME ")
                                .append("  FROM T_SY_ORG_POST R LEFT OUTER JOIN T_SY_POSITION P ON R.POSTCODE = P.CODE ")
                                .append(" WHERE R.ORGCODE = ").append("'").append(orgInfo.getOrgCode().replace("'", "''")).append("' ORDER BY R.SORT").toString();
                        // Posts come back in R.SORT order. The left outer join keeps a link whose
                        // post code has no T_SY_POSITION row, and that link maps to an empty code
                        // and name.
                        List<Object> positList_t = staffInfoDao.excuteSql(positSQL);
                        if(!positList_t.isEmpty()){
                            positList = new ArrayList<Position>();
                            for(Object obj : positList_t){
                                Position posit = new Position();
                                Object[] object_p = (Object[]) obj;
                                posit.setCode(StringUtils.hasText(new StringBuilder().append(object_p[0]).toString()) && !"null".equals(new StringBuilder().append(object_p[0]).toString()) ?  new StringBuilder().append(object_p[0]).toString() : "");
                                posit.setName(StringUtils.hasText(new StringBuilder().append(object_p[1]).toString()) && !"null".equals(new StringBuilder().append(object_p[1]).toString()) ?  new StringBuilder().append(object_p[1]).toString() : "");
                                positList.add(posit);
                            }
                            orgStaffVO.setPositionList(positList);
                        }
                    }

                    returnList.add(orgStaffVO);
                }
                return returnList;
            }else if ("post".equals(type)) {
                //创建SQL
                String staffSql = new StringBuilder(" select b.STAFFCODE, b.STAFFNAME, b.AGE, b.GENDER, b.EDUCATION, b.POSITION ") // 员工信息
                                .append(", b.EMAIL, b.STATUS, b.ORG, b.SYN_TIME, b.SORT, b.SOURCE ")
                                .append(", e.PHONE_NO, e.TEL_PHONE, e.HOME_PHONE, e.QQ ") // 员工扩展信息
                                .append(" from T_SY_STAFF_BASE b join T_SY_STAFF_EXT e on b.STAFFCODE = e.STAFFCODE")
                                .append(" where b.POSITION = ").append("'").append(code.replace("'", "''")).append("'")
                                .toString();
                // The column order matches getEmployeeByStaff. Here POSITION and ORG are copied as
                // raw text, not resolved into objects.
                List<Object> staffList = staffInfoDao.excuteSql(staffSql);
                if(!staffList.isEmpty()){
                    for (Object obj : staffList){
                        Object[] object = (Object[]) obj;
                        OrgStaffVO orgStaffVO = new OrgStaffVO();

                        // 员工号
                        orgStaffVO.setStaffCode(StringUtils.hasText(new StringBuilder().append(object[0]).toString()) &&  !"null".equals(new StringBuilder().append(object[0]).toString()) ? new StringBuilder().append(object[0]).toString() : "");
                        // 员工姓名
                        orgStaffVO.setStaffName(StringUtils.hasText(new StringBuilder().append(object[1]).toString()) && !"null".equals(new StringBuilder().append(object[1]).toString()) ? new StringBuilder().append(object[1]).toString() : "");
                        // 年龄
                        orgStaffVO.setAge(StringUtils.hasText(new StringBuilder().append(object[2]).toString()) && !"null".equals(new StringBuilder().append(object[2]).toString()) ? Integer.valueOf(new StringBuilder().append(object[2]).toString()) : null);
                        // 性别
                        orgStaffVO.setGender(StringUtils.hasText(new StringBuilder().append(object[3]).toString()) && !"null".equals(new StringBuilder().append(object[3]).toString()) ? new StringBuilder().append(object[3]).toString() : "");
                        // 教育程度
                        orgStaffVO.setEducation(StringUtils.hasText(new StringBuilder().append(object[4]).toString()) && !"null".equals(new StringBuilder().append(object[4]).toString()) ? new StringBuilder().append(object[4]).toString() : "");
                        // 职位
                        orgStaffVO.setPosition(StringUtils.hasText(new StringBuilder().append(object[5]).toString()) && !"null".equals(new StringBuilder().append(object[5]).toString()) ? new StringBuilder().append(object[5]).toString() : "");
                        // 邮箱
                        orgStaffVO.setEmail(StringUtils.hasText(new StringBuilder().append(object[6]).toString()) && !"null".equals(new StringBuilder().append(object[6]).toString()) ? new StringBuilder().append(object[6]).toString() : "");
                        // 状态
                        orgStaffVO.setStatus(StringUtils.hasText(new StringBuilder().append(object[7]).toString()) && !"null".equals(new StringBuilder().append(object[7]).toString()) ? new StringBuilder().append(object[7]).toString() : "");
                        // 组织
                        orgStaffVO.setOrg(StringUtils.hasText(new StringBuilder().append(object[8]).toString()) && !"null".equals(new StringBuilder().append(object[8]).toString()) ? new StringBuilder().append(object[8]).toString() : "");

                        // A SYN_TIME parse failure is printed and leaves synTime unset for this
                        // row only; later rows are still mapped.
                        try {
                            // 同步时间
                            if (StringUtils.hasText(new StringBuilder().append(object[9]).toString()) && !"null".equals(new StringBuilder().append(object[9]).toString())) {
                                orgStaffVO.setSynTime(dateFormat.get().parse(new StringBuilder().append(object[9]).toString()));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // 排序
                        orgStaffVO.setSort(StringUtils.hasText(new StringBuilder().append(object[10]).toString()) && !"null".equals(new StringBuilder().append(object[10]).toString()) ? Integer.valueOf(new StringBuilder().append(object[10]).toString()) : null);
                        // 来源
                        orgStaffVO.setSource(StringUtils.hasText(new StringBuilder().append(object[11]).toString()) && !"null".equals(new StringBuilder().append(object[11]).toString()) ? new StringBuilder().append(object[11]).toString() : "");
                        // 手机号
                        orgStaffVO.setPhoneNo(StringUtils.hasText(new StringBuilder().append(object[12]).toString()) && !"null".equals(new StringBuilder().append(object[12]).toString()) ? new StringBuilder().append(object[12]).toString() : "");
                        // 座机
                        orgStaffVO.setTelephone(StringUtils.hasText(new StringBuilder().append(object[13]).toString()) && !"null".equals(new StringBuilder().append(object[13]).toString()) ? new StringBuilder().append(object[13]).toString() : "");
                        // 家庭座机
                        orgStaffVO.setHomePhone(StringUtils.hasText(new StringBuilder().append(object[14]).toString()) && !"null".equals(new StringBuilder().append(object[14]).toString()) ? new StringBuilder().append(object[14]).toString() : "");
                        // QQ
                        orgStaffVO.setQq(StringUtils.hasText(new StringBuilder().append(object[15]).toString()) && !"null".equals(new StringBuilder().append(object[15]).toString()) ? new StringBuilder().append(object[15]).toString() : "");

                        returnList.add(orgStaffVO);
                    }
                    return returnList;
                }

            }
        }

        return returnList;
    }

    @Override
    public List<OrgStaffVO> findVirtualOrgStaff(String orgCode, AuthorizationParam authorParam) throws UnCheckedException {
        // Same two-part listing as findOrgStaff. The child entries come from VirtualOrgInfo,
        // matched on viPorgCode and restricted to viOrgCode values in the authorized set. The
        // staff rows come from the same findStaffInfo call as the real-org version, and a scope of
        // -1 again gives an empty list.
        List<OrgStaffVO> returnList = new ArrayList<OrgStaffVO>();
        if (!StringUtils.hasText(orgCode)) {
            return returnList;
        }
        // 获取授权范围
        String authStr = authorizationService.findAuthorizationCompleteHQL(authorParam);
        // 权限规则
        if ("-1".equals(authStr)) {
            return returnList;
        }
        // 创建组织查询hql
        String sql = new StringBuffer(" SELECT O FROM VirtualOrgInfo O WHERE O.viPorgCode = '").append(orgCode.replace("'", "''")).append("' AND O.viOrgCode IN(").append(authStr).append(") ").toString();
        List<Object> list_1 = staffInfoDao.findByHql(sql, null);
        for (Object object : list_1) {
            returnList.add(transVirtualOrgInfo2OrgStaffVO(object));
        }
        List<StaffInfo> staffList = staffInfoDao.findStaffInfo(orgCode, null, null, authStr);
        if (!staffList.isEmpty()) {
            for (StaffInfo obj : staffList) {
                OrgStaffVO orgStaffVO = transStaffInfoPO2OrgStaffVO(obj);
                returnList.add(orgStaffVO);
            }
            return returnList;
        }
        return returnList;
    }

    /**
     *  转换虚拟组织
     * @param object
     * @return
     * @throws UnCheckedException
     */
    private OrgStaffVO transVirtualOrgInfo2OrgStaffVO(Object object) throws UnCheckedException {
        OrgStaffVO orgStaffVO = new OrgStaffVO();
        // Virtual org code and names fill the same VO fields that real orgs use, so the resulting
        // entries look alike.
        VirtualOrgInfo orgInfo = (VirtualOrgInfo) object;
        orgStaffVO.setOrgCode(orgInfo.getViOrgCode());
        orgStaffVO.setOrgName(orgInfo.getViOrgName());
        orgStaffVO.setOrgShortName(orgInfo.getViOrgShortName());
        return orgStaffVO;
    }

    /**
     * Pages staff through the DAO, then swaps each StaffInfo row of the page for a StaffVO. In the
     * StaffVO, org and position codes are turned into names, and the first extension record's
     * contact fields are merged in. Total and paging values from the DAO result are kept; only the
     * rows change. Each row costs three further lookups: org name, position name and extension
     * records.
     */
    @Override
    public PaginationVO findStaffInfo(String orgCode, String staffName, String staffCode, AuthorizationParam authorizationParam,
            int rows, int page) throws UnCheckedException {
        String orgStr = authorizationService.findAuthorizationCompleteHQL(authorizationParam);

        PaginationVO pagiTemp = staffInfoDao.findStaffInfo(orgCode, staffName, staffCode, orgStr, rows, page);
        // The DAO must put StaffInfo objects in the page's rows; this unchecked cast fails at
        // iteration otherwise.
        List<StaffInfo> temp = (List<StaffInfo>) pagiTemp.getRows();
        List<StaffInfoExt> temp2 = new ArrayList<StaffInfoExt>();
        List<StaffVO> list = new ArrayList<StaffVO>();
        for (StaffInfo si : temp) {
            StaffVO vo = new StaffVO();
            // Both infoId and id take the base record's id, and the extension id goes into
            // infoExtId below. modifyStaffInfo uses these ids to choose between update and insert.
            vo.setInfoId(si.getId());
            vo.setOrg(orgInfoDao.findOrgNameByCode(si.getOrg()));
            vo.setPosition(positionDao.findPositionNameByCode(si.getPosition()));
            vo.setEmail(si.getEmail());
            vo.setId(si.getId());
            vo.setSource(si.getSource());
            // Source "O" is labelled as another system, and every other value as the security
            // system. A null source throws NullPointerException here.
            if(si.getSource().equals("O")){
                vo.setSourceStr("其他系统");
            }else{
                vo.setSourceStr("安保系统");
            }
            vo.setStaffCode(si.getStaffCode());
            vo.setStaffName(si.getStaffName());
            vo.setStatus(si.getStatus());
            vo.setAge(si.getAge());
            vo.setEducation(si.getEducation());
            vo.setGender(si.getGender());
            vo.setSynTime(si.getSynTime());
            vo.setSort(si.getSort());
            temp2 = staffExtDao.findStaffInfo(si.getStaffCode());
            // With no extension rows, contact fields and infoExtId stay null, so a later
            // modifyStaffInfo on this VO takes the insert path for the extension.
            if(temp2.size() > 0){
                vo.setInfoExtId(temp2.get(0).getId());
                vo.setHomePhone(temp2.get(0).getHomePhone());
                vo.setPhoneNo(temp2.get(0).getPhoneNo());
                vo.setTelephone(temp2.get(0).getTelephone());
                vo.setQq(temp2.get(0).getQq());
            }
            list.add(vo);
        }
        pagiTemp.setRows(list);
            return pagiTemp;
    }

    /**
     * For each staff code, resolves the org name at the same index of orgs to a code and checks it
     * against the caller's authorized data. The first failure returns false before anything is
     * written. Only then are all base records updated and all extension records deleted by staff
     * code. orgs needs at least as many entries as staffCodes, or the indexing throws.
     */
    @Override
    public boolean updateStaff(String[] staffCodes, String[] orgs, AuthorizationParam authorizationParam) throws UnCheckedException {
        for (int i = 0;i<staffCodes.length;i++){
            String orgCode = getOrgCode(orgs[i]);
            boolean b = authorizationService.isAuthorizationData(orgCode, authorizationParam);
            if(!b){
                return false;
            }
        }
        // && short-circuits: if updateStaffInfo reports failure, extension rows are not deleted
        // and false is returned.
        if(staffInfoDao.updateStaffInfo(staffCodes) && staffExtDao.deleteStaffExt(staffCodes)){
             return true;
        }else{
            return false;
        }
    }

    /**
     * Saves the contact extension, and the base record only when source is not "O". Both are
     * skipped, and false returned, when the VO's org fails the authorization check. The org value
     * is passed to that check as is, with no name-to-code lookup. Each part is updated when its id
     * (infoExtId or infoId) is present, and otherwise added.
     */
    @Override
    public boolean modifyStaffInfo(StaffVO staffVO, AuthorizationParam authorizationParam) throws UnCheckedException {
        boolean b = authorizationService.isAuthorizationData(staffVO.getOrg(), authorizationParam);
        if(b){
            // Only non-null contact fields are copied; the rest keep the new object's defaults.
            StaffInfoExt staffExt = new StaffInfoExt();
            if(staffVO.getHomePhone() != null){
                staffExt.setHomePhone(staffVO.getHomePhone());
            }
            if(staffVO.getPhoneNo() != null){
                staffExt.setPhoneNo(staffVO.getPhoneNo());
            }
            if(staffVO.getQq() != null){
                staffExt.setQq(staffVO.getQq());
            }
            if(staffVO.getStaffCode() != null){
                staffExt.setStaffCode(staffVO.getStaffCode());
            }
            if(staffVO.getTelephone() != null){
                staffExt.setTelephone(staffVO.getTelephone());
            }
            if (staffVO.getInfoExtId() != null && !staffVO.getInfoExtId().equals("")){
                staffExt.setId(staffVO.getInfoExtId());
                staffExtDao.saveOrUpdStaffInfo(staffExt,"UPD");
            }else{
                staffExtDao.saveOrUpdStaffInfo(staffExt,"ADD");
            }
            // Records whose source is "O" keep their base data as stored; only their contact
            // details are saved.
            if(!"O".equals(staffVO.getSource())){
                StaffInfo staff  = new StaffInfo();
                if(staffVO.getAge() != null && !staffVO.getAge().equals("")){
                    staff.setAge(staffVO.getAge());
                }
                if(staffVO.getEducation() != null && !staffVO.getEducation().equals("")) {
                    staff.setEducation(staffVO.getEducation());
                }
                if(staffVO.getEmail() != null && !staffVO.getEmail().equals("")){
                    staff.setEmail(staffVO.getEmail());
                }
                if(staffVO.getGender() != null && !staffVO.getGender().equals("")){
                    staff.setGender(staffVO.getGender());
                }
                if(staffVO.getOrg() != null && !staffVO.getOrg().equals("")){
                    staff.setOrg(staffVO.getOrg());
                }
                if(staffVO.getPosition() != null && !staffVO.getPosition().equals("")){
                    // The VO carries a position name, turned back into a code for storage, the
                    // reverse of findStaffInfo.
                    staff.setPosition(positionDao.findPositionCodeByName(staffVO.getPosition()));
                }
                if(staffVO.getSort() != null && !staffVO.getSort().equals("")) {
                    staff.setSort(staffVO.getSort());
                }
                if (staffVO.getStaffCode() != null && !staffVO.getStaffCode().equals("")) {
                    staff.setStaffCode(staffVO.getStaffCode());
                }
                if (staffVO.getStaffName() != null && !staffVO.getStaffName().equals("")) {
                    staff.setStaffName(staffVO.getStaffName());
                }
                if (staffVO.getSource() != null && !staffVO.getSource().equals("")) {
                    staff.setSource(staffVO.getSource());
                }
                if (staffVO.getStatus() != null && !staffVO.getStatus().equals("")) {
                    staff.setStatus(staffVO.getStatus());
                }
                if (staffVO.getSynTime() != null && !staffVO.getSynTime().equals("")) {
                    staff.setSynTime(staffVO.getSynTime());
                }
                if(staffVO.getInfoId() != null && !staffVO.getInfoId().equals("")){
                    staff.setId(staffVO.getInfoId());
                    staffInfoDao.saveOrUpdStaffInfo(staff,"UPD");
                }else{
                    // New base records start with status N and a synTime of today in yyyy-MM-dd
                    // form, replacing any status or sync time copied from the VO above.
                    staff.setStatus("N");
                    // A local formatter is built per call, so the shared dateFormat and its
                    // different pattern are not involved.
                    SimpleDateFormat sdf =  new SimpleDateFormat( "yyyy-MM-dd");
                    Date curDate =  new Date();
                    staff.setSynTime(sdf.format(curDate));
                    staffInfoDao.saveOrUpdStaffInfo(staff,"ADD");
                }
            }
            // Returns true once authorization passes; the DAO save calls return nothing that is
            // checked here.
            return true;
        }else{
            return false;
        }
    }

    @Override
    public List<Map<String, String>> getPositionMap() throws UnCheckedException {
        // Turns each position into a two-key map in DAO order, for example code P01 and name Clerk
        // give {id=P01, text=Clerk}.
        List<Map<String, String>> l = new ArrayList<Map<String,String>>();
        List<Position> list = positionDao.getPositionList();
        for (Position p : list) {
            l.add(this.creatHashMap(p.getCode(), p.getName()));
        }
        return l;
    }

    /**
     * 创建map
     * @param id
     * @param text
     * @return
     * @throws UnCheckedException
     */
    private Map<String, String> creatHashMap(String id, String text) throws UnCheckedException {
        // A new HashMap per entry, so callers may change one map without affecting others.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("text", text);
        return map;
    }

    @Override
    public String getOrgCode(String orgName) throws UnCheckedException {
        // Resolves an org name to its code; updateStaff relies on this before each authorization
        // check.
        return orgInfoDao.findOrgCodeByName(orgName);
    }

    @Override
    public List<StaffVO> getStaffByUserName(List<Object> list) {
        // Only String elements are kept as user names. Null or empty input returns the immutable
        // Collections.emptyList without a query, so callers cannot add to that result. A list with
        // no Strings still reaches the DAO, with an empty name list.
        List<StaffVO> staffs = Collections.emptyList();
        if (list != null && !list.isEmpty()) {
            List<String> names = new ArrayList<String>();
            for (Object obj : list) {
                if (obj instanceof String) {
                    names.add(obj.toString());
                }
            }
            staffs = staffInfoDao.getStaffByUserName(names);
        }
        return staffs;
    }

    @Override
    public Object findStaffInfoByName(String name, String orgCode, int page, int rows, AuthorizationParam param) {
        // A null scope, or one equal to '-1' including the single quotes, gives an empty page with
        // total 0. Otherwise the DAO pages by name and org within the scope.
        String authorStr = authorizationService.findAuthorizationCompleteHQL(param);
        PaginationVO vo = new PaginationVO();
        if (authorStr != null && !authorStr.equals("'-1'")) {
            vo = staffInfoDao.findStaffInfoByName(name, orgCode, page, rows, authorStr);
        } else {
            vo.setRows(new ArrayList<StaffInfo>());
            vo.setTotal(0L);
        }
        return vo;
    }

    @Override
    public PaginationVO findStaffOfUnit(String staffCode, String staffName,
            String unitCode, Pagination page) {
        // No authorization lookup here. staffName is passed before staffCode, which is the reverse
        // of this method's own parameter order.
        return staffInfoDao.findStaffOfUnit(staffName, staffCode, unitCode, page);
    }

    @Override
    public PaginationVO findStaff(StaffVO staffVO, Pagination page,
            AuthorizationParam param) throws UnCheckedException {
        // Same rule as findStaffInfoByName: a null scope or the quoted '-1' gives an empty page
        // with total 0, and any other scope is passed to the DAO's query.
        String authorHql = authorizationService.findAuthorizationCompleteHQL(param);
        PaginationVO vo = new PaginationVO();
        if (authorHql != null && !authorHql.equals("'-1'")) {
            vo = staffInfoDao.findStaff(staffVO, page, authorHql);
        } else {
            vo.setRows(new ArrayList<StaffInfo>());
            vo.setTotal(0L);
        }
        return vo;
    }

    @Override
    public PaginationVO findUserStaff(StaffVO staffVO, Pagination page,
            AuthorizationParam param) throws UnCheckedException {
        // With a null param no authorization lookup happens, and a null scope goes to the DAO. No
        // sentinel check is made on the scope.
        String authorHql = null;
        if (param != null) {
            authorHql = authorizationService.findAuthorizationCompleteHQL(param);
        }
        return staffInfoDao.findUserStaff(staffVO, page, authorHql);
    }

    @Override
    public StaffInfo findStaffByCode(String staffCode) {
        // Plain delegation; the result is whatever the DAO returns for the code.
        return staffInfoDao.findStaffByCode(staffCode);
    }

    @Override
    public List<StaffInfo> findStaffByOrgcode(String orgCode) {
        return staffInfoDao.findStaffByOrgcode(orgCode);
    }
}
