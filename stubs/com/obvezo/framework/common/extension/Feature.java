// Stand-in for the host application's framework.
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.session.Session;

/** The node as the host hands it to the peers: its session and its own properties. */
public class Feature implements ExtensionObject {

	private final Session session;
	private final Properties properties;

	public Feature(Session session, Properties properties) {
		this.session = session;
		this.properties = properties;
	}

	public Session getSession() {
		return session;
	}

	@Override
	public Properties getProperties() {
		return properties;
	}

	@Override
	public Object getProperty(String name) {
		return properties.getProperty(name);
	}

	@Override
	public void setProperty(String name, Object value) {
		properties.setProperty(name, value);
	}
}
