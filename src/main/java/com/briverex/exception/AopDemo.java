/*
 * Around advice: a normal call returns its own result, while any thrown error is printed, turned
 * into a failure MessageVO set on the target action, and replaced by the string "success".
 */
package com.briverex.exception;

import com.briverex.action.BaseAction;
import com.briverex.model.vo.MessageVO;
import com.briverex.util.MessageUtil;

import org.aspectj.lang.ProceedingJoinPoint;

public class AopDemo {

	public Object aopException(ProceedingJoinPoint joinpoint) {
		Object result = null;
		// The cast runs outside the try, so a target that is not a BaseAction fails before any
		// handling.
		BaseAction ba = (BaseAction) joinpoint.getTarget();
		try {
			System.out.println(".....AOP...." + joinpoint.getTarget() + ".." + joinpoint.getSignature()
					+ "..........................");
			return joinpoint.proceed(joinpoint.getArgs());
		} catch (UnCheckedException e) {// 自定义异常处理
			e.printStackTrace();
			// Custom exceptions keep their own code and message; every other error gets the same
			// generic text.
			result = MessageUtil.alertMessageByCode(false, e.getCode(), e.getMessage());
		} catch (Exception e) {// 其他异常处理
			e.printStackTrace();
			result = new MessageVO(false, "程序内部异常!");
		} catch (Throwable e) {
			e.printStackTrace();
			result = new MessageVO(false, "程序内部异常!");
		}

		if (result != null) {
			ba.setResult(result);
		}

		return "success";
	}
}
