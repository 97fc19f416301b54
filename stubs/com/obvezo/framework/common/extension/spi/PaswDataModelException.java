// Stand-in for the host application's framework.
package com.obvezo.framework.common.extension.spi;

public class PaswDataModelException extends Exception {
}
