/*
 * Creates SolrJ HTTP clients from the base URL in configuration key "solr.url", read once at class
 * load. Every call builds a new client, and the per-core variant joins the base URL directly with
 * the core name and "/", so the configured base needs its own trailing slash.
 */
package com.briverex.service.impl.solr;

import com.briverex.util.ConfigureUtil;

import java.net.MalformedURLException;

import org.apache.solr.client.solrj.impl.HttpSolrClient;

/**
 * 说明：本类主要的功能是创建 solr服务器
 */
public class SolrServerFactory {

	// solr服务器地址配置项
	protected static final String SOLR_URL = "solr.url";
	// 根据配置文件获取服务器地址
	private static  String solrServerUrl = null;
	
	static{
		solrServerUrl = ConfigureUtil.getPropertyValue(SOLR_URL);
	}

	/**
	 * 获取solr服务器
	 * @return
	 * @throws MalformedURLException
	 */
	public static HttpSolrClient getSolrServer() throws MalformedURLException {
		
		// Re-reads the setting if class loading found no value.
		if(solrServerUrl == null)
			solrServerUrl = ConfigureUtil.getPropertyValue(SOLR_URL);
		return new HttpSolrClient(solrServerUrl);
	}
	
	/**
	 * 获取solr服务器
	 * @param coreName 核心名称
	 * @return 
	 * @throws MalformedURLException
	 */
	public static HttpSolrClient getSolrServer(String coreName) throws MalformedURLException {
		
		if(solrServerUrl == null)
			solrServerUrl = ConfigureUtil.getPropertyValue(SOLR_URL);
		// A base ending in "solr/" with core "tika" gives a URL ending in "solr/tika/".
		String currentSolrServerUrl = solrServerUrl+coreName+"/";
		return new HttpSolrClient(currentSolrServerUrl);
	}
	
	public static void main(String[] args) {
	}
}
