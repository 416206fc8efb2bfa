/*
 * Stores attachment records and tracks which ones still need their index updated. A batch of
 * pending attachments is read with getNotUpdateAttachments, and each one's status and update time
 * is then written back by id through updateAttahIndex.
 */
package com.briverex.dao.impl;

import com.briverex.dao.AttachmentDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.pojo.Attachment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AttachmentDaoImpl extends BaseDaoImpl<Attachment> implements AttachmentDao {

    protected static Logger log = LogManager.getLogger(AttachmentDaoImpl.class);


    /**
     * Saves each attachment in the set and returns the generated ids in iteration order. A null or
     * empty set gives an empty list, and nothing is saved.
     */
    public List<Long> saveAttachment(Set<Attachment> attchment) throws UnCheckedException {
        List<Long> idList = new ArrayList<Long>();
        if (attchment != null && attchment.size() > 0) {
            for (Attachment po : attchment) {
                // The identifier returned by save is cast to Long, so the entity's id must map to
                // a Long.
                long id = (Long) this.save(po);
                idList.add(id);
            }

            return idList;
        }
        return idList;
    }


    public List<Attachment> getNotUpdateAttachments(int num) {
        log.info(num);
        String hql = "select a from Attachment a where a.index_update = ?0";
        // Parameter "0" is bound to the string "0", so only rows whose index_update is "0" are
        // returned. At most num rows come back.
        return this.getCurrentSession().createQuery(hql).setString("0", "0").setMaxResults(num).list();
    }


    public int updateAttahIndex(Long id, String status) {
        log.info(id + "_" + status);
        String hql = "update Attachment a set a.index_update = ?0, a.update_time = ?1 where a.id = ?2";
        Date update = new Date();
        // Parameters bind in order: status to ?0, the current time to ?1 and id to ?2. The value
        // returned is whatever count executeHql gives back.
        return this.executeHql(hql, status, update, id);
    }


}
