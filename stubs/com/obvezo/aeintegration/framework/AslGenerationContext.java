// Stand-in for the host application's framework.
package com.obvezo.aeintegration.framework;

public interface AslGenerationContext {
}
