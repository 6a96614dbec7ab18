/*
 * Splits text into runs tagged with a language code chosen by Unicode range, and returns them as a
 * JSON array of objects with "lng" and "val". Each call to doExecute stores its inputs in fields
 * and walks the characters once, grouping consecutive same-code characters into code and
 * StringBuilder pairs. Printable ASCII has no code: it joins the current run, or the buffer sb
 * before any coded character appears.
 */
package com.valnetra.huanxiang_new;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageWords {
	private  int defaultLanguage;
	private String words;	
	private static  int LANGUAGE_CHINESE = 1;                 //中文
	private static  int LANUAGE_FRENCH = 2;                   //法语
	private static  int LANUAGE_GERMAN = 4;                  //德语
	private static  int LANUAGE_KOREAN = 8;                  //韩语
	private static  int LANUAGE_JAPANESE = 9;                //日语
	private static  int LANUAGE_RUSSIAN = 7;                 //俄语
	private static  int LANGUAGE_ARABIC = 12;                 //阿拉伯语言
	private static  int LANGUAGE_OTHER = 100;
	private static  int LANGUAGE_ENGLISH = 0;                   //英语
	private static  int LANGUAGE_SYSTEM = -100;
	
	/**
	 * 按语言将字符串分段
	 * @return 形如[{"lng":语言,"val":文本}]的json数组字串
	 * @throws JSONException 
	 */
	public  String doExecute(String str, int defaultLang) throws JSONException
	{
		words = str;
		defaultLanguage = defaultLang;
		
		char[] chars = words.toCharArray();
		
		List<ArrayList<Object>> array = new ArrayList<ArrayList<Object>>();
		
		StringBuilder sb = new StringBuilder();
		boolean isLetter = false;
		
		// '\n'表示尚未出现非ASCII语言的字符
		char lastChar = '\n';
		for (int i = 0; i < chars.length; i++)
		{
			int n = -1;
			
			// CJK ideographs and CJK punctuation both count as Chinese.
			if ((chars[i] >= 0x4E00 && chars[i] <= 0x9FA5) || (chars[i] >= 0x3000 && chars[i] <= 0x303F))
			{
				n = LANGUAGE_CHINESE;
			} 
			//拉丁字母及英语符号
			else if (chars[i] >=' ' && chars[i] <= '~'){
				n = -1;
				if( 
					(chars[i] >= 0x41 && chars[i] <= 0x5A) //A-Z
					|| (chars[i] >= 0x61 && chars[i] <= 0x7A) //a-z
					){
					isLetter = true;
				}
			} 
			else if (chars[i] >= 0x100 && chars[i] <= 0x17F)
			{
				n = LANUAGE_FRENCH;
			} else if (chars[i] >= 0x80 && chars[i] <= 0xFF)
			{
				n = LANUAGE_GERMAN;
			} else if (chars[i] >= 0x0400 && chars[i] <= 0x052F)
			{
				n = LANUAGE_RUSSIAN;
			} else if ((chars[i] >= 0xAC00 && chars[i] <= 0xD7AF)
					|| (chars[i] >= 0x1100 && chars[i] <= 0x11FF)
					|| (chars[i] >= 0x3130 && chars[i] <= 0x318F)) 
			{
				n = LANUAGE_KOREAN;
			} else if ((chars[i] >= 0x3040 && chars[i] <= 0x309F) //3040-309F
					|| (chars[i] >= 0x30A0 && chars[i] <= 0x30FF) //30A0-30FF
					|| (chars[i] >= 0x31F0 && chars[i] <= 0x31FF)) //31F0-31FF
			{
				n = LANUAGE_JAPANESE;
			}else if (
						(chars[i] >= 0x0600 && chars[i] <= 0x06FF) //0600-06FF
						|| (chars[i] >= 0xFB50 && chars[i] <= 0xFDFF) //FB50-FDFF
						|| (chars[i] >= 0xFE70 && chars[i] <= 0xFEFF) //FE70-FEFF
					)
			{
				n = LANGUAGE_ARABIC;
			}
			else{
				n = LANGUAGE_OTHER;
			}
 
			if (n == -1)
			{
				
				// Printable ASCII never starts a run; in "中 a" the space and 'a' join the Chinese
				// run.
				if (lastChar == '\n')
				{
					sb.append(chars[i]);
				} else
				{
					((StringBuilder) array.get(array.size() - 1).get(1)).append(chars[i]);
				}
				
			} else{
				// The codes all fit in a char, so comparing with lastChar keeps the comparison
				// exact.
				if (n == lastChar)
				{
					((StringBuilder) array.get(array.size() - 1).get(1)).append(chars[i]);
				} else if (lastChar == '\n')
				{
					ArrayList<Object> list = new ArrayList<Object>();
					list.add(n);
					// The first run takes over sb, so leading ASCII stays in front: "ab中" gives
					// one Chinese run "ab中".
					sb.append(chars[i]);
					list.add(sb);
					array.add(list);
				} else
				{
					ArrayList<Object> list = new ArrayList<Object>();
					list.add(n);
					list.add(new StringBuilder().append(chars[i]));
					array.add(list);
				}
				lastChar = (char) n;
			}
		}
		// Text with no coded character: "hi" becomes English (0), and "123" becomes
		// defaultLanguage.
		if (array.size() == 0 && sb.length() > 0)
		{
			ArrayList<Object> list = new ArrayList<Object>();
			if( isLetter ){
				list.add(LANGUAGE_ENGLISH);
			}else{
				list.add(defaultLanguage);
			}
			list.add(sb);
			array.add(list);
		}

		if(array.size()>0)
		{
			JSONArray jsonArray = new JSONArray();

			for (int i=0; i<array.size(); i++) {
				ArrayList<Object> arrayList = array.get(i);
				JSONObject Obj = new JSONObject();
				Obj.put("lng", arrayList.get(0));
				Obj.put("val", arrayList.get(1).toString());
				jsonArray.put(Obj);
			}

			return jsonArray.toString();
		}
		
		// Empty input produces no runs and returns an empty array string.
		return "[]";
	
	}
    
}
