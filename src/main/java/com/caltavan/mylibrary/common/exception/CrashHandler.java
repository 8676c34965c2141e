/*
 * Thread uncaught-exception handler that can only be constructed from within its own class.
 */
package com.caltavan.mylibrary.common.exception;

/**
 * UncaughtExceptionHandler：是线程中的未捕获异常监听器，当程序发生Uncaught异常的时候，有该类
 * 来处理。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{
	private CrashHandler(){}

	public void uncaughtException(Thread thread, Throwable ex) {

		
	}
}
