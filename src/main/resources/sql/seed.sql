-- 初始数据：管理员、组织、菜单、数据类型、超级角色、提示信息

-- 组织类型(4位)与组织：ROOT 下一个单位、一个部门
insert into T_SY_ORG_TYPE (id, ORGTYPE, TYPENAME) values (1, '3200', '行政组织');
insert into T_SY_ORG_INFO (id, ORGCODE, ORGNAME, ORGSHORTNAME, ORGTYPE, PORGCODE, LEVELCODE, SEQNO, ORGLEVEL, STATE, TREESTATE, CREATOR, CREATEDATE)
values (1, '32000000000001', '总公司', '总公司', '3200', 'ROOT', '0001', 1, '1', 'N', 'closed', 'admin', now()),
       (2, '32000000000002', '综合部', '综合部', '3200', '32000000000001', '00010001', 1, '2', 'N', 'open', 'admin', now());

-- 管理员：员工、账户(密码 admin 的MD5)
insert into T_SY_STAFF_BASE (id, STAFFCODE, STAFFNAME, GENDER, ORG, STATUS, SORT, SOURCE) values (1, 'S0001', '管理员', 'M', '32000000000002', 'N', 1, '1');
insert into T_SY_STAFF_EXT (id, STAFFCODE, PHONE_NO) values (1, 'S0001', '13800000000');
insert into T_SY_USER_INFO (id, USERNAME, SHOWNAME, PASSWORD, STATUS, STAFFCODE, CREATEDATE)
values (1, 'admin', '管理员', md5('admin'), 'N', 'S0001', now());

-- 数据类型：组织机构(CONDITIONS 为空串，拼接在HQL之后)
insert into T_SY_PERMISSION_DATATYPE_Info (id, TYPENAME, OBJECTNAME, TABNAME, COLUMNCODE, TABCOLCODE, COLUMNCODENAME, TABCOLCODENAME,
    COLUMNPCODE, TABCOLPCODE, ISTREE, LEVELNAME, TABLEVELNAME, CONDITIONS, TABCONDITIONS)
values (1, '组织机构', 'OrgInfo', 'T_SY_ORG_INFO', 'orgCode', 'ORGCODE', 'orgName', 'ORGNAME',
    'pOrgCode', 'PORGCODE', '1', 'levelCode', 'LEVELCODE', '', '');

-- 菜单：系统模块、通用模块、角色管理
insert into T_SY_MENU (id, CODE, NAME, ADDRESS, TYPE, LEVELCODE, STATUS, TREESTATUS, DATATYPE, PID, SEQNO)
values (1, 'S', '系统管理', null, 'M', '0001', 'N', 'closed', null, 0, 1),
       (2, 'C', '通用模块', null, 'M', '0002', 'N', 'closed', null, 0, 2),
       (3, 'F3', '角色管理', 'authority/role.jsp', 'F', '00010003', 'N', 'open', 1, 1, 1);

-- 超级角色，管理员所属；授权角色管理菜单，数据范围为本单位
insert into T_SY_PERMISSION_ROLE_INFO (id, ROLENAME, TYPE, REMARK, STATE, ORGCODE, CREATOR, CREATEDATE)
values (1, '超级管理员', 'S', '系统超级管理员', 'N', '32000000000001', 'admin', '2026-01-01');
insert into T_SY_PERMISSION_ROLE_USER (id, ROLEID, USERNAME) values (1, 1, 'admin');
insert into T_SY_PERMISSION_ROLE_MENU (id, ROLEID, MENUCODE, DATATYPE, DEFAULTSET) values (1, 1, 'S', 0, null), (2, 1, 'F3', 1, '1');
insert into T_SY_PERMISSION_DATA_RANGE (id, RMRELATIONID, BUTTONCODE, DATACODE) values (1, 2, null, '32000000000001');

-- 提示信息
insert into T_SY_MESSAGE_INFO (id, CODE, EXPRESS, DESCRIBE) values
    (1, 'save_success', '保存成功！', '保存成功'),
    (2, '0010', '$keyValue失败，请重新登录！', '未登录'),
    (3, 'SE000301', '邮件模板$keyValue不存在！', '邮件模板不存在'),
    (4, 'SE000302', '邮件模板解析失败！', '邮件模板解析失败'),
    (5, 'SE000304', '邮件发送失败！', '邮件发送失败');
