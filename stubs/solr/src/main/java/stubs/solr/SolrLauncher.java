// Stand-in launcher for the search server: starts a real Solr 9 (its Jetty runner) for development and tests.
package stubs.solr;

import java.io.File;

import org.apache.solr.core.CoreContainer;
import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * 类功能描述：启动本地Solr服务（仅监听127.0.0.1），加载solrhome下的tika核心，就绪后打印一行并持续运行。
 * 参数：[端口] [solr home] [数据目录]；端口也可由系统属性solr.port给出，默认8983。
 */
public class SolrLauncher {

	// 应用使用的核心名称
	private static final String CORE_NAME = "tika";
	// 等待核心加载的最长时间（毫秒）
	private static final long LOAD_TIMEOUT_MS = 120000L;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("solr.port", "8983"));
		File solrHome = new File(args.length > 1 ? args[1] : "solrhome").getAbsoluteFile();
		File dataHome = new File(args.length > 2 ? args[2] : "target/solr-data").getAbsoluteFile();
		// 索引数据放在solr home之外（target下），不进入版本库
		System.setProperty("solr.data.home", dataHome.getPath());
		// Solr启动时检查此属性（日志本身仍输出到控制台）
		System.setProperty("solr.log.dir", new File(dataHome.getParentFile(), "solr-logs").getPath());

		long begin = System.currentTimeMillis();
		JettyConfig config = JettyConfig.builder().setPort(port).setContext("/solr").useOnlyHttp1(true)
				.stopAtShutdown(true).build();
		JettySolrRunner runner = new JettySolrRunner(solrHome.getPath(), config);
		runner.start();

		// 核心在后台加载，等待其完成
		CoreContainer cores = runner.getCoreContainer();
		cores.waitForLoadingCore(CORE_NAME, LOAD_TIMEOUT_MS);
		// Unlike a standard Solr server, which keeps running and reports a core that failed to
		// load, this launcher stops Jetty and exits with status 1 when the tika core is absent.
		if (!cores.isLoaded(CORE_NAME)) {
			CoreContainer.CoreLoadFailure failure = cores.getCoreInitFailures().get(CORE_NAME);
			System.err.println("Solr stub: core " + CORE_NAME + " failed to load: "
					+ (failure == null ? "not found under " + solrHome : failure.exception));
			runner.stop();
			System.exit(1);
		}
		System.out.println("Solr stub ready: " + runner.getBaseUrl() + "/" + CORE_NAME + "/ (started in "
				+ (System.currentTimeMillis() - begin) + " ms)");
		Thread.currentThread().join();
	}
}
