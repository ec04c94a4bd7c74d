// Stand-in for the com.quicksdk sign-in and billing SDK, which is not rebuilt: prints with the values set.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void setCpOrderID(String value) { values.put("cpOrderID", value); }
	public void setGoodsName(String value) { values.put("goodsName", value); }
	public void setCount(int value) { values.put("count", value); }
	public void setAmount(int value) { values.put("amount", value); }
	public void setGoodsID(String value) { values.put("goodsID", value); }
	public void setGoodsDesc(String value) { values.put("goodsDesc", value); }
	public void setPrice(int value) { values.put("price", value); }
	public void setExtrasParams(String value) { values.put("extrasParams", value); }
	public void setCallbackUrl(String value) { values.put("callbackUrl", value); }

	public String getCpOrderID() {
		// Null until setCpOrderID is called.
		return (String) values.get("cpOrderID");
	}

	@Override
	public String toString() {
		return "OrderInfo" + values;
	}
}
