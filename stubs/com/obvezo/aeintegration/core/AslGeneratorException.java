// Stand-in for the host application's framework.
package com.obvezo.aeintegration.core;

public class AslGeneratorException extends Exception {
}
