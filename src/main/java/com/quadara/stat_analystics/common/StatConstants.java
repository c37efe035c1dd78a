/*
 * Event name strings for launch, page and click analytics events; clicks are logged under
 * EVENT_CLICK.
 */
package com.quadara.stat_analystics.common;

public class StatConstants {
	/**
	 * 启动事件
	 */
	public static final String EVENT_APP = "cm_app";

	/**
	 * 页面事件
	 */
	public static final String EVENT_PAGE = "cm_pg";

	/**
	 * 点击事件
	 */
	public static final String EVENT_CLICK = "cm_clk";
}
