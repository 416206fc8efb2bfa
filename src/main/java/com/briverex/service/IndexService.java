package com.briverex.service;

import com.briverex.model.IndexResult;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.AttachmentIndex;

import java.io.IOException;
import java.util.Map;

/**
 * 索引service
 */
public interface IndexService {
	
	/**
	 * 新增操作
	 * @param index
	 * @throws IOException
	 * @throws Exception
	 */
	public void updateWithFile(AttachmentIndex index) throws IOException, Exception;
	
	
	/**
	 * 新增附件操作，该文件没有什么内容，无需解析使用
	 * @param index
	 * @throws IOException
	 * @throws Exception
	 */
	public void updateWithOutFile(AttachmentIndex index) throws IOException, Exception;
	
	
	/**
	 * 通过id删除索引数据
	 * @param id
	 */
	public void delIndexById(Long id);
	
	/**
	 * 输入参数，查询索引
	 * @param content
	 * @return
	 */
	public IndexResult queryByStr(String content,String groupInfo,Pagination page,Map<String,String> groupMap);
	
}
