/*
 * Quartz job that prints a timestamped message only while isRunning is false, then sets it to
 * true, so later runs on the same instance print nothing.
 */
package com.briverex.schedule;

import com.briverex.service.LogService;

import java.util.Date;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class ScheduleJob extends QuartzJobBean {

	private boolean isRunning = false;
	private LogService logService;
	
	@Override
	public void executeInternal(JobExecutionContext ctx) throws JobExecutionException {
	
		if(!isRunning){
			System.out.println("任务测试,每天中午12点触发："+new Date());
			isRunning = true;  //做了一个任务是否已经在运行的标志，否则最好不要在这里做逻辑操作，而是调用方法来解决
		}
	}
}
