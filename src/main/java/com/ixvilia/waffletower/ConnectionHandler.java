/*
 * Callback that receives a JSON reply together with a boolean status.
 */
package com.ixvilia.waffletower;

import org.json.JSONObject;

public interface ConnectionHandler {
	public void onResponse(JSONObject json, boolean status);
}
