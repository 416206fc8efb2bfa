package com.briverex.service.impl.solr;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.client.solrj.request.AbstractUpdateRequest;
import org.apache.solr.client.solrj.request.ContentStreamUpdateRequest;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.response.UpdateResponse;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.params.ModifiableSolrParams;
import org.apache.solr.common.util.NamedList;

public class SolrService {
	
	private  static Logger log = LogManager.getLogger(SolrService.class);
	
	/**
	 * 从指定核心删除一个id号的索引
	 * @param id 索引id
	 * @param coreName 核心名称
	 * @return
	 * @throws SolrServerException solr服务器异常
	 * @throws IOException IO异常
	 */
	public static UpdateResponse deleteById(String id,String coreName) throws SolrServerException, IOException {
		// 获取solr服务器
		HttpSolrClient solr = SolrServerFactory.getSolrServer(coreName);
		
		UpdateResponse response = solr.deleteById(id);
		solr.commit();
		log.info("doc index "+ id +" deleted:" + response.getElapsedTime() + "ms");
		System.out.println("doc index "+ id +" deleted:" + response.getElapsedTime() + "ms");
		return response;
	}
		
	/**
	 * 从指定核心删除一个id号的索引集合
	 * @param ids
	 * @param coreName
	 * @return
	 * @throws SolrServerException
	 * @throws IOException
	 */
	public static UpdateResponse deleteById(List<String> ids,String coreName) throws SolrServerException, IOException {
		// 获取solr服务器
		HttpSolrClient solr = SolrServerFactory.getSolrServer(coreName);
		
		UpdateResponse response = solr.deleteById(ids);
		solr.commit();
		log.info("doc index deleted:" + response.getElapsedTime() + "ms");
		return response;
	}
	
	/**
	 * 按query条件查删除doc索引
	 * @param query 
	 * @param coreName
	 * @throws SolrServerException
	 * @throws IOException
	 */
	public static UpdateResponse deleteByQuery(String query,String coreName) throws SolrServerException, IOException {
		// 获取solr服务器
		HttpSolrClient solr = SolrServerFactory.getSolrServer(coreName);
		UpdateResponse response = solr.deleteByQuery(query);
		solr.commit();
		log.info("doc index deleted:" + response.getElapsedTime() + "ms");
		return response;
	}

	/**
	 * 将doc添加到指定的solr核心
	 * @param doc
	 * @param coreName
	 * @return
	 * @throws SolrServerException
	 * @throws IOException
	 */
	public static UpdateResponse add(SolrInputDocument doc,String coreName) throws SolrServerException, IOException {
		UpdateResponse reponse=null;
		HttpSolrClient solr = SolrServerFactory.getSolrServer(coreName);
		reponse = solr.add(doc);
		solr.commit();
		return reponse;
	}

	/**
	 * 在指定的核心上执行查询（开启高亮）
	 * @param q solr查询语句
	 * @param coreName 核心关键字
	 * @return
	 * @throws SolrServerException
	 * @throws IOException
	 */
	public static QueryResponse query(SolrQuery q, String coreName) throws SolrServerException, IOException {
		q.setHighlight(true);
		HttpSolrClient solr = SolrServerFactory.getSolrServer(coreName);
		return solr.query(q);
	}
	
	/**
	 * 按指定的动态配置构造待检索索引和文件内容并保存到指定的核心
	 * @param coreName 索引核心名称
	 * @param params 动态配置参数（即索引需要保存的域和值）
	 * @param filePath 待检索文件的路径
	 * @throws IOException io异常
	 * @throws SolrServerException 	solr服务器异常
	 */
	public static void addWithFile(String coreName, ModifiableSolrParams params, String filePath) throws IOException, SolrServerException {
		// 1、获取solr服务器
		HttpSolrClient solr = SolrServerFactory.getSolrServer(coreName);

		// 2、构造一个自定义的请求结构
		ContentStreamUpdateRequest up = new ContentStreamUpdateRequest("/update/extract");

		// 3、添加要检索的内容到请求结构中
		up.addFile(new File(filePath), null);

		// 4、配置索引域to 文件解析内容 的映射，以及对文件内容的处理方式
		up.setParams(params);
		
		// 表示要将文件中content元数据结对应的内容进行Map 映射
		up.setParam("fmap.content", "content");   
		
		// 处理请求后提交，并等待刷新和新搜索器
		up.setAction(AbstractUpdateRequest.ACTION.COMMIT, true, true);
		
		// 5、发送请求并提交给服务器
		NamedList<Object> result = solr.request(up);
		
		// 6、打印返回结果
		System.out.println(result);
	}
	
	public static void main(String[] args) {
		try {
			System.out.println(deleteByQuery("*:*","tika"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
