/*
 * Static checks that read the application's locale and test strings against the GB2312 charset.
 */
package com.quadara.chimed_base.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.quadara.basecontext.GlobalContext;

import java.util.Locale;

public class CommonUtils {

	public static boolean isZHCNEnv() {
		Context context = GlobalContext.getApplication();
		Locale locale = context.getResources().getConfiguration().locale;

		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Both parts are compared ignoring case, so zh_CN gives true while zh_TW or a bare zh
		// locale gives false.
		if ("zh".equalsIgnoreCase(locale.getLanguage())
				&& "CN".equalsIgnoreCase(locale.getCountry())) {
			return true;
		}
		return false;
	}

	public static boolean isTraditionalChinese(String strText){
		String s1;
		try {
			// Characters GB2312 cannot encode become replacement bytes, so the decoded copy
			// differs. For example, plain ASCII gives false, and any character outside GB2312
			// gives true.
			s1 = new String(strText.getBytes("gb2312"), "gb2312");
			if(!TextUtils.equals(strText, s1)){
				return true;
			}
		} catch (Exception e) {
			// A null strText or an unsupported charset ends up here, and the method returns false.
			e.printStackTrace();
		}
		return false;
	}
}
