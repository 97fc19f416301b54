// Stand-in for the host application's framework.
package com.obvezo.framework.ui.swing;

public interface SwingUIEvent {
}
