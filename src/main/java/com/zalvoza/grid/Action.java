package com.zalvoza.grid;

import java.util.HashMap;
import java.util.Map;

/**
 * An action handed to a CallbackHandler: its type, and its parameters by name.
 */
public class Action {
	private ActionTypeEnum actionType;
	private Map<String, Object> params = new HashMap<String, Object>();

	public Action(ActionTypeEnum actionType) {
		this.actionType = actionType;
	}

	public ActionTypeEnum getActionType() {
		return actionType;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
