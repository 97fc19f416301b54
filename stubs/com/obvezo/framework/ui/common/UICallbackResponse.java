// Stand-in for the host application's framework.
package com.obvezo.framework.ui.common;

public interface UICallbackResponse {

	Object getProperty(String name);
}
