/*
 * Looks up message templates by code through MessageInfoDao and returns display strings prefixed
 * with "[code]". Callers' values can fill the "$keyValue" marker in a template. When a code is
 * empty or has no stored text, a fixed notice or the caller's own message is used instead. The
 * remaining methods forward create, edit, find, delete and paging calls for message records to the
 * DAO.
 */
package com.briverex.service.impl;

import com.briverex.dao.MessageInfoDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.MessageInfo;
import com.briverex.model.vo.PaginationVO;
import com.briverex.service.MessageInfoService;

public class MessageInfoServiceImpl implements MessageInfoService {
	private MessageInfoDao messageInfoDao;

	@Override
	public String getMessageByCode(String code) throws UnCheckedException {
		String localizedMessage = "";
		try {
			if (code != null && !(CONSTANT_EMPTY).equals(code)) {
				localizedMessage = messageInfoDao.getMessage(code);
				if (localizedMessage == null || (CONSTANT_EMPTY).equals(localizedMessage)) {
					localizedMessage = "提示信息不存在，请联系系统管理员！";
				}
			} else {
				localizedMessage = "提示信息不存在，请联系系统管理员！";
			}
			// The code is always prefixed, e.g. "E01" with stored text "x" gives "[E01]x"; a null
			// code gives "[null]".
			localizedMessage = "[" + code + "]" + localizedMessage;
		} catch (Exception e) {
			// Any exception is only printed, and the method returns whatever text it had reached,
			// possibly the empty start value.
			e.printStackTrace();
		}
		return localizedMessage;
	}

	/**
	 * Stored text wins, with every "$keyValue" replaced by the caller's message. Otherwise the
	 * caller's message is used, and the default notice only when both are empty.
	 */
	@Override
	public String getMessage(String code, String message) {
		String localizedMessage = "";
		try {
			if (code != null && !(CONSTANT_EMPTY).equals(code)) {
				localizedMessage = messageInfoDao.getMessage(code);
				if (localizedMessage == null || (CONSTANT_EMPTY).equals(localizedMessage)) {
					localizedMessage = message == null || (CONSTANT_EMPTY).equals(message) ? "提示信息不存在，请联系系统管理员！" : message;
				} else if (message != null) {
					localizedMessage = localizedMessage.replace("$keyValue", message);
				}
			} else {
				if (message == null || (CONSTANT_EMPTY).equals(message)) {
					localizedMessage = "提示信息不存在，请联系系统管理员！";
				} else {
					localizedMessage = message;
				}
			}
			// Example: code "E01", stored "Saved $keyValue", message "user" gives "[E01]Saved
			// user".
			localizedMessage = "[" + code + "]" + localizedMessage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localizedMessage;
	}

	@Override
	public String getMessage(String code, String[] kayValue) {
		String localizedMessage = "";
		try {
			String buKey = "";
			if (code != null && !(CONSTANT_EMPTY).equals(code)) {
				localizedMessage = messageInfoDao.getMessage(code);
				if (localizedMessage == null || (CONSTANT_EMPTY).equals(localizedMessage)) {
					localizedMessage = "提示信息不存在，请联系系统管理员！";
				} else {
					if (kayValue != null && kayValue.length > 0) {
						// 用逗号拼接全部取值，再去掉末尾的逗号
						for (int i = 0; i < kayValue.length; i++) {
							// Values {"a","b"} build "a,b,", and the last comma is cut before the
							// replace, giving "a,b".
							buKey += kayValue[i] + ",";
						}
						localizedMessage = localizedMessage.replace("$keyValue", buKey.substring(0, buKey.length() - 1));
					}
				}
			} else {
				localizedMessage = "提示信息不存在，请联系系统管理员！";
			}
			localizedMessage = "[" + code + "]" + localizedMessage;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localizedMessage;
	}

	public MessageInfoDao getMessageInfoDao() {
		return messageInfoDao;
	}

	public void setMessageInfoDao(MessageInfoDao messageInfoDao) {
		this.messageInfoDao = messageInfoDao;
	}

	@Override
	public void addMessage(String code, String express, String describe) {
		// An empty or null code makes this a silent no-op.
		if (code != null && !(CONSTANT_EMPTY).equals(code)) {
			messageInfoDao.addMessage(code, express, describe);
		}
	}

	@Override
	public void modifyMessage(long id, String code, String express, String describe) {
		if (code != null && !(CONSTANT_EMPTY).equals(code)) {
			messageInfoDao.modifyMessage(id, code, express, describe);
		}

	}

	private String CONSTANT_EMPTY = "";

	@Override
	public MessageInfo findMessageById(long id) {
		return messageInfoDao.get(MessageInfo.class, id);
	}

	@Override
	public void deleteMessageById(long id) {
		messageInfoDao.delete(MessageInfo.class, id);
	}

	@Override
	public PaginationVO findMessageListByPage(MessageInfo messageInfo, int rows, int page) {
		PaginationVO paginationVO = new PaginationVO();
		// Total and rows come from separate DAO calls given the same condition object.
		paginationVO.setTotal(messageInfoDao.findMessageInfoCountByCondition(messageInfo));
		paginationVO.setRows(messageInfoDao.findMessageInfoListByCondition(messageInfo, rows, page));
		return paginationVO;
	}
}
