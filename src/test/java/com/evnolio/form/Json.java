package com.evnolio.form;

import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Requests through MockMvc and their JSON answers. */
final class Json {

	static String get(MockMvc mvc, String url, String... params) throws Exception {
		return call(mvc, MockMvcRequestBuilders.get(url), params);
	}

	static String post(MockMvc mvc, String url, String... params) throws Exception {
		return call(mvc, MockMvcRequestBuilders.post(url), params);
	}

	private static String call(MockMvc mvc, MockHttpServletRequestBuilder req, String... params) throws Exception {
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return mvc.perform(req).andReturn().getResponse().getContentAsString();
	}

	static JSONObject obj(String s) {
		return JSON.parseObject(s);
	}

	static JSONArray array(String s) {
		return JSON.parseArray(s);
	}

	/** the row whose key has the value, or null */
	static JSONObject find(JSONArray rows, String key, Object value) {
		for (int i = 0; i < rows.size(); i++) {
			if (String.valueOf(value).equals(String.valueOf(rows.getJSONObject(i).get(key)))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}
}
