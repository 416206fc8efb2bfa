/*
 * Checks that the Spring context's Quartz trigger points the noon cron at the scheduled job, and
 * that the job prints its line once per instance. System.out is swapped for an in-memory UTF-8
 * stream. One instance is run twice directly, then the scheduler fires a fresh instance, and
 * printed lines are counted after each stage.
 */
package com.briverex.schedule;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.annotation.Resource;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 中午12点的定时任务：由spring.xml中的调度器按cron触发，每个实例只打印一次
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:config/spring/spring.xml")
public class ScheduleJobTest {

	private static final String LINE = "任务测试,每天中午12点触发";

	@Resource
	private Scheduler scheduler;

	private int count(String out) {
		// Limit -1 keeps trailing empty pieces, so n occurrences give n+1 pieces: "aLINEbLINE"
		// splits into "a", "b", "" and counts 2.
		return out.split(LINE, -1).length - 1;
	}

	@Test
	public void noonJobPrintsOncePerInstance() throws Exception {
		CronTrigger trigger = (CronTrigger) scheduler.getTrigger(new TriggerKey("scheduleTrigger"));
		Assert.assertEquals("0 0 12 * * ?", trigger.getCronExpression());
		Assert.assertEquals(new JobKey("scheduleJob"), trigger.getJobKey());

		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ScheduleJob job = new ScheduleJob();
			job.executeInternal(null);
			// A second run on the same instance must add nothing; the count stays 1.
			job.executeInternal(null);
			Assert.assertEquals(1, count(out.toString("UTF-8")));
			// 由调度器触发：每次执行一个新实例，打印一次
			scheduler.triggerJob(new JobKey("scheduleJob"));
			// The scheduler runs the job on its own thread, so this polls up to 40 times at 250 ms
			// (about 10 seconds) until the second line appears.
			for (int i = 0; i < 40 && count(out.toString("UTF-8")) < 2; i++) {
				Thread.sleep(250);
			}
			Assert.assertEquals(2, count(out.toString("UTF-8")));
		} finally {
			// Restores the real stream even when an assertion fails.
			System.setOut(old);
		}
	}
}
