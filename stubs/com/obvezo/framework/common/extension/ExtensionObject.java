// Stand-in for the host application's framework.
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.core.Properties;

public interface ExtensionObject {

	Properties getProperties();

	Object getProperty(String name);

	void setProperty(String name, Object value);
}
