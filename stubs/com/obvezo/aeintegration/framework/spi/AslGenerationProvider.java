// Stand-in for the host application's framework.
package com.obvezo.aeintegration.framework.spi;

import com.obvezo.aeintegration.core.AslGeneratorException;
import com.obvezo.aeintegration.framework.AslExecutionContext;
import com.obvezo.aeintegration.framework.AslGenerationContext;
import com.obvezo.framework.common.core.Diagnostic;
import com.spss.ae.aslhelpers.AslFunction;
import com.spss.ae.aslhelpers.AslProgram;

import java.util.List;

public interface AslGenerationProvider {

	void preAslGeneration(AslGenerationContext aslGenerationContext, List<Diagnostic> diagnosticList)
			throws AslGeneratorException;

	AslFunction generateAsl(AslProgram aslProgram, List<AslFunction> children,
			AslGenerationContext aslGenerationContext, List<Diagnostic> diagnosticList) throws AslGeneratorException;

	void postAslExecution(AslExecutionContext aslExecutionContext, List<Diagnostic> diagnosticList)
			throws AslGeneratorException;
}
