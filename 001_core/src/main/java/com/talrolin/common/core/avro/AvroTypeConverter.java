/*
 * Converts Avro Utf8 values to String; null and every other value are returned unchanged, cast to
 * the caller's type.
 */
package com.talrolin.common.core.avro;

import org.apache.avro.util.Utf8;

public class AvroTypeConverter {

	@SuppressWarnings("unchecked")
	public static <T> T convert(Object src) {
			
		if(src==null) {
			
			return null;
			
		}
		
		if(src instanceof Utf8) {
			
			return (T)src.toString();
			
		} 
		
		return (T)src;
		
	}
	
}
