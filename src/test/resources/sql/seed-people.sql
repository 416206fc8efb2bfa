-- 组织、虚拟组织、人员、用户的初始数据(id 300-399)

-- 组织类型(4位)PPL1：ROOT下一个单位PPL总部，其下研发部(含测试科)、财务部、空的后勤部
insert into T_SY_ORG_TYPE (id, ORGTYPE, TYPENAME) values (300, 'PPL1', '人员测试组织');
insert into T_SY_ORG_INFO (id, ORGCODE, ORGNAME, ORGSHORTNAME, ORGTYPE, PORGCODE, LEVELCODE, SEQNO, ORGLEVEL, STATE, TREESTATE, LEVELPROPERTY, CREATOR, CREATEDATE)
values (300, 'PPL10000000300', 'PPL总部', '总部', 'PPL1', 'ROOT', '0030', 1, '1', 'N', 'closed', '0000000300', 'admin', '2026-01-01 08:00:00'),
       (301, 'PPL10000000301', 'PPL研发部', '研发', 'PPL1', 'PPL10000000300', '00300001', 1, '2', 'N', 'closed', null, 'admin', '2026-01-01 08:00:00'),
       (302, 'PPL10000000302', 'PPL测试科', '测试', 'PPL1', 'PPL10000000301', '003000010001', 1, '3', 'N', 'open', null, 'admin', '2026-01-01 08:00:00'),
       (303, 'PPL10000000303', 'PPL财务部', '财务', 'PPL1', 'PPL10000000300', '00300002', 2, '2', 'N', 'open', null, 'admin', '2026-01-01 08:00:00'),
       (304, 'PPL10000000304', 'PPL后勤部', '后勤', 'PPL1', 'PPL10000000300', '00300003', 3, '2', 'N', 'open', null, 'admin', '2026-01-01 08:00:00');

-- 层级属性代码(单位级)
insert into T_SY_PROPERTY_TYPE (id, CODE, NAME, SEQUENCE) values (300, 'PPL_LEVEL', '组织层级属性', 300);
insert into T_SY_PROPERTY_CODE (id, CODE, CUSTOMCODE, NAME, LEVELCODE, SHARE, STATUS, SEQUENCE, TREESTATE, TYPECODE, PARENTCODE, CREATOR, CREATEDATE)
values (300, '0000000300', '0', '单位级', '0001', '1', 'N', 1, 'open', 'PPL_LEVEL', 'ROOT', 'admin', now());

-- 职位与组织的职位
insert into T_SY_POSITION (id, CODE, NAME) values (300, 'PPLP01', 'PPL工程师'), (301, 'PPLP02', 'PPL会计');
insert into T_SY_ORG_POST (ORGCODE, POSTCODE, SORT) values ('PPL10000000301', 'PPLP01', 1);

-- 员工与扩展信息
insert into T_SY_STAFF_BASE (id, STAFFCODE, STAFFNAME, AGE, GENDER, EDUCATION, POSITION, EMAIL, ORG, STATUS, SORT, SOURCE, SYN_TIME)
values (300, 'PPL0001', 'PPL张三', 30, 'M', '本科', 'PPLP01', 'zhang@ppl.test', 'PPL10000000301', 'N', 1, '1', '2026-01-01 08:00:00'),
       (301, 'PPL0002', 'PPL李四', 28, 'F', '硕士', 'PPLP01', 'li@ppl.test', 'PPL10000000302', 'N', 2, '1', '2026-01-01'),
       (302, 'PPL0003', 'PPL王五', 40, 'M', '大专', 'PPLP02', 'wang@ppl.test', 'PPL10000000303', 'N', 3, 'O', '2026-01-01');
insert into T_SY_STAFF_EXT (id, STAFFCODE, PHONE_NO, TEL_PHONE, HOME_PHONE, QQ)
values (300, 'PPL0001', '13900000001', '010-1', '010-11', '3001'),
       (301, 'PPL0002', '13900000002', '010-2', '010-22', '3002'),
       (302, 'PPL0003', '13900000003', '010-3', '010-33', '3003');

-- 用户：ppladmin(密码 ppl123，启用)，pplclerk(密码 clerk，停用)
insert into T_SY_USER_INFO (id, USERNAME, SHOWNAME, PASSWORD, STATUS, STAFFCODE, CREATOR, CREATEDATE)
values (300, 'ppladmin', 'PPL管理员', md5('ppl123'), 'N', 'PPL0001', 1, '2026-01-01 08:00:00'),
       (301, 'pplclerk', 'PPL文员', md5('clerk'), 'U', 'PPL0002', 1, '2026-01-01 08:00:00');

-- 菜单VORG(数据类型：组织机构)，角色300授予ppladmin，数据范围PPL总部，按钮ADD
insert into T_SY_MENU (id, CODE, NAME, ADDRESS, TYPE, LEVELCODE, STATUS, TREESTATUS, DATATYPE, PID, SEQNO)
values (300, 'VORG', '虚拟组织', 'org/virtual.jsp', 'F', '00010300', 'N', 'open', 1, 1, 300);
insert into T_SY_PERMISSION_ROLE_INFO (id, ROLENAME, TYPE, REMARK, STATE, ORGCODE, CREATOR, CREATEDATE)
values (300, 'PPL组织管理员', 'U', '组织人员管理', 'N', 'PPL10000000300', 'admin', '2026-01-01');
insert into T_SY_PERMISSION_ROLE_USER (id, ROLEID, USERNAME) values (300, 300, 'ppladmin');
insert into T_SY_PERMISSION_ROLE_MENU (id, ROLEID, MENUCODE, DATATYPE, DEFAULTSET) values (300, 300, 'VORG', 1, null);
insert into T_SY_PERMISSION_MENU_BUTTON (id, BUTTONCODE, MENUCODE, ROLEID, RMRELATIONID) values (300, 'ADD', 'VORG', 300, 300);
insert into T_SY_PERMISSION_DATA_RANGE (id, RMRELATIONID, BUTTONCODE, DATACODE) values (300, 300, null, 'PPL10000000300');

-- 数据类型：虚拟组织(按层级码成树)；菜单PPLVS授予角色300，数据范围项目A
insert into T_SY_PERMISSION_DATATYPE_Info (id, TYPENAME, OBJECTNAME, TABNAME, COLUMNCODE, TABCOLCODE, COLUMNCODENAME, TABCOLCODENAME,
    COLUMNPCODE, TABCOLPCODE, ISTREE, LEVELNAME, TABLEVELNAME, CONDITIONS, TABCONDITIONS)
values (300, 'PPL虚拟组织', 'VirtualOrgInfo', 'T_SY_VIRTUAL_ORG_INFO', 'viOrgCode', 'VIORGCODE', 'viOrgName', 'VIORGNAME',
    'viPorgCode', 'VIPORGCODE', '1', 'vilevelCode', 'VILEVELCODE', '', '');
insert into T_SY_MENU (id, CODE, NAME, ADDRESS, TYPE, LEVELCODE, STATUS, TREESTATUS, DATATYPE, PID, SEQNO)
values (301, 'PPLVS', '虚拟组织人员', 'org/virtualStaff.jsp', 'F', '00010301', 'N', 'open', 300, 1, 301);
insert into T_SY_PERMISSION_ROLE_MENU (id, ROLEID, MENUCODE, DATATYPE, DEFAULTSET) values (301, 300, 'PPLVS', 300, null);
insert into T_SY_PERMISSION_DATA_RANGE (id, RMRELATIONID, BUTTONCODE, DATACODE) values (301, 301, null, 'PPLV0000000300');

-- 虚拟组织类型(4位)PPLV：项目A(含项目A1，成员张三、李四)，空的项目B
insert into T_SY_VIRTUAL_ORG_TYPE (id, VIORGTYPE, VIORGTYPENAME) values (300, 'PPLV', 'PPL项目组');
insert into T_SY_VIRTUAL_ORG_INFO (id, VIORGCODE, VIORGNAME, VIORGSHORTNAME, VIORGTYPE, VIPORGCODE, VILEVELCODE, VISEQNO, VIORGUNIT, STATE, TREESTATE, CREATENAME, CREATEDATE)
values (300, 'PPLV0000000300', 'PPL项目A', '项目A', 'PPLV', 'ROOT', '0030', 1, 'PPL10000000300', 'N', 'closed', 'PPL0001', '2026-01-01 08:00:00'),
       (301, 'PPLV0000000301', 'PPL项目A1', '项目A1', 'PPLV', 'PPLV0000000300', '00300001', 1, 'PPL10000000300', 'N', 'open', 'PPL0001', '2026-01-01 08:00:00'),
       (302, 'PPLV0000000302', 'PPL项目B', '项目B', 'PPLV', 'ROOT', '0031', 2, 'PPL10000000300', 'N', 'open', 'PPL0001', '2026-01-01 08:00:00');
insert into T_SY_PERMISSION_USER_VIRTUAL (id, ORGCODE, STAFFCODE) values (300, 'PPLV0000000300', 'PPL0001'), (301, 'PPLV0000000300', 'PPL0002');
