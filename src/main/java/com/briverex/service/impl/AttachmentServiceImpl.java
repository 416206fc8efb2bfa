/*
 * Turns two JSON arrays of upload descriptors into stored attachments. Gson parses both arrays.
 * Every upload whose decoded path is not in the delete list is copied from the temporary upload
 * directory into a per-day save folder under a random name. A metadata record for it is added to a
 * set, and the whole set goes to the DAO in one call. setAttachmentDao must be called before
 * either service method is used.
 */
package com.briverex.service.impl;

import com.google.gson.Gson;
import com.briverex.dao.AttachmentDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.Attachment;
import com.briverex.service.AttachmentService;
import com.briverex.util.ConfigureUtil;
import com.briverex.util.FileUtil;
import com.briverex.util.upload.FileInfo;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 附件服务实现类
 * 
 */
public class AttachmentServiceImpl implements AttachmentService {
	// 附件Dao
	private AttachmentDao attachmentDao;

	/**
	 * 保存附件
	 * 
	 * @param uploadFilesAttachment
	 * @param uploadDelAttachment
	 * @return List<Long>
	 */
	@Override
	public List<Long> saveAttachment(String uploadFilesAttachment, String uploadDelAttachment) throws UnCheckedException {
		// 文件保存路径
		String savePath = ConfigureUtil.getPropertyValue("file.path.save");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The dated folder is simply appended, so the configured base path needs its own trailing
		// separator; a base of "/data/" yields "/data/" + yyyy-MM-dd + "/".
		savePath += sdf.format(Calendar.getInstance().getTime()) + "/";
		// 上传的临时文件所在目录
		Path tempPath = Paths.get(ConfigureUtil.getPropertyValue("file.path.temp")).toAbsolutePath().normalize();

		Gson gson = new Gson();
		// 附件信息Set
		Set<Attachment> attach = new HashSet<Attachment>();

		// 取得所有上传的附件
		FileInfo[] files = gson.fromJson(uploadFilesAttachment, FileInfo[].class);
		// Either JSON argument may parse to null; both null checks below treat that as an empty
		// list.
		FileInfo[] delfiles = gson.fromJson(uploadDelAttachment, FileInfo[].class);

		if (files != null && !files.equals("")) {
			for (FileInfo file : files) {
				boolean flag = true;

				if (delfiles != null && !delfiles.equals("")) {
					for (FileInfo file1 : delfiles) {
						// Matching is by decoded path, so listing an upload in the delete array
						// means it is neither copied nor recorded.
						if (file.decode().getPath().equals(file1.decode().getPath())) {
							flag = false;
						}
					}
				}
				if (flag) {
					Attachment attachment = new Attachment();
					attachment.setName(file.decode().getName());

					// The stored name is a fresh UUID plus the decoded type, e.g. type "pdf" gives
					// savePath + uuid + ".pdf", so repeated or same-named uploads never collide.
					String newAttachPath = savePath + UUID.randomUUID().toString();
					newAttachPath = newAttachPath + '.' + file.decode().getType();
					attachment.setPath(newAttachPath);
					// 只复制上传临时目录下的文件
					if (!Paths.get(file.getPath()).toAbsolutePath().normalize().startsWith(tempPath)) {
						// The path is made absolute and normalized before the prefix test, so ".."
						// segments cannot reach outside the temp directory; throwing aborts the
						// whole batch before anything reaches the DAO.
						throw new UnCheckedException("", new StringBuilder("附件不在上传临时目录：").append(file.getPath()).toString());
					}
					// 复制文件到保存目录
                    FileUtil.copyFile(file.decode().getPath(), newAttachPath);

					// Size and type come from the raw FileInfo, while name and path used decode().
					attachment.setSize(file.getSize());
					attachment.setType(file.getType());
					attachment.setIndex_update("0");
					attach.add(attachment);
				}
			}
		}
		// The caller receives whatever list the DAO returns for the saved set.
		return attachmentDao.saveAttachment(attach);
	}

	@Override
	public List<Attachment> getNotUpdateAttachments(int num) {
		return attachmentDao.getNotUpdateAttachments(num);
	}

	/**
	 * @return the attachmentDao
	 */
	public AttachmentDao getAttachmentDao() {
		return attachmentDao;
	}


	/**
	 * @param attachmentDao the attachmentDao to set
	 */
	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

}
