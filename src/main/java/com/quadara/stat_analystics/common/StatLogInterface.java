package com.quadara.stat_analystics.common;

/**
 * Interface for log analytics
 */
public interface StatLogInterface {

	/**
	 * Class name of the analytics implementation
	 */
	String ANALYTIC_STAT_API = "com.quadara.stat_analystics.AnalyticsHelper";
	
	/**
	 * 点击事件
	 */
	void logClick(Object... logs);
}
