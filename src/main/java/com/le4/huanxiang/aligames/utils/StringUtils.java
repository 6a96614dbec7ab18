/*
 * Returns true for null or zero-length text; a lone space counts as content.
 */
package com.le4.huanxiang.aligames.utils;

public class StringUtils {

	/**
	 * 判断字串是否为null或空字串
	 * @param content
	 * @return
	 */
	public static boolean isNullOrEmpty(String content){
		return content==null||content.length()==0;
	}
}
