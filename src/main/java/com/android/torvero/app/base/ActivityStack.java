/*
 * Keeps one lazily created stack of open activities for the process, oldest at index 0 and newest
 * on top; both base activities push themselves in onCreate and remove themselves in onDestroy.
 */
package com.android.torvero.app.base;

import android.app.Activity;

import java.util.Stack;

/** 用于存储Activity的栈 */
public final class ActivityStack {
	private Stack activities;
	public static ActivityStack instance;
	
	public static ActivityStack getInstance(){
		if(instance == null){
			instance = new ActivityStack();
		}
		return instance;
	}
	/** 根据下标索引取得Activity */
	public final Activity getActivity(int index){
		// Index 0 is the first activity pushed; an index at or past the size returns null.
		return (activities != null && activities.size() > index) ? (Activity)activities.get(index) : null;
	}
	/** 结束某个Activity */
	public final void finishActivity(Activity activity){
		if(activity != null){
			activity.finish();
			activities.remove(activity);
		}
	}
	/**
	 * 从栈顶开始逐个结束Activity，直到遇到指定类型的Activity为止
	 */
	public final void popUntil(Class clazz){
	    // Each pass finishes and removes the top activity, so the loop ends at an exact class
	    // match (subclasses do not match), at a null entry, or on an empty stack; a null clazz
	    // clears the whole stack.
	    while (activities != null && activities.size() > 0){
	        Activity current = (Activity) activities.lastElement();
	        if (current != null){
	        	if(clazz == null){
	        		finishActivity(current);
	        		continue;
	        	}else{
	        		if(current.getClass().equals(clazz)){
	        			break;
	        		}else{
	        			finishActivity(current);
	        			continue;
	        		}
	        	}
	        }else{
	        	break;
	        }
	    }
	    System.gc();
	}
	/** 返回Activity栈的大小 */
	public final Integer getSize(){
		return activities != null ? activities.size() : Integer.valueOf(0);
	}
	/** 将Activity入栈 */
	public final void push(Activity activity){
		if(activities == null){
			activities = new Stack();
		}
		activities.add(activity);
	}
}
