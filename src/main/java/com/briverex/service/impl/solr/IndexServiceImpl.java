/*
 * Indexes attachment records into a Solr core and searches them, with the core name read from the
 * configuration key "solr.core" on every call. The two indexing paths differ in content:
 * updateWithFile uploads the file itself so its text is indexed alongside the metadata, while
 * updateWithOutFile sends metadata only. Both then mark the attachment in the DAO with flag "1",
 * so attachmentDao must be set through its setter first. queryByStr turns keywords and encoded
 * group selections into one query, pages it through the caller's Pagination, facets on type, and
 * maps hits into AttachInfoVO objects placed into that page.
 */
package com.briverex.service.impl.solr;

import com.briverex.AppConstant;
import com.briverex.dao.AttachmentDao;
import com.briverex.exception.UnCheckedException;
import com.briverex.model.IndexResult;
import com.briverex.model.Pagination;
import com.briverex.model.pojo.AttachmentIndex;
import com.briverex.model.vo.AttachInfoVO;
import com.briverex.service.IndexService;
import com.briverex.util.ConfigureUtil;
import com.briverex.util.SizeUtil;
import com.briverex.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.params.ModifiableSolrParams;

public class IndexServiceImpl implements IndexService {

	// 附件dao
	private AttachmentDao attachmentDao;
	// 日志记录器
	protected static final Logger log = LogManager.getLogger(IndexServiceImpl.class);
	// 核心名称
	protected static final String CORE_NAME ="solr.core";
	// id域
	public static final String FIELD_ID = "id";
	// 名称域
	public static final String FIELD_NAME = "name";
	// 大小域
	public static final String FIELD_SIZE = "size";
	// 类型域
	public static final String FIELD_TYPE = "type";
	// 路径域
	public static final String FIELD_PATH = "path";
	// 标题域
	public static final String FIELD_TITLE = "title";
	// 内容域
	public static final String FIELD_CONTENT = "content";
	// 文本域
	public static final String FIELD_TEXT = "text";
	// 附件类型标记
	public static final String ATTACH_TYPE ="0";
	// 附件大小标记
	public static final String ATTACH_SIZE ="1";

	public AttachmentDao getAttachmentDao() {
		return attachmentDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	/**
	 * 说明：本方法为有内容的索引方法，主要针对附件， 可以实现内容和索引结合的效果
	 */
	@Override
	public void updateWithFile(AttachmentIndex index) throws IOException, SolrServerException {
		// 获取核心名称
		String coreName = ConfigureUtil.getPropertyValue(CORE_NAME);
		// 将附件信息对象AttachmentIndex 转换为 ModifiableSolrParams
		ModifiableSolrParams params = convertIndex2Param(index);
		// The DAO flag is updated only if this upload returns without throwing, so a failed upload
		// leaves the attachment's index state unchanged.
		SolrService.addWithFile(coreName, params, index.getPath());
		//将索引状态设置为已索引
		attachmentDao.updateAttahIndex(index.getId(), ATTACH_SIZE);
	}

	/**
	 * 将附件信息对象AttachmentIndex 转换为 ModifiableSolrParams
	 * @param attach 附件信息对象
	 * @return ModifiableSolrParams
	 */
	private ModifiableSolrParams convertIndex2Param(AttachmentIndex attach) {
		// Solr's extract handler takes each literal.<field> parameter as a fixed value of that
		// field in the document it builds from the uploaded file.
		String prefix ="literal.";
		ModifiableSolrParams params = new ModifiableSolrParams();
		params.set(prefix+FIELD_ID, (int) attach.getId());
		params.set(prefix+FIELD_NAME, new String[] {attach.getName()});
		params.set(prefix+FIELD_TYPE, new String[] {attach.getType()});
		params.set(prefix+FIELD_SIZE, String.valueOf(attach.getSize()));
		params.set(prefix+FIELD_PATH, new String[] {attach.getPath()});
		// Title is the name without its extension, e.g. "report.pdf" gives "report".
		params.set(prefix+FIELD_TITLE, new String[] {getTitleByName(attach.getName())});
		return params;
	}

	/**
	 * 说明：本方法为无内容的索引方法，实现方式不同于方法updateWithFile()
	 */
	@Override
	public void updateWithOutFile(AttachmentIndex index) throws SolrServerException, IOException {
		// 获取核心名称
		String coreName = ConfigureUtil.getPropertyValue(CORE_NAME);
		
		// 将附件信息对象AttachmentIndex 转换为 SolrInputDocument
		SolrInputDocument input = convertIndex2Input(index);
		// 将SolrInputDocument保存索引
		SolrService.add(input, coreName);
		//将索引状态设置为已索引
		attachmentDao.updateAttahIndex(index.getId(), ATTACH_SIZE);
	}

	/**
	 * 将附件信息对象AttachmentIndex 转换为 SolrInputDocument
	 * @param attach 附件信息对象
	 * @return SolrInputDocument
	 */
	private SolrInputDocument convertIndex2Input(AttachmentIndex attach) {
		SolrInputDocument input = new SolrInputDocument();
		input.setField(FIELD_ID, attach.getId());
		input.setField(FIELD_NAME, attach.getName());
		input.setField(FIELD_TYPE, attach.getType());
		input.setField(FIELD_SIZE, attach.getSize());
		input.setField(FIELD_PATH, attach.getPath());
		input.setField(FIELD_TITLE, getTitleByName(attach.getName()));
		return input;
	}

	/**
	 * 根据索引ID删除对应的索引
	 */
	@Override
	public void delIndexById(Long id) {
		try {
			// A null id fails here inside the try, so it surfaces as the same UnCheckedException
			// as a Solr failure.
			SolrService.deleteById(id.toString(), ConfigureUtil.getPropertyValue(CORE_NAME));
		} catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
			// Wrapping keeps the original exception as the cause while callers need not declare
			// Solr or IO exceptions.
			throw (UnCheckedException) new UnCheckedException("", e.getMessage()).initCause(e);
		}
	}

	/**
	 * 按照关键字检索所有索引信息
	 */
	@Override
	public IndexResult queryByStr(String str,String groupInfo, Pagination page,Map<String,String> groupMap) {
		
		IndexResult result = new IndexResult();
		// 源检索关键字为空，返回null
		if(str ==null || str.trim().isEmpty()){
			return null;
		}
		// Keywords split on spaces are ORed over the text field, e.g. "solr java" becomes
		// "(text:solr OR text:java)"; escaping keeps query syntax characters in a keyword literal.
		String[] strs = StringUtil.convertStringIntoArray(str, ' ');
		StringBuffer sb = new StringBuffer("(");
		for(int i=0;i<strs.length;i++){
			if(i == strs.length-1)
				sb.append(FIELD_TEXT).append(":").append(ClientUtils.escapeQueryChars(strs[i])).append(")");
			else
				sb.append(FIELD_TEXT).append(":").append(ClientUtils.escapeQueryChars(strs[i])).append(" OR ");
		}
		// Group clauses go after the closing parenthesis, so each AND applies to the whole keyword
		// group.
		sb.append(parseGroupInfo(groupInfo,groupMap));
		log.info(sb.toString());
		// 构造查询语句
		SolrQuery solrQuery = new SolrQuery(sb.toString());
		
		// A page not yet initialised gets the default page size and page 1.
		if(!page.isInitialed()){
			page.pageInital(Integer.parseInt(AppConstant.PAGESIZE_DEFAULTVALUE), 1);
		}
		// 当前页号
		int curPage= page.getCurrentPage();
		
	    // 每页记录数
		int pageSize = page.getPageSize(); 
		
		// Zero-based offset of the first row, e.g. page 3 with size 10 starts at 20.
		int pageStart =(curPage-1)*pageSize;
		// 从第几条记录开始查询	
		solrQuery.set("start", pageStart);
		// 返回的记录条数
		solrQuery.set("rows", pageSize);
		// 返回评分并按评分降序排序
		solrQuery.set("fl", new String[]{"*,score"});
		solrQuery.set("sort", new String[]{"score desc"});
		String coreName = ConfigureUtil.getPropertyValue(CORE_NAME);
		
		// 开启分组查询
		 solrQuery.setFacet(true);
		 
		// 按附件类型分组查询
		 solrQuery.addFacetField(FIELD_TYPE);
		 
		 QueryResponse response = null;
		 try {
			 // Any failure is rethrown unchecked, so response is never null past this point.
			 response = SolrService.query(solrQuery, coreName);
		 } catch (Exception e) {
			 throw (UnCheckedException) new UnCheckedException("", e.getMessage()).initCause(e);
		 }
		 result.setElapsedTime(response.getElapsedTime());
		 // 获取按照某域分组后的查询信息列表
		 List<FacetField> facetFields = response.getFacetFields();
		 result.setFacetFields(facetFields); 
		 SolrDocumentList list = response.getResults();
		 List<Object> attachs  = new ArrayList<Object>();
		 // With no result list the page is left untouched and the result carries no result list.
		 if(list != null){
			for(SolrDocument solrDoc : list){
						AttachInfoVO attach = new AttachInfoVO();
						// Each hit must carry id, title, name, type and size; only path may be
						// missing. id and size are cast to Long.
						attach.setId((Long) solrDoc.get(FIELD_ID));
						attach.setTitle(solrDoc.get(FIELD_TITLE).toString());
						attach.setName(solrDoc.get(FIELD_NAME).toString());
						attach.setType(solrDoc.get(FIELD_TYPE).toString());
						// 路径可能为空，此时设置为空字符串
						Object path = solrDoc.get(FIELD_PATH);
						attach.setPath(path == null ?"":path.toString());
						attach.setSize(SizeUtil.sizeConvert((Long) solrDoc.get(FIELD_SIZE)));
						attachs.add(attach); 
					}
			// 符合条件的总记录数
			 long numfound = list.getNumFound();
			 // 总页数
			 Long totalPage = numfound%pageSize==0?(numfound/pageSize):(numfound/pageSize)+1;
			 page.setCurrentPage(curPage);
			 page.setRecordCount(numfound);
			 page.setPageCount(totalPage.intValue());
			 page.setPageSize(pageSize);
			 page.setResult(attachs);
			 result.setResultList(page);
		}
		return result;
	}

	/**
	 * 解析查询条件
	 * @param groupInfo 分组信息
	 * @param groupMap 按分组标记保存已选分组值
	 */
	private String parseGroupInfo(String groupInfo,Map<String,String> groupMap) {
		
		List<String>  typeList = new ArrayList<String>();
		List<String>  sizeList = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
		// With no group info the suffix is empty and groupMap is not touched.
		if(groupInfo == null || groupInfo.isEmpty())
			sb.append("");
		else{
			// Groups are split by BIG_SEPARATOR, each group by SMALL_SEPARATOR into a tag and a
			// value. Tag "0" selects a type and "1" a size; other tags are ignored. Each group
			// needs at least two parts.
			String[] groups = StringUtil.convertStringIntoArray(groupInfo, AppConstant.BIG_SEPARATOR.charAt(0));
			for(String group : groups){
				String[] info = StringUtil.convertStringIntoArray(group, AppConstant.SMALL_SEPARATOR.charAt(0));
				if(info[0].equals(ATTACH_TYPE))
					typeList.add(info[1]);
				else if (info[0].equals(ATTACH_SIZE))
					sizeList.add(info[1]);
			}
			
			//按照类型标签组装查询字符串
			if(!typeList.isEmpty()){
				StringBuffer name = new StringBuffer();
				boolean flag =true;
				// All selected types are ORed inside one AND clause, e.g. " AND (type:pdf OR
				// type:doc)".
				sb.append(" AND (");
				for(String type : typeList){
					sb.append(flag ? "":" OR ").append(FIELD_TYPE).append(":").append(ClientUtils.escapeQueryChars(type));
					name.append(flag ? type:","+type);
					flag = false;
				}
				sb.append(")");
				// The caller's groupMap receives the comma-joined selection, e.g. "pdf,doc", under
				// tag "0".
				groupMap.put(ATTACH_TYPE, name.toString());
			}
			//按照大小标签组装查询字符串
			if(!sizeList.isEmpty()){
				StringBuffer name = new StringBuffer();
				boolean flag =true;
				sb.append(" AND (");
				for(String size : sizeList){
					// Size values are not escaped, so each one enters the query exactly as given.
					sb.append(flag ? "":" OR ").append(FIELD_SIZE).append(":").append(size);
					name.append(flag ? size:","+size);
					flag = false;
				}
				sb.append(")");
				// Selected sizes are stored comma-joined under tag "1", mirroring the type
				// handling.
				groupMap.put(ATTACH_SIZE, name.toString());
			}
		}
		return sb.toString() ;
	}

	/**
	 * 切除附件的原有扩展名，以获得标题
	 * @param name 附件全名
	 * @return title
	 */
	private String getTitleByName(String name) {
		 String title = null;
		 if(name != null && !"".equals(name.trim())){
			// Only the last extension is cut, e.g. "a.tar.gz" gives "a.tar"; a null or blank name
			// gives "".
			int index = name.lastIndexOf(".");
			// 无扩展名时整个名称即为标题
			title  = index < 0 ? name : name.substring(0, index);
		 }else{
			 title ="";
		 }
		return title;
	}

}
