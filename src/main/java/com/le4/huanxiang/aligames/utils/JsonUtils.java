package com.le4.huanxiang.aligames.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers over org.json. JSONException is caught and printed, so failed parses fall back to
 * null or an empty value instead of throwing.
 */
public class JsonUtils {

	/**
	 * 创建jsonObject
	 * @return JSONObject
	 */
	public static JSONObject object(){
		return new JSONObject();
	}
	
	/**
	 * 添加字串对象到jsonobject
	 * @param toJson 容器
	 * @param key
	 * @param jsonObj
	 */
	public static void putJson(JSONObject toJson,String key,JSONObject jsonObj){
		// Null or empty child objects are skipped, so the key is never written as {}.
		if(toJson!=null&&jsonObj!=null&&jsonObj.length()>0)
			try {
				toJson.putOpt(key, jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 添加字串到jsonobject
	 * @param jsonObj 容器
	 * @param key
	 * @param value
	 */
	public static void putString(JSONObject jsonObj,String key,String value){
		// Null and empty strings are skipped, and any existing value under key is then kept.
		if(jsonObj!=null&&value!=null&&value.length()>0)
			try {
				jsonObj.putOpt(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 添加int到jsonobject
	 * @param jsonObj 容器
	 * @param key
	 * @param value
	 */
	public static void putInt(JSONObject jsonObj,String key,int value){
		// Zero and negative values are not written, so a reader using default 0 sees 0 whether the
		// value was 0 or never stored.
		if(jsonObj!=null&&value>0)
			try {
				jsonObj.putOpt(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 添加double到jsonobject
	 * @param jsonObj 容器
	 * @param key
	 * @param value
	 */
	public static void putDouble(JSONObject jsonObj,String key,double value){
		// Same rule as putInt: only values above zero are written, and NaN also fails the test and
		// is skipped.
		if(jsonObj!=null&&value>0)
			try {
				jsonObj.putOpt(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 添加对象到JSONobject
	 * @param jsonObj 容器
	 * @param key
	 * @param o
	 */
	public static void put(JSONObject jsonObj,String key,Object o){
		if(jsonObj!=null)
			try {
				// putOpt does nothing when key or o is null, so passing null does not remove an
				// existing entry.
				jsonObj.putOpt(key, o);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 从jsonobject取出int
	 * @param fromJson 容器
	 * @param key
	 * @return int
	 */
	public static int outInt(JSONObject fromJson,String key){
		int n=0;
		if(fromJson!=null&&fromJson.has(key)){
			n= fromJson.optInt(key);
			// Reading removes the key, so a second call for the same key returns 0.
			fromJson.remove(key);
		}
		return n;
	}
	
	/**
	 * 从jsonobject取出String
	 * @param fromJson 容器
	 * @param key
	 * @return String
	 */
	public static String outString(JSONObject fromJson,String key){
		String s=null;
		if(fromJson!=null&&fromJson.has(key)){
			s=fromJson.optString(key);
			// The key is removed after reading, so a second call returns null.
			fromJson.remove(key);
		}
		return s;
	}
	
	/**
	 * 获取json字串对象
	 * @param toJson 容器
	 * @param jsonKey
	 * @return JSONObject
	 */
	public static JSONObject getJsonObj(JSONObject toJson,String jsonKey){
		if(toJson!=null)
			return toJson.optJSONObject(jsonKey);
		else
			return null;
	}
	
	/**
	 * 获取int
	 * @param jsonObj 容器
	 * @param key
	 * @return int
	 */
	public static int parseInt(JSONObject jsonObj, String key){
		if(jsonObj!=null){
			// The value is read as text, so both 12 and "12" parse. Text such as "1.5" or "abc"
			// throws NumberFormatException to the caller.
			String s=jsonObj.optString(key);
			if(!StringUtils.isNullOrEmpty(s))
				return Integer.parseInt(s);
		}
		return 0;
	}
	
	/**
	 * 获取String
	 * @param jsonObj 容器
	 * @param key
	 * @return String
	 */
	public static String parseString(JSONObject jsonObj, String key){
		if(jsonObj!=null&&jsonObj.has(key)){
			// Any value type becomes its text form: a nested object becomes its JSON string, and
			// JSONObject.NULL becomes "null".
			Object obj=jsonObj.opt(key);
			if(obj!=null) return obj.toString();
		}
		return null;
	}
	/**
	 * Never returns null. Null, empty or unparsable text yields a new empty object, unlike
	 * toJsonObj(String), which returns null.
	 */
	public static JSONObject parseJsonObj(String srcJson){
		if(srcJson!=null&&srcJson.length()>0){
			try {
				return new JSONObject(srcJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return new JSONObject();
	}
	/**
	 * 字串转化为json对象
	 * @param content
	 * @return
	 */
	public static JSONObject toJsonObj(String content){
		// An empty string is not screened here. It fails to parse and also ends in null.
		if(content!=null){
			try {
				return new JSONObject(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * toJsonObj
	 * @param map
	 * @return
	 */
	public static JSONObject toJsonObj(Map map){
		if(map!=null) {
			return new JSONObject(map);
		} else return null;
	}
	
	/**
	 * 取出所有值
	 * @param jsonObj
	 * @return
	 */
	public static <T> List<T> getValues(JSONObject jsonObj){
		// Casts to T are unchecked, so an element of the wrong type only fails where the caller
		// reads it. Order follows JSONObject key iteration.
		if(jsonObj!=null){
			List<T> list=new ArrayList<T>();
			Iterator<String> keys=jsonObj.keys();
			while(keys.hasNext())
				list.add((T)jsonObj.opt(keys.next()));
			return list;
		} else return null;
	}
	
	/**
	 * 转化为map
	 * @param jsonObj
	 * @return
	 */
	public static <T> Map<String,T> toMap(JSONObject jsonObj){
		Map<String,T> map=null;
		try {
			map=new HashMap<String,T>();
			// A null jsonObj throws here and is caught, so null input returns null rather than an
			// empty map.
			Iterator<String> keys=jsonObj.keys();
			
			while(keys.hasNext()){
				String key=keys.next();
				map.put(key, (T)jsonObj.opt(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
			map=null;
		}
		return map;
	}
	
	/**
	 * json字串转map
	 * @param content
	 * @return
	 */
	public static <T> Map<String,T> toMap(String content){
		Map<String,T> map=null;
		try {
			map=new HashMap<String,T>();
			// Invalid content throws here and is caught, so the method returns null, never a
			// partly filled map.
			JSONObject jsonObj=new JSONObject(content);
			Iterator<String> keys=jsonObj.keys();
			
			while(keys.hasNext()){
				String key=keys.next();
				map.put(key, (T)jsonObj.opt(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
			map=null;
		}
		return map;
	}


	public static JSONArray buildArray(Object... params){
		JSONArray jsonArray=new JSONArray();
		for(Object param:params){
			jsonArray.put(param);
		}
		return jsonArray;
	}
	
	public static JSONObject buildJson(String key,Object value){
		JSONObject json=new JSONObject();
		try {
			// put with a null value stores nothing, so the result is then {}.
			json.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 按键值交替的参数构建json，参数个数为奇数时返回空json
	 * @param args
	 * @return
	 */
	public static JSONObject buildJson(Object... args){
		JSONObject json=new JSONObject();
		int len=args.length;
		// An odd argument count returns {} without writing any pair, e.g. ("a",1,"b") gives {}.
		if(len%2==0){
			for(int i=0;i<len;i+=2){
				try {
					// Keys must be Strings. Any other type throws ClassCastException, which is not
					// caught here. Null keys or values are skipped by putOpt.
					json.putOpt((String)args[i], args[i+1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
			
		return json;
	}

	//============================== json对象转字串 =============================================//

	/**
	 * map转json字串
	 * @param map
	 * @return
	 */
	public static String toString(Map map){
		// Returns null when map is null.
		return toString(map,null);
	}
	
	/**
	 * map转json字串
	 * @param map
	 * @param defval
	 * @return
	 */
	public static String toString(Map map,String defval){
		if(map!=null){
			return new JSONObject(map).toString();
		}return defval;
	}

	/**
	 * 集合转json字串
	 * @param collection
	 * @return
	 */
	public static String toString(Collection collection){
		// Never returns null: a null collection gives "[]".
		return toJsonArr(collection, true).toString();
	}
	
	//============================== 转list=============================================//


	
	/**
	 * json字串转list
	 * @param content
	 * @return
	 */
	public static <T> List<T> toList(String content){
		return toList(content,false);
	}
	
	/**
	 * json字串转list
	 * @param content
	 * @param isNotNull
	 * @return
	 */
	public static <T> List<T> toList(String content,boolean isNotNull){
		JSONArray arr=null;
		// Invalid text is caught and leaves arr null, so the result then follows isNotNull exactly
		// as for null content.
		if(content==null){arr=null;}else{
			try {
				arr=new JSONArray(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return toList(arr,isNotNull);
	}
	
	/**
	 * json数组转list
	 * @param jsonArr
	 * @return
	 */
	public static <T> List<T> toList(JSONArray jsonArr){
		return toList(jsonArr,false);
	}
	
	/**
	 * json数组转list
	 * @param jsonArr
	 * @param isNotNull
	 * @return
	 */
	public static <T> List<T> toList(JSONArray jsonArr,boolean isNotNull){
		if(jsonArr!=null){
			List<T> list=new ArrayList<T>();
			int len=jsonArr.length();
			
			for(int i=0;i<len;i++){
				list.add((T) jsonArr.opt(i));
			}
			
			return list;
		}else{
			// isNotNull picks an empty list instead of null when there is no array.
			return isNotNull?new ArrayList<T>():null;
		}
	}

	//============================== 转jsonarray=============================================//

	/**
	 * int[]转json对象数组
	 * @param array
	 * @return
	 */
	public static JSONArray toJsonArr(int[] array){
		if(array!=null){
			JSONArray jsonArr=new JSONArray();
			for(int i:array){
				jsonArr.put(i);
			}
			
			return jsonArr;
		}else
			return null;
	}
	
	public static JSONArray toJsonArr(String[] array){
		if(array!=null){
			JSONArray jsonArr=new JSONArray();
			for(String i:array){
				jsonArr.put(i);
			}
			
			return jsonArr;
		}else
			return null;
	}
	
	//============================== json取出int[]=============================================//

	/**
	 * 取得intarray
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static int[] getIntArray(JSONObject jsonObj,String key){
		if(jsonObj!=null&&jsonObj.has(key)){
			JSONArray jsonArr=jsonObj.optJSONArray(key);
			
			// A string value such as "[1,2]" is parsed as an array. If it does not parse, the
			// result is null.
			if(jsonArr==null){
				String content=jsonObj.optString(key);
				if(content!=null&&content.length()>0)jsonArr=toJsonArr(content);
			}
			
			return toIntArray(jsonArr);
		}else
			return null;
	}
	
	/**
	 * json数组转化为intarray
	 * @param jsonArr
	 * @return
	 */
	public static int[] toIntArray(JSONArray jsonArr){
		if(jsonArr!=null){
			int[] array=new int[jsonArr.length()];
			for(int i=0;i<array.length;i++){
				// Elements that cannot be read as numbers become 0, e.g. [1,"x",3] gives {1,0,3}.
				array[i]=jsonArr.optInt(i);
			}
			
			return array;
		}else{
			return null;
		}
	}
	
	/**
	 * json字串转化为intarray
	 * @param content
	 * @return
	 */
	public static int[] toIntArray(String content){
		// Never null: null or invalid content gives an empty int[].
		return toIntArray(toJsonArr(content,true));
	}
	
	/**
	 * 字串转jsonarray
	 * @param content
	 * @return
	 */
	public static JSONArray toJsonArr(String content){
		return toJsonArr(content, false);
	}
	
	/**
	 * 字串转jsonarray
	 * @param content
	 * @param isNotNull
	 * @return
	 */
	public static JSONArray toJsonArr(String content,boolean isNotNull){
		if(content!=null){
			try {
				return new JSONArray(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isNotNull?new JSONArray():null;
	}
	
	/**
	 * 集合转jsonarray
	 * @param collection
	 * @return
	 */
	public static JSONArray toJsonArr(Collection collection){
		return toJsonArr(collection, false);
	}
	
	/**
	 * 集合转jsonarray
	 * @param collection
	 * @return
	 */
	public static JSONArray toJsonArr(Collection collection,boolean isNotNull){
		if(collection!=null){
			return new JSONArray(collection);
		}else{
			return isNotNull?new JSONArray():null;
		}
	}
	
	/**
	 * 获取long
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static long getLong(JSONObject jsonObj,String key){
		return getLong(jsonObj, key, 0l);
	}
	
	public static long getLong(JSONObject jsonObj,String key,long defval){
		if(jsonObj!=null&&jsonObj.has(key)){
			// defval is used both when the key is absent and when its value cannot be read as a
			// long.
			return jsonObj.optLong(key, defval);
		}else{
			return defval;
		}
	}
	
	/**
	 * 获取int
	 * @param content
	 * @param key
	 * @return
	 */
	public static int getInt(String content,String key){
		return getInt(toJsonObj(content), key);
	}
	
	/**
	 * 获取int
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static int getInt(JSONObject jsonObj,String key){
		return getInt(jsonObj, key, 0);
	}
	
	/**
	 * 获取int
	 * @param jsonObj
	 * @param key
	 * @param defval
	 * @return
	 */
	public static int getInt(JSONObject jsonObj,String key,int defval){
		if(jsonObj!=null&&jsonObj.has(key)){
			// defval is used both when the key is absent and when its value cannot be read as an
			// int.
			return jsonObj.optInt(key, defval);
		}else{
			return defval;
		}
	}
	
	/**
	 * 获取bool
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static boolean getBoolean(JSONObject jsonObj,String key){
		return getBoolean(jsonObj, key,false);
	}
	
	/**
	 * 获取bool
	 * @param jsonObj
	 * @param key
	 * @param defval
	 * @return
	 */
	public static boolean getBoolean(JSONObject jsonObj,String key,boolean defval){
 		if(jsonObj!=null&&jsonObj.has(key)){
			return jsonObj.optBoolean(key, defval);
		}else{
			return defval;
		}
	}
	
	/**
	 * 获取string
	 * @param content
	 * @param key
	 * @return
	 */
	public static String getString(String content,String key){
		return getString(toJsonObj(content), key);
	}

	/**
	 * 获取string
	 * @param key
	 * @return
	 */
	public static String getString(JSONObject jsonObj,String key){
		return getString(jsonObj, key,null);
	}
	
	/**
	 * 获取string
	 * @param jsonObj
	 * @param key
	 * @param defval
	 * @return
	 */
	public static String getString(JSONObject jsonObj,String key,String defval){
		if(jsonObj!=null&&jsonObj.has(key)){
			return jsonObj.optString(key, defval);
		}else{
			return defval;
		}
	}

	/**
	 * 获取jsonobject里的值
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static Object get(JSONObject jsonObj,String key){
		if(jsonObj!=null&&jsonObj.has(key)){
			return jsonObj.opt(key);
		}else{
			return null;
		}
	}
	
	public static boolean isNullOrEmpty(String content){
		// Only the exact text "{}" counts as empty, so "{ }" and "[]" do not.
		return content==null||content.length()==0||content.equals("{}");
	}
	
	/**
	 * 判断json是否空字串
	 * @param jsonObj
	 * @return
	 */
	public static boolean isNullOrEmpty(JSONObject jsonObj){
		return jsonObj==null||jsonObj.length()==0;
	}
	
	/**
	 * 获取数组空json字串
	 * @return
	 */
	public static String emptyArray(){
		return "[]";
	}
}
