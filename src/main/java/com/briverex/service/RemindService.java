/*
 * Single-method contract returning a JSONObject built from menu codes, an org code and an
 * AuthorizationParam.
 */
package com.briverex.service;

import com.briverex.model.vo.AuthorizationParam;

import java.util.List;

import net.sf.json.JSONObject;

public interface RemindService {

	JSONObject findRemindByUser(List<String> menuCodes, String orgCode, AuthorizationParam param);

}
