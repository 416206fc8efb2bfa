<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="b" uri="/briverex-tags" %>
<%-- 示例页：三个标签的用法（README）。按钮按当前登录用户(LoginFilter绑定)的按钮权限显示 --%>
<% request.setAttribute("title", "<附件>一份很长很长的说明文字"); %>
<a href="<b:url url="/AttachmentDownServlet"/>">下载</a>
<b:trimString value="%{#request.title}" size="8" tail="…"/>
<b:button value="新增" styleClass="btn" onclick="add()" style="function:FILM1,FILADD"/>
<b:button value="删除" styleClass="btn" onclick="del()" disabled="function:FILM1,FILDEL"/>
