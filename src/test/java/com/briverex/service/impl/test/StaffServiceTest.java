package com.briverex.service.impl.test;

import com.briverex.model.vo.AuthorizationParam;
import com.briverex.service.StaffService;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractJUnit4SpringContextTests;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations="classpath:config/spring/spring.xml")
public class StaffServiceTest extends AbstractJUnit4SpringContextTests {

	@Resource
	private StaffService staffService;

	@Test
	public void testFindOrgStaff() {
		AuthorizationParam authParam = new AuthorizationParam();
		authParam.setUserId("admin");
		authParam.setMenuCode("VORG");
		authParam.setButtonCode("ADD");
		String orgCode = "32000000000001";
		staffService.findOrgStaff(orgCode, authParam);
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testFindVirtualOrgStaff() {
		Assert.fail("Not yet implemented");
	}
	
}
