-- 系统表结构 (PostgreSQL)
create table T_SY_ATTACHMENT (
    id int8 not null,
    INDEX_UPDATE varchar(1),
    NAME varchar(256),
    PATH varchar(512),
    SIZE int8,
    TYPE varchar(36),
    UPDATE_TIME timestamp,
    primary key (id)
);
create table T_SY_BUTTON (
    id int8 not null,
    CODE varchar(20),
    NAME varchar(64),
    primary key (id)
);
create table T_SY_CONFIG_CODE (
    id int8 not null,
    TYPEID int8,
    primary key (id)
);
create table T_SY_CONFIG_TYPE (
    id int8 not null,
    primary key (id)
);
create table T_SY_EXCEPTION_INFO (
    id int8 not null,
    CODE varchar(36),
    TYPEID int8,
    primary key (id)
);
create table T_SY_EXCEPTION_TYPE (
    id int8 not null,
    primary key (id)
);
create table T_SY_FIELD (
    id int8 not null,
    primary key (id)
);
create table T_SY_LOG (
    id int8 not null,
    ACTION varchar(64),
    COMMENTS varchar(1000),
    END_TIME varchar(8),
    OPARATECODE varchar(64),
    OPERATEIP varchar(64),
    OPERATETIME varchar(10),
    RESULT varchar(64),
    STARTTIME varchar(8),
    TIMECONSUMING varchar(64),
    MENUID int8,
    OPERATEUSER int8,
    primary key (id)
);
create table T_SY_MENU (
    id int8 not null,
    ADDRESS varchar(256),
    CODE varchar(20),
    DATATYPE int8,
    "DESC" varchar(256),
    ICONCLS varchar(64),
    LEVELCODE varchar(128),
    NAME varchar(64),
    PID int8 default 0 not null,
    STATUS varchar(1),
    SEQNO int4 default 0 not null,
    TREESTATUS varchar(10),
    TYPE varchar(10),
    primary key (id)
);
create table T_SY_MENU_BUTTON_RELATION (
    id int8 not null,
    BUTTONCODE varchar(20),
    MENUCODE varchar(20),
    primary key (id)
);
create table T_SY_MESSAGE_INFO (
    id int8 not null,
    CODE varchar(36),
    DESCRIBE varchar(1000),
    EXPRESS varchar(1000),
    primary key (id)
);
create table T_SY_ORG_INFO (
    id int8 not null,
    CREATEDATE timestamp,
    CREATOR varchar(64),
    LEVELCODE varchar(128),
    LEVELPROPERTY varchar(10),
    MODIFIER varchar(64),
    MODIFIERDATE timestamp,
    ORGCODE varchar(36) not null,
    ORGLEVEL varchar(1),
    ORGNAME varchar(256),
    ORGSHORTNAME varchar(256),
    PORGCODE varchar(36),
    SEQNO int4,
    STATE varchar(1),
    TREESTATE varchar(255),
    ORGTYPE varchar(10),
    primary key (id)
);
create table T_SY_ORG_TYPE (
    id int8 not null,
    ORGTYPE varchar(10),
    TYPENAME varchar(64),
    primary key (id)
);
create table T_SY_PERMISSION_DATATYPE_Info (
    id int8 not null,
    COLUMNCODE varchar(64),
    COLUMNCODENAME varchar(64),
    COLUMNPCODE varchar(64),
    CONDITIONS varchar(256),
    ISTREE varchar(1),
    LEVELNAME varchar(128),
    OBJECTNAME varchar(64),
    TABCOLCODE varchar(64),
    TABCOLCODENAME varchar(64),
    TABCOLPCODE varchar(64),
    TABCONDITIONS varchar(256),
    TABLEVELNAME varchar(128),
    TABNAME varchar(64),
    TYPENAME varchar(64),
    primary key (id)
);
create table T_SY_PERMISSION_DATA_RANGE (
    id int8 not null,
    BUTTONCODE varchar(20),
    DATACODE varchar(64),
    rmrelationId int8 not null,
    primary key (id)
);
create table T_SY_PERMISSION_MENU_BUTTON (
    id int8 not null,
    BUTTONCODE varchar(20),
    MENUCODE varchar(20),
    ROLEID int8 not null,
    RMRELATIONID int8,
    primary key (id)
);
create table T_SY_PERMISSION_ROLE_INFO (
    id int8 not null,
    CREATEDATE varchar(10),
    CREATOR varchar(64),
    MODIFIER varchar(64),
    MODIFIERDATE varchar(10),
    ORGCODE varchar(36),
    REMARK varchar(256),
    ROLENAME varchar(64),
    STATE varchar(1),
    TYPE varchar(1),
    primary key (id)
);
create table T_SY_PERMISSION_ROLE_MENU (
    id int8 not null,
    DATATYPE int8,
    DEFAULTSET varchar(2),
    MENUCODE varchar(20),
    ROLEID int8,
    primary key (id)
);
create table T_SY_PERMISSION_ROLE_USER (
    id int8 not null,
    ROLEID int8 not null,
    USERNAME varchar(64),
    primary key (id)
);
create table T_SY_PERMISSION_USER_VIRTUAL (
    id int8 not null,
    ORGCODE varchar(255),
    STAFFCODE varchar(36),
    primary key (id)
);
create table T_SY_POSITION (
    id int8 not null,
    CODE varchar(36),
    NAME varchar(64),
    primary key (id)
);
create table T_SY_PROPERTY_CODE (
    id int8 not null,
    CODE varchar(36),
    CREATEDATE timestamp,
    CREATOR varchar(64),
    CUSTOMCODE varchar(36),
    EXPRESSION varchar(256),
    LEVELCODE varchar(128),
    MODIFIER varchar(64),
    MODIFYDATE timestamp,
    NAME varchar(256),
    PARENTCODE varchar(36),
    RELATIVE varchar(36),
    SEQUENCE int4,
    SHARE varchar(1),
    STATUS varchar(1),
    TREESTATE varchar(10),
    TYPECODE varchar(36),
    UNITCODE varchar(36),
    primary key (id)
);
create table T_SY_PROPERTY_TYPE (
    id int8 not null,
    CODE varchar(36) not null,
    NAME varchar(256),
    SEQUENCE int4,
    primary key (id)
);
create table T_SY_REMIND (
    wsdid int8 not null,
    groupby varchar(255),
    massage varchar(255),
    menu varchar(36),
    menucode varchar(36),
    orderby varchar(255),
    remindtype varchar(1),
    sqlstr varchar(1000),
    statestr varchar(1),
    wherestr varchar(1000),
    primary key (wsdid)
);
create table T_SY_REMIND_TIME (
    id int8 not null,
    ENDTIME int4,
    MENUCODE varchar(36),
    ORGCODE varchar(36),
    STARTTIME int4,
    primary key (id)
);
create table T_SY_STAFF_BASE (
    id int8 not null,
    AGE int4,
    EDUCATION varchar(64),
    EMAIL varchar(128),
    GENDER varchar(8),
    ORG varchar(36),
    POSITION varchar(36),
    SORT int4,
    SOURCE varchar(8),
    STAFFCODE varchar(36),
    STAFFNAME varchar(64),
    STATUS varchar(1),
    SYN_TIME varchar(32),
    BIRTHDATE timestamp,
    IDENTITY varchar(32),
    primary key (id)
);
create table T_SY_STAFF_EXT (
    id int8 not null,
    HOME_PHONE varchar(32),
    PHONE_NO varchar(32),
    QQ varchar(32),
    STAFFCODE varchar(36),
    TEL_PHONE varchar(32),
    primary key (id)
);
create table T_SY_UNIT (
    ID int8 not null,
    CODE varchar(16),
    levelCode varchar(64),
    NAME varchar(16),
    SEQUENCE int4,
    STATUS varchar(1),
    PARENTCODE varchar(16),
    primary key (ID)
);
create table T_SY_USER_COMMON_MENU (
    id int8 not null,
    MENUCODE varchar(20),
    USERNAME varchar(64),
    primary key (id)
);
create table T_SY_USER_INFO (
    id int8 not null,
    CREATEDATE timestamp,
    CREATOR int8,
    MODIFIER int8,
    MODIFYDATE timestamp,
    PASSWORD varchar(128),
    SHOWNAME varchar(64),
    STAFFCODE varchar(36),
    STATUS varchar(1),
    USERNAME varchar(64),
    primary key (id)
);
create table T_SY_VIRTUAL_ORG_INFO (
    id int8 not null,
    CREATEDATE timestamp,
    CREATENAME varchar(255),
    DUTY varchar(255),
    MODIFYDATE timestamp,
    MODIFYNAME varchar(255),
    STATE varchar(255),
    TREESTATE varchar(255),
    TYPE varchar(255),
    VIORGCODE varchar(255),
    VIORGNAME varchar(255),
    VIORGSHORTNAME varchar(255),
    VIORGUNIT varchar(255),
    VIPORGCODE varchar(255),
    VISEQNO int4,
    VILEVELCODE varchar(255),
    VIORGTYPE varchar(6),
    primary key (id)
);
create table T_SY_VIRTUAL_ORG_TYPE (
    id int8 not null,
    VIORGTYPENAME varchar(64),
    VIORGTYPE varchar(6),
    primary key (id)
);
alter table T_SY_ORG_INFO add unique (ORGCODE);
alter table T_SY_ORG_TYPE add unique (ORGTYPE);
alter table T_SY_PROPERTY_TYPE add unique (CODE);
alter table T_SY_UNIT add unique (CODE);
alter table T_SY_VIRTUAL_ORG_TYPE add unique (VIORGTYPE);
create table T_SY_ORG_POST (
    ORGCODE varchar(36),
    POSTCODE varchar(36),
    SORT int4
);
create sequence hibernate_sequence start 1000;

-- 单位：本组织或其上级中最近的单位(ORGLEVEL='1')
create view V_SY_ORG_UNIT as
select o.ORGCODE, (select u.ORGCODE from T_SY_ORG_INFO u where u.ORGLEVEL = '1' and o.LEVELCODE like u.LEVELCODE || '%'
        order by length(u.LEVELCODE) desc limit 1) as UNITCODE
from T_SY_ORG_INFO o;

create view V_SY_STAFF_INFO as
select b.id::int4 as ID, b.STAFFCODE, b.STAFFNAME, b.ORG as ORGCODE, o.ORGNAME, ou.UNITCODE, p.NAME as POSITION, b.AGE,
       b.GENDER as SEX, b.EDUCATION, b.EMAIL, b.STATUS, b.BIRTHDATE, b.IDENTITY, b.SORT
from T_SY_STAFF_BASE b left join T_SY_ORG_INFO o on o.ORGCODE = b.ORG
left join V_SY_ORG_UNIT ou on ou.ORGCODE = b.ORG left join T_SY_POSITION p on p.CODE = b.POSITION;

create view V_SY_USER_INFO as
select u.id as ID, u.USERNAME, u.STAFFCODE, b.ORG as ORGCODE, o.LEVELCODE, o.ORGLEVEL,
       un.ORGCODE as UNIT, un.LEVELCODE as UNITLEVEL, d.ORGCODE as DEPT1, d.LEVELCODE as DEPTLEVEL
from T_SY_USER_INFO u left join T_SY_STAFF_BASE b on b.STAFFCODE = u.STAFFCODE
left join T_SY_ORG_INFO o on o.ORGCODE = b.ORG
left join lateral (select x.ORGCODE, x.LEVELCODE from T_SY_ORG_INFO x where x.ORGLEVEL = '1' and o.LEVELCODE like x.LEVELCODE || '%'
        order by length(x.LEVELCODE) desc limit 1) un on true
left join lateral (select x.ORGCODE, x.LEVELCODE from T_SY_ORG_INFO x where x.ORGLEVEL = '2' and o.LEVELCODE like x.LEVELCODE || '%'
        order by length(x.LEVELCODE) desc limit 1) d on true;

create view V_SY_PERMISSION_INFO as
select ru.id || '_' || dr.id as ID, ru.USERNAME, ru.ROLEID, rm.MENUCODE, dr.DATACODE
from T_SY_PERMISSION_ROLE_USER ru
join T_SY_PERMISSION_ROLE_MENU rm on rm.ROLEID = ru.ROLEID
join T_SY_PERMISSION_DATA_RANGE dr on dr.RMRELATIONID = rm.id;
