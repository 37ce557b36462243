package com.zalvoza.grid;

/**
 * This interface define the callback method for all callback from another scene
 *
 */
public interface CallbackHandler {
	/**
	 * Handle each type of action
	 * @param action define the action type and the parameters for the action 
	 */
	public void handleAction(Action action);
}
