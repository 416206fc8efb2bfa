-- 权限与菜单(auth)：测试模块与两个功能菜单、按钮、第二种数据类型(机构类型，非树)、
-- 一个普通角色及其用户 auth_user(综合部)、一个没有角色的用户 auth_none

insert into T_SY_PERMISSION_DATATYPE_Info (id, TYPENAME, OBJECTNAME, TABNAME, COLUMNCODE, TABCOLCODE, COLUMNCODENAME, TABCOLCODENAME,
    COLUMNPCODE, TABCOLPCODE, ISTREE, LEVELNAME, TABLEVELNAME, CONDITIONS, TABCONDITIONS)
values (200, '机构类型', 'OrgType', 'T_SY_ORG_TYPE', 'orgType', 'ORGTYPE', 'typeName', 'TYPENAME',
    null, null, '0', null, null, '', '');

insert into T_SY_MENU (id, CODE, NAME, ADDRESS, TYPE, LEVELCODE, STATUS, TREESTATUS, DATATYPE, PID, SEQNO)
values (200, 'AUTHM', '权限测试模块', null, 'M', '00010200', 'N', 'closed', null, 1, 9),
       (201, 'AUTHF1', '权限测试-机构', 'auth/org.jsp', 'F', '000102000001', 'N', 'open', 1, 200, 1),
       (202, 'AUTHF2', '权限测试-类型', 'auth/type.jsp', 'F', '000102000002', 'N', 'open', 200, 200, 2);

insert into T_SY_BUTTON (id, CODE, NAME) values (200, 'AUTHADD', '新增');
insert into T_SY_MENU_BUTTON_RELATION (id, MENUCODE, BUTTONCODE) values (200, 'AUTHF1', 'AUTHADD');

insert into T_SY_STAFF_BASE (id, STAFFCODE, STAFFNAME, GENDER, ORG, STATUS, SORT, SOURCE)
values (200, 'AUTHS01', '权限测试员', 'M', '32000000000002', 'N', 200, '1'),
       (201, 'AUTHS02', '无权限员', 'F', '32000000000002', 'N', 201, '1');
insert into T_SY_USER_INFO (id, USERNAME, SHOWNAME, PASSWORD, STATUS, STAFFCODE, CREATEDATE)
values (200, 'auth_user', '权限测试员', md5('auth'), 'N', 'AUTHS01', now()),
       (201, 'auth_none', '无权限员', md5('auth'), 'N', 'AUTHS02', now());

-- 角色200：模块、机构菜单(默认本二级科室，另授综合部)、类型菜单(授3200)；机构菜单的新增按钮授总公司
insert into T_SY_PERMISSION_ROLE_INFO (id, ROLENAME, TYPE, REMARK, STATE, ORGCODE, CREATOR, CREATEDATE)
values (200, '权限测试角色', 'B', '权限测试', 'N', '32000000000001', 'admin', '2026-01-01');
insert into T_SY_PERMISSION_ROLE_USER (id, ROLEID, USERNAME) values (200, 200, 'auth_user');
insert into T_SY_PERMISSION_ROLE_MENU (id, ROLEID, MENUCODE, DATATYPE, DEFAULTSET)
values (200, 200, 'AUTHM', 0, null), (201, 200, 'AUTHF1', 1, '2'), (202, 200, 'AUTHF2', 200, null),
       (203, 1, 'AUTHM', 0, null), (204, 1, 'AUTHF1', 1, '1');
insert into T_SY_PERMISSION_MENU_BUTTON (id, RMRELATIONID, ROLEID, MENUCODE, BUTTONCODE) values (200, 201, 200, 'AUTHF1', 'AUTHADD');
insert into T_SY_PERMISSION_DATA_RANGE (id, RMRELATIONID, BUTTONCODE, DATACODE)
values (200, 201, null, '32000000000002'), (201, 202, null, '3200'), (202, 201, 'AUTHADD', '32000000000001');
