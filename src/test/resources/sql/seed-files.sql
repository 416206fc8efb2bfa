-- 附件、邮件与标签（files）：按钮标签测试用的按钮授权，超级管理员角色(1)在菜单FILM1上有FILADD按钮
insert into T_SY_PERMISSION_MENU_BUTTON (id, BUTTONCODE, MENUCODE, ROLEID, RMRELATIONID) values (500, 'FILADD', 'FILM1', 1, null);
