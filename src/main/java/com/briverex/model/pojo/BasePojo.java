package com.briverex.model.pojo;

import java.io.Serializable;

/**
 * 类功能描述：基础基础bean功能
 * 
 */
public class BasePojo implements Serializable {

	// /序列化
	private static final long serialVersionUID = 1L;

}
