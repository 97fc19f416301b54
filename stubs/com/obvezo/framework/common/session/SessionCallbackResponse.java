// Stand-in for the host application's framework.
package com.obvezo.framework.common.session;

public interface SessionCallbackResponse {
}
