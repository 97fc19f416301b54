// Stand-in for the host application's framework.
package com.obvezo.framework.common.extension;

public interface ExtensionObjectContext {
}
