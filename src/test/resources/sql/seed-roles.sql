-- 角色与权限页面的初始数据(id 100-199)

-- 组织类型(4位)ROL1、ROL2：ROOT下一个单位ROL总部，其下两个部门
insert into T_SY_ORG_TYPE (id, ORGTYPE, TYPENAME) values (100, 'ROL1', '角色测试组织'), (101, 'ROL2', '角色测试类型二');
insert into T_SY_ORG_INFO (id, ORGCODE, ORGNAME, ORGSHORTNAME, ORGTYPE, PORGCODE, LEVELCODE, SEQNO, ORGLEVEL, STATE, TREESTATE, CREATOR, CREATEDATE)
values (100, 'ROL10000000100', 'ROL总部', 'ROL总部', 'ROL1', 'ROOT', '0010', 1, '1', 'N', 'closed', 'admin', '2026-01-01 08:00:00'),
       (101, 'ROL10000000101', 'ROL市场部', 'ROL市场', 'ROL1', 'ROL10000000100', '00100001', 1, '2', 'N', 'open', 'admin', '2026-01-01 08:00:00'),
       (102, 'ROL10000000102', 'ROL人事部', 'ROL人事', 'ROL1', 'ROL10000000100', '00100002', 2, '2', 'N', 'open', 'admin', '2026-01-01 08:00:00');

-- 第二个用户rolusr(密码 rol)，员工在ROL市场部
insert into T_SY_STAFF_BASE (id, STAFFCODE, STAFFNAME, GENDER, ORG, STATUS, SORT, SOURCE) values (100, 'ROL0001', 'ROL赵六', 'M', 'ROL10000000101', 'N', 1, '1');
insert into T_SY_USER_INFO (id, USERNAME, SHOWNAME, PASSWORD, STATUS, STAFFCODE, CREATEDATE)
values (100, 'rolusr', 'ROL赵六', md5('rol'), 'N', 'ROL0001', '2026-01-01 08:00:00');

-- 数据类型：组织类型(非树，只取ROL开头的类型)
insert into T_SY_PERMISSION_DATATYPE_Info (id, TYPENAME, OBJECTNAME, TABNAME, COLUMNCODE, TABCOLCODE, COLUMNCODENAME, TABCOLCODENAME,
    COLUMNPCODE, TABCOLPCODE, ISTREE, LEVELNAME, TABLEVELNAME, CONDITIONS, TABCONDITIONS)
values (100, 'ROL组织类型', 'OrgType', 'T_SY_ORG_TYPE', 'orgType', 'ORGTYPE', 'typeName', 'TYPENAME',
    'orgType', 'ORGTYPE', '0', 'orgType', 'ORGTYPE', ' and auth.orgType like ''ROL%''', ' and auth.ORGTYPE like ''ROL%''');

-- 菜单：系统管理下一个模块ROLM，其下功能ROLF1(组织机构数据，按钮新增、删除)、ROLF2(组织类型数据)
insert into T_SY_MENU (id, CODE, NAME, ADDRESS, TYPE, LEVELCODE, STATUS, TREESTATUS, DATATYPE, PID, SEQNO)
values (100, 'ROLM', 'ROL角色测试模块', null, 'M', '00010100', 'N', 'closed', null, 1, 100),
       (101, 'ROLF1', 'ROL功能一', 'rol/f1.jsp', 'F', '000101000001', 'N', 'open', 1, 100, 1),
       (102, 'ROLF2', 'ROL功能二', 'rol/f2.jsp', 'F', '000101000002', 'N', 'open', 100, 100, 2);
insert into T_SY_BUTTON (id, CODE, NAME) values (100, 'ROLADD', 'ROL新增'), (101, 'ROLDEL', 'ROL删除');
insert into T_SY_MENU_BUTTON_RELATION (id, BUTTONCODE, MENUCODE) values (100, 'ROLADD', 'ROLF1'), (101, 'ROLDEL', 'ROLF1');

-- 角色100(业务管理员，总公司)：admin所属；授权ROLM、ROLF1(本单位，按钮ROLADD，按钮数据ROL市场部)、ROLF2(自定义ROL1)
-- 角色101(单位系统管理员，ROL总部)：rolusr所属；授权角色管理F3，数据范围ROL总部
-- 角色102(流程角色，ROL总部)：无人员
insert into T_SY_PERMISSION_ROLE_INFO (id, ROLENAME, TYPE, REMARK, STATE, ORGCODE, CREATOR, CREATEDATE)
values (100, 'ROL业务角色', 'B', 'ROL业务', 'N', '32000000000001', 'admin', '2026-01-01'),
       (101, 'ROL单位管理员', 'U', 'ROL单位', 'N', 'ROL10000000100', 'admin', '2026-01-01'),
       (102, 'ROL流程角色', 'F', 'ROL流程', 'N', 'ROL10000000100', 'admin', '2026-01-01');
insert into T_SY_PERMISSION_ROLE_USER (id, ROLEID, USERNAME) values (100, 100, 'admin'), (101, 101, 'rolusr');
insert into T_SY_PERMISSION_ROLE_MENU (id, ROLEID, MENUCODE, DATATYPE, DEFAULTSET)
values (100, 100, 'ROLM', 0, null), (101, 100, 'ROLF1', 1, '1'), (102, 100, 'ROLF2', 100, '4'),
       (103, 101, 'F3', 1, '1');
insert into T_SY_PERMISSION_MENU_BUTTON (id, BUTTONCODE, MENUCODE, ROLEID, RMRELATIONID) values (100, 'ROLADD', 'ROLF1', 100, 101);
insert into T_SY_PERMISSION_DATA_RANGE (id, RMRELATIONID, BUTTONCODE, DATACODE)
values (100, 101, null, 'ROL10000000100'), (101, 101, 'ROLADD', 'ROL10000000101'), (102, 102, null, 'ROL1'),
       (103, 103, null, 'ROL10000000100');
