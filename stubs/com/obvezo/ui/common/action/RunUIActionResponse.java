// Stand-in for the host application's framework.
package com.obvezo.ui.common.action;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.session.SessionCallbackResponse;
import com.obvezo.framework.ui.common.UICallbackResponse;

/** Holds the properties that the host puts in its answer. */
public class RunUIActionResponse extends Properties implements UICallbackResponse, SessionCallbackResponse {
}
