// Stand-in for the host application's framework.
package com.obvezo.framework.common.core;

public interface Diagnostic {
}
