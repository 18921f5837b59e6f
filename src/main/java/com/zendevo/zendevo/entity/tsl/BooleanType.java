/*
 * Boolean value type in the device model, holding a type name plus the display text and the raw
 * value for the true and false states; both constructors set the kind to BOOLEAN.
 */
package com.zendevo.zendevo.entity.tsl;

public class BooleanType extends ValueType{
	private String type;
	private String trueText;
	private String falseText;
	private String trueValue;
	private String falseValue;

	public BooleanType() {
		valueType = ETSLValueType.BOOLEAN;
	}

	public BooleanType(String type, String trueText, String falseText, String trueValue, String falseValue) {
		this.type = type;
		this.trueText = trueText;
		this.falseText = falseText;
		this.trueValue = trueValue;
		this.falseValue = falseValue;
		valueType = ETSLValueType.BOOLEAN;
	}
	
	

}
