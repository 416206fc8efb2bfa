/*
 * Drives an attachment from upload to search and back out of the index. A text file is posted
 * through UploadServlet, saved as an attachment row and indexed by the scheduled indexUpdateJob.
 * It is then queried through IndexService with type and size filters and paging. The tests run
 * without a transaction, so savedId records the row each test created, and cleanUp deletes its
 * index entry, file and row afterwards. Search words carry System.nanoTime so that only this run's
 * document matches. Indexing runs separately from the test, so saveAndIndex polls the row's
 * INDEX_UPDATE flag until the job marks it "1".
 */
package com.briverex.service.impl.solr;

import com.briverex.exception.UnCheckedException;
import com.briverex.model.IndexResult;
import com.briverex.model.Pagination;
import com.briverex.model.vo.AttachInfoVO;
import com.briverex.service.AttachmentService;
import com.briverex.service.IndexService;
import com.briverex.util.upload.UploadServlet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.solr.client.solrj.response.FacetField;
import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 上传 → 保存附件 → 定时索引任务 → 检索 → 删除索引（需要 scripts/test.sh 启动的Solr替身）
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class IndexServiceTest {

	@Resource
	private AttachmentService attachmentService;
	@Resource
	private IndexService indexService;
	@Resource
	private Scheduler scheduler;
	@Resource
	private DataSource dataSource;

	/**
	 * Id of the attachment saved by the current test, or null when none was saved; cleanUp relies
	 * on it.
	 */
	private Long savedId;

	/** 通过UploadServlet上传一个文本文件，返回FileInfo JSON */
	static String upload(String fileName, String text) throws Exception {
		// Builds one multipart part by hand: the boundary line, the part headers, a blank line,
		// the text, and finally the closing boundary with its trailing "--".
		String boundary = "----filesTestBoundary";
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: text/plain\r\n\r\n" + text + "\r\n--" + boundary + "--\r\n";
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/UploadServlet");
		req.setContentType("multipart/form-data; boundary=" + boundary);
		req.setContent(body.getBytes("UTF-8"));
		MockHttpServletResponse resp = new MockHttpServletResponse();
		new UploadServlet().doPost(req, resp);
		// The servlet answers with the uploaded file's description as JSON, which saveAttachment
		// later takes back.
		return resp.getContentAsString();
	}

	/** 保存附件，由调度器触发一次索引任务，等待该附件被标记为已索引 */
	private String saveAndIndex(String json) throws Exception {
		// saveAttachment takes a JSON array, so the single object is bracketed, and exactly one id
		// is expected back.
		List<Long> ids = attachmentService.saveAttachment("[" + json + "]", null);
		Assert.assertEquals(1, ids.size());
		savedId = ids.get(0);
		String path = new JdbcTemplate(dataSource).queryForObject("select PATH from T_SY_ATTACHMENT where id = ?",
				String.class, savedId);
		waitIndexed();
		return path;
	}

	private void waitIndexed() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Polls for up to 60 rounds of 500 ms, which is 30 seconds, and stops as soon as the flag
		// reads "1".
		for (int i = 0; i < 60 && !"1".equals(flag(jdbc)); i++) {
			// Fires the job on rounds 0, 10, 20 and so on, which is every five seconds, instead of
			// waiting for its own schedule.
			if (i % 10 == 0) {
				scheduler.triggerJob(new JobKey("indexUpdateJob"));
			}
			Thread.sleep(500);
		}
		// Fails the test if the 30 seconds ran out before the row was indexed.
		Assert.assertEquals("1", flag(jdbc));
	}

	private String flag(JdbcTemplate jdbc) {
		return jdbc.queryForObject("select INDEX_UPDATE from T_SY_ATTACHMENT where id = ?", String.class, savedId);
	}

	/**
	 * Keyword search with an optional group filter; returns only the current page's documents.
	 */
	private List<Object> find(String word, String groupInfo) {
		IndexResult result = indexService.queryByStr(word, groupInfo, new Pagination(), new HashMap<String, String>());
		return result.getResultList().getResult();
	}

	@After
	public void cleanUp() {
		if (savedId != null) {
			indexService.delIndexById(savedId);
			JdbcTemplate jdbc = new JdbcTemplate(dataSource);
			// In the deleted-file test this file is already gone. File.delete then just returns
			// false and cleanup carries on.
			new File(jdbc.queryForObject("select PATH from T_SY_ATTACHMENT where id = ?", String.class, savedId)).delete();
			jdbc.update("delete from T_SY_ATTACHMENT where id = ?", savedId);
		}
	}

	@Test
	public void uploadedFileIsIndexedSearchedAndRemoved() throws Exception {
		long n = System.nanoTime();
		String nameWord = "fname" + n, textWord = "ftext" + n;
		String json = upload(nameWord + ".txt", "quarterly report " + textWord + " 附件内容");
		// The JSON is passed as the failure message, so a bad upload response shows up in the
		// report.
		Assert.assertTrue(json, json.contains("\"type\":\"txt\"") && json.contains("\"size\":"));
		String path = saveAndIndex(json);
		Assert.assertTrue(path, new File(path).isFile());

		// 按文件内容中的词能找到
		List<Object> byText = find(textWord, null);
		Assert.assertEquals(1, byText.size());
		AttachInfoVO vo = (AttachInfoVO) byText.get(0);
		Assert.assertEquals(savedId, vo.getId());
		Assert.assertEquals(nameWord + ".txt", vo.getName());
		// The title is the file name without its extension.
		Assert.assertEquals(nameWord, vo.getTitle());
		Assert.assertEquals(path, vo.getPath());
		// 类型分组计数；按类型过滤
		IndexResult result = indexService.queryByStr(textWord, null, new Pagination(),
				new HashMap<String, String>());
		// The first facet groups hits by file type, and the single txt document is expected there.
		FacetField type = result.getFacetFields().get(0);
		Assert.assertEquals("type", type.getName());
		Assert.assertEquals("txt", type.getValues().get(0).getName());
		Assert.assertEquals(1, type.getValues().get(0).getCount());
		Map<String, String> groupMap = new HashMap<String, String>();
		// A group filter is an "index:value" pair. The service records each pair in groupMap,
		// keyed by its index.
		Assert.assertEquals(1, indexService.queryByStr(textWord, "0:txt", new Pagination(), groupMap)
				.getResultList().getResult().size());
		Assert.assertEquals("txt", groupMap.get("0"));
		Assert.assertEquals(0, find(textWord, "0:pdf").size());
		// 按大小过滤（大小标签的值原样作为查询条件）
		groupMap.clear();
		// Several pairs are comma-separated. The size value is a range used as the query condition
		// as given: 1 to 1000 covers this small file, and 5000 upward does not.
		Assert.assertEquals(1, indexService.queryByStr(textWord, "0:txt,1:[1 TO 1000]", new Pagination(), groupMap)
				.getResultList().getResult().size());
		Assert.assertEquals("[1 TO 1000]", groupMap.get("1"));
		Assert.assertEquals(0, find(textWord, "1:[5000 TO *]").size());
		// 分页：每页1条，第2页为空，总数与页数照实
		Pagination page = indexService.queryByStr(textWord + " " + nameWord, null, new Pagination(1, 2),
				new HashMap<String, String>()).getResultList();
		Assert.assertEquals(0, page.getResult().size());
		Assert.assertEquals(1, page.getRecordCount());
		Assert.assertEquals(1, page.getPageCount());
		Assert.assertEquals(2, page.getCurrentPage());
		// 空关键字返回null
		Assert.assertNull(indexService.queryByStr(" ", null, new Pagination(), null));

		indexService.delIndexById(savedId);
		// After deletion from the index, the content word finds nothing.
		Assert.assertEquals(0, find(textWord, null).size());
	}

	@Test
	public void attachmentWithoutFileIsIndexedWithoutContent() throws Exception {
		long n = System.nanoTime();
		// 保存后文件被删：重新索引时只有元数据，没有内容
		String path = saveAndIndex(upload("gone" + n + ".txt", "lost" + n));
		Assert.assertTrue(new File(path).delete());
		// Resetting the flag to '0' makes the job index the row again, this time with no file to
		// read.
		new JdbcTemplate(dataSource).update("update T_SY_ATTACHMENT set INDEX_UPDATE = '0' where id = ?", savedId);
		waitIndexed();
		// The name still matches through metadata, but the content word no longer does.
		Assert.assertEquals(1, find("gone" + n, null).size());
		Assert.assertEquals(0, find("lost" + n, null).size());
	}

	@Test
	public void fileOutsideUploadFolderIsNotSaved() throws Exception {
		// 源路径须在上传临时目录(file.path.temp)下，其他服务器文件不复制也不保存
		File outside = File.createTempFile("outside", ".txt");
		try {
			attachmentService.saveAttachment("[{\"name\":\"outside.txt\",\"path\":\"" + outside.getPath()
					+ "\",\"type\":\"txt\",\"size\":0}]", null);
			Assert.fail();
		} catch (UnCheckedException e) {
			// The refusal message names the rejected path.
			Assert.assertTrue(e.getMessage(), e.getMessage().contains(outside.getPath()));
		} finally {
			outside.delete();
		}
	}
}
