/*
 * Quartz job that copies attachment records into the index through IndexService. Each run asks
 * AttachmentService for attachments not yet updated and builds an AttachmentIndex from each one's
 * id, name, path, size and type. It sends the entry with updateWithFile when the stored path names
 * an existing file, or with updateWithOutFile otherwise. Both service fields must be set through
 * their setters before a run, or the first call on them throws NullPointerException.
 */
package com.briverex.schedule;

import com.briverex.model.pojo.Attachment;
import com.briverex.model.pojo.AttachmentIndex;
import com.briverex.service.AttachmentService;
import com.briverex.service.IndexService;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.solr.client.solrj.SolrServerException;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class IndexUpdateJob extends QuartzJobBean{
	protected static Logger log = LogManager.getLogger(IndexUpdateJob.class);
	private IndexService indexService;
	private AttachmentService attachmentService;
	
	/** 
	 * @return indexService
	 * 	the indexService to return
	 **/
	public IndexService getIndexService() {
		return indexService;
	}
	
	/** 
	 * @param indexService the indexService to set
	 **/
	public void setIndexService(IndexService indexService) {
		this.indexService = indexService;
	}
	
	/** 
	 * @return attachmentService
	 * 	the attachmentService to return
	 **/
	public AttachmentService getAttachmentService() {
		return attachmentService;
	}
	
	/** 
	 * @param attachmentService the attachmentService to set
	 **/
	public void setAttachmentService(AttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}


	/**
	 * An error on one attachment is logged and skipped, so the loop goes on to the next one. A
	 * failure inside getNotUpdateAttachments itself is not caught here.
	 */
	protected void executeInternal(JobExecutionContext context)
			throws JobExecutionException {
			log.info(new Date() + "任务开始执行");
			// Passes 5 as num; a null result is treated as nothing to do.
			List<Attachment> list = attachmentService.getNotUpdateAttachments(5);
			log.info(list == null ? 0 : list.size());
			if(list != null){
				AttachmentIndex index = null;
				for(Attachment attach : list){
					index = new AttachmentIndex();
					index.setId(attach.getId());
					index.setName(attach.getName());
					index.setPath(attach.getPath());
					index.setSize(attach.getSize());
					index.setType(attach.getType());
					// Whether a file exists at the stored path decides which index call is used; a
					// relative path resolves against the process working directory.
					File file = new File(attach.getPath());
					try {
						if(file.exists()){
							log.info("文档存在");
							indexService.updateWithFile(index);
							log.info(new StringBuilder("文档上传成功。name：").append(index.getName()).append(";address:").append(index.getPath()).toString());
						}else{
							log.info("很抱歉，文档不存在");
							
							indexService.updateWithOutFile(index);
							log.info(new StringBuilder("文档上传成功。name：").append(index.getName()).append(";address:").append(index.getPath()).toString());
						}
					} catch (IOException e) {
						log.error(e.getMessage());
					} catch(SolrServerException ep){
						log.error(ep.getMessage(), ep);
					} catch(Exception e){
						log.error(e.getMessage());
					}
				}
			}
			
			log.info(new Date() + "执行完成");
	}
}
