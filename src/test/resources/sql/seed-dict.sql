-- 字典、系统配置、提示信息、异常、日志、提醒的初始数据(id 400-499)

-- 属性类型与属性代码：颜色类型下两个根结点(共享/本单位私有)，第一个根结点下一个子结点；尺寸类型下一个根结点
insert into T_SY_PROPERTY_TYPE (id, CODE, NAME, SEQUENCE) values
    (400, 'DICT_COLOR', '颜色', 400),
    (401, 'DICT_SIZE', '尺寸', 401);
insert into T_SY_PROPERTY_CODE (id, CODE, CUSTOMCODE, NAME, EXPRESSION, LEVELCODE, SHARE, STATUS, SEQUENCE, TREESTATE,
    UNITCODE, RELATIVE, TYPECODE, PARENTCODE, CREATOR, CREATEDATE) values
    (400, '0000000401', 'RED', '红色', 'red', '0001', '1', 'N', 1, 'closed', '32000000000001', 'DICT_WARM', 'DICT_COLOR', 'ROOT', 'admin', now()),
    (401, '0000000402', 'BLUE', '蓝色', 'blue', '0002', '0', 'N', 2, 'open', '32000000000001', 'DICT_COLD', 'DICT_COLOR', 'ROOT', 'admin', now()),
    (402, '0000000403', 'DARKRED', '深红', 'darkred', '00010001', '1', 'N', 1, 'open', '32000000000001', 'DICT_WARM', 'DICT_COLOR', '0000000401', 'admin', now()),
    (403, '0000000404', 'L', '大号', 'large', '0001', '1', 'N', 1, 'open', '32000000000001', null, 'DICT_SIZE', 'ROOT', 'admin', now());

-- 系统配置类别与配置
insert into T_SY_CONFIG_TYPE (id) values (400), (401);
insert into T_SY_CONFIG_CODE (id, TYPEID) values (400, 400), (401, 400), (402, 401);

-- 提示信息
insert into T_SY_MESSAGE_INFO (id, CODE, EXPRESS, DESCRIBE) values
    (400, 'DICT_DEL', '代码$keyValue已删除！', '字典代码删除'),
    (401, 'DICT_NONE', '', '内容为空的提示');

-- 异常类型与异常信息
insert into T_SY_EXCEPTION_TYPE (id) values (400), (401);
insert into T_SY_EXCEPTION_INFO (id, CODE, TYPEID) values (400, 'DICT_E001', 400);

-- 提醒：菜单、按状态提醒(N)与按时间提醒(T)，时间设置在单位上，部门取上级设置；不指定组织时取没有组织的设置；
-- 另一个时间提醒带条件与分组，按用户名(创建人)统计
insert into T_SY_MENU (id, CODE, NAME, ADDRESS, TYPE, LEVELCODE, STATUS, TREESTATUS, DATATYPE, PID, SEQNO)
values (400, 'DICT_M1', '字典维护', 'property/list.action', 'F', '00010400', 'N', 'open', 1, 1, 400);
insert into T_SY_REMIND (wsdid, menu, sqlstr, orderby, groupby, menucode, wherestr, remindtype, statestr, massage) values
    (400, 'DICT_RN', 'select ID from T_SY_PROPERTY_CODE where STATUS = '':state'' and TYPECODE = ''DICT_COLOR''', null, null,
        'DICT_M1', null, 'N', 'N', '有@d个颜色代码'),
    (401, 'DICT_RT', 'select ID from T_SY_PROPERTY_CODE where CREATEDATE >= date '':startTime'' and CREATEDATE < date '':endTime'' and UNITCODE in (:authorization) and TYPECODE like ''DICT%''',
        null, null, 'F3', null, 'T', null, '近期新增@d个代码'),
    (402, 'DICT_RG', 'select TYPECODE from T_SY_PROPERTY_CODE', null, 'group by TYPECODE', 'F3',
        'where CREATOR = '':userName'' and TYPECODE like ''DICT%''', 'T', null, '我建了@d类代码');
insert into T_SY_REMIND_TIME (id, MENUCODE, ORGCODE, STARTTIME, ENDTIME) values (400, 'DICT_RT', '32000000000001', -30, 1), (401, 'DICT_RT', null, -30, 1),
    (402, 'DICT_RG', null, -30, 1);
