/*
 * Fills @InjectByName fields with views found by id resource names equal to the field names.
 */
package com.alsavo.baseui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {

	/** 注入本类声明的字段 */
	public static void init(Object target, View view) {
		// Only fields declared by the target's runtime class are set, not inherited ones.
		inject(target, target.getClass(), view);
	}

	/** 连同父类声明的字段一起注入 */
	public static void initAll(Object target, View view) {
		for (Class<?> clazz = target.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
			inject(target, clazz, view);
		}
	}

	// 布局里没有的 View 注入为 null
	private static void inject(Object target, Class<?> clazz, View view) {
		for (Field field : clazz.getDeclaredFields()) {
			if (!field.isAnnotationPresent(InjectByName.class)) {
				continue;
			}
			// For example, field tv_title is matched to the id resource tv_title in the app's
			// package.
			int id = view.getResources().getIdentifier(field.getName(), "id", view.getContext().getPackageName());
			field.setAccessible(true);
			try {
				field.set(target, id == 0 ? null : view.findViewById(id));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
