package com.briverex.service;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.Attachment;

import java.util.List;

/**
 * IndexUpdateJob calls getNotUpdateAttachments(5) and treats a null result as no work.
 */
public interface AttachmentService {

	/**
	 * 将上传的附件数据保存到数据库中，id以逗号隔开
	 * @param uploadFilesAttachment
	 * @param uploadDelAttachment
	 * @throws UnCheckedException 
	 */
	List<Long> saveAttachment(String uploadFilesAttachment, String uploadDelAttachment)
			throws UnCheckedException;

	/***
	 * 返回未提交到索引库中的数据
	 * @param num
	 * @return
	 */
	List<Attachment> getNotUpdateAttachments(int num);

}
