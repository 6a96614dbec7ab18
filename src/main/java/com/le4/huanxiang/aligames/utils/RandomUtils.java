/*
 * Produces random values: ints and longs scaled from Math.random, single draws from a new
 * java.util.Random, and strings of repeated draws.
 */
package com.le4.huanxiang.aligames.utils;

import java.util.Random;

public class RandomUtils{

	/** * 取[0,|max-min|)内的随机数 * @param min * @param max * @return */
	public static int randomInt(int min,int max) {
		// Only the span is used, never min as an offset: min=5, max=8 gives 0 to 2.
		int r=Math.abs(max-min);
		return (int) (Math.random()*r);
	}
	
	public static long randomLong(long min,long max) {
		long r=Math.abs(max-min);
		return (long) (Math.random()*r);
	}
	
	public static int nextInt(int max){
		return new Random().nextInt(max);
	}
	
	public static boolean randomBoolean(){
		return new Random().nextBoolean();
	}

	public static String randomNum(int count){
		return random(10,count);
	}
	
	public static String random(int pin,int count){
		if(count<=0)count=0;
		StringBuilder stringBuilder=new StringBuilder();
		Random random=new Random();
		
		for(int i=0;i<count;i++){
			// Each draw is appended in decimal, so pin above 10 can add two digits per step.
			stringBuilder.append(random.nextInt(pin));
		}
		
		return stringBuilder.toString();
	}
}
