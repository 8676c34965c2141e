/*
 * Null-safe emptiness check that treats a null collection the same as an empty one.
 */
package com.caltavan.mylibrary.common.utils;

import java.util.Collection;

public class CollectionUtils {
	
	public static boolean isNullOrEmpty(Collection coll){
		return coll == null || coll.isEmpty();
	}
}
