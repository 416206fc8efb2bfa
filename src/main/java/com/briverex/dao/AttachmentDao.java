/*
 * Adds bulk saving to BaseDao for Attachment records, plus a query for attachments not yet updated
 * and a status update per attachment id.
 */
package com.briverex.dao;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.Attachment;

import java.util.List;
import java.util.Set;

/**
 * @Package com.briverex.dao
 * @ClassName AttachmentDao
 */
public interface AttachmentDao extends BaseDao<Attachment> {

    /**
     * Returns a list of Long ids for the saved attachments; the Set input means entries that are
     * equal collapse into one.
     */
    public List<Long> saveAttachment(Set<Attachment> attchment) throws UnCheckedException;

    /**
     * 查询未更新的门户信息
     * @return
     */
    List<Attachment> getNotUpdateAttachments(int num);

    /**
     * 更新门户信息
     */
    int updateAttahIndex(Long ids, String status);

}
