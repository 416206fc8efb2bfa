/*
 * Reads list and single values from the configuration properties; an unknown key gives an empty
 * list or null.
 */
package com.briverex.util;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class ConfigureUtilTest {

	@Test
	public void readsValueListsFromConfigProperties() {
		Assert.assertEquals(Arrays.asList("10", "20", "50", "100"), ConfigureUtil.getPropertyValueList("PAGESIZE.OPTION"));
		Assert.assertEquals("tika", ConfigureUtil.getPropertyValue("solr.core"));
		Assert.assertTrue(ConfigureUtil.getPropertyValueList("no.such.key").isEmpty());
		Assert.assertNull(ConfigureUtil.getPropertyValue("no.such.key"));
	}
}
