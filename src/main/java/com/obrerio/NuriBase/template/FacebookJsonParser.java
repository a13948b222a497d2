package com.obrerio.NuriBase.template;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 페이스북 JSONPaser
 * @see <b>1.getArrayJsonObject</b> => getArrayJsonObject() 를 이용하여 "data" 항목 데이터 가져옴 (Json 형식에 맞게) <br>
 *  <br>
 *  <b>2.getJsonValue(List&lt;JSONObject&gt;,"변수명")</b> => 1. 에서 가져온 data 항목을 List<JSONObject> 형태로 넣고 id를 가져옴
 * @eaxmple <u><b>사용할 데이터</b></u><br>{
 *    "data": [
 *      {
 *         "object": {
 *            "data": [],
 *            "id": "user/EXAMPLE_USER/0000000000/Fb"
 *         },
 *         "id": "0000000000_1111111111"
 *      }
 *   ],
 *   "paging": {
 *      "next": "https://graph.facebook.com/v2.7/APP_ID/invitable_friends?fields=id,name&access_token=ACCESS_TOKEN&limit=5000&offset=5000"
 *   }
 * }
 * <br><br><b>First Step</b><br>
 * obj = new FacebookJsonParser();<br>
 * List<JSONObject> data = obj.getArrayJsonObject(mText, "data"); // data 데이터 가져옴(JsonObject List 형태로)
 * <br><br><b>Second Step</b><br>
 * id = obj.getJsonValue(data, "id")<br>
 * <br>※id=데이터가 Array형태임 만약 int i=0; 선정하고싶다면 id[i] 하면된다
 *
 */
public class FacebookJsonParser {

	private JSONObject obj;

	public FacebookJsonParser() {
	}

	/**
	 * setJsonObject(mText [데이터])
	 * @param values ==> JsonObject로 변환할 데이터
	 */
	public FacebookJsonParser(String values) {
		setJsonObject(values);
	}

	/**
	 * 제이슨 오브젝트로 변환
	 * 
	 * @param values
	 *            ==> JsonObject로 변환할 데이터 ex)
	 *            {"data":[],"id":"user/EXAMPLE_USER/0000000000/Fb"}
	 */
	public void setJsonObject(String values) {
		// A null or malformed string leaves obj unchanged, so any earlier object stays in place.
		if (values != null) {
			try {
				obj = new JSONObject(values);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * string으로 가져오기
	 * 
	 * @return String
	 */
	public String getString(String key) {
		// Returns null when nothing has been parsed yet or the key is missing or not convertible.
		String value = null;
		if (obj != null) {
			try {
				value = obj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * JSONObject로 return
	 * 
	 * @param value
	 *            ==> 데이터 값(json의 데이터 값)
	 * @param key
	 *            ==> 원하는 columName
	 * @example <u>[사용할 데이터]</u><br>{ "data": [ { "object": { "data": [],
	 *          "id": "user/EXAMPLE_USER/0000000000/Fb" }, "id":
	 *          "0000000000_1111111111" } ], "paging": { "next":
	 *          "https://graph.facebook.com/v2.7/APP_ID/invitable_friends?fields=id,name&access_token=ACCESS_TOKEN&limit=5000&offset=5000" } }
	 *          <br>
	 *          <br>
	 *          <u>[가져올 데이터 의 방법]</u><br>
	 *          getArrayJsonObject(result, "data")
	 * @return List<JSONObject> jsonObjectParsing
	 */
	public List<JSONObject> getArrayJsonObject(String value, String key) {
		// On any parse error the objects gathered so far are returned, and an empty list comes
		// back if the key or text is invalid.
		List<JSONObject> jsonObjectParsing = new ArrayList<JSONObject>();
		try {
			// This parses the value argument into its own local object and does not touch the
			// field set through setJsonObject.
			JSONObject obj = new JSONObject(value);
			JSONArray object = obj.getJSONArray(key);
			for (int i = 0; i < object.length(); i++) {
				JSONObject parObj = object.getJSONObject(i);
				jsonObjectParsing.add(parObj);
			}
			return jsonObjectParsing;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObjectParsing;
	}

	/**
	 * JSONObject을 이용하여 값 추출
	 * 
	 * @param obj
	 *            ==> Json의 object값
	 * @param value
	 *            ==> 원하는 columName
	 * @example <u>[사용할 데이터]</u><br>
	 *
	 *          {"id":"0000000000_1111111111"}
	 *
	 *          <br>
	 *          <br>
	 *          <u>[가져올 데이터 의 방법]</u><br>
	 *          getJsonValue(JsonObjct,"id")<br>
	 *          [String배열 형태로]id="0000000000_1111111111", =>
	 *          String[] <br>
	 * @return String[]
	 */
	public String[] getJsonValue(List<JSONObject> obj, String value) {
		// An element that lacks the key leaves its own slot null; the other slots keep their values.
		String[] values = new String[obj.size()];
		try {
			for (int i = 0; i < obj.size(); i++) {
				JSONObject objValue = obj.get(i);
				values[i] = objValue.has(value) ? objValue.getString(value) : null;
			}
			return values;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return values;
	}
}
