/*
 * Runs a deploy and then, only if the deploy succeeds, a project start. The result is the start's
 * outcome when the start runs, and the deploy's outcome otherwise. Parameters and logger are
 * passed on to both inner executors.
 */
package com.torrazo.xpi.server.externalServices.cli;

import com.torrazo.ibolt.commons.logging.ExternalServicesLogger;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.Command;
import com.torrazo.xpi.server.externalServices.cli.CommandLineUtility.DeployParameter;

import java.util.Map;

public class DeployAndStartExecutor extends AbstractExecutor {

	private DeployExecutor deployExecutor = new DeployExecutor();
	private ProjectStartExecutor projectStartExecutor = new ProjectStartExecutor();

	public DeployAndStartExecutor() {
		super(Command.DeployAndStart, LogModules.EXTERNAL_STARTUP);
	}

	@Override
	public void setParameters(
			Map<DeployParameter, Object> parameters) {
		deployExecutor.setParameters(parameters);
		projectStartExecutor.setParameters(parameters);
		super.setParameters(parameters);
	}

	/**
	 * Only deploy parameters decide whether the run goes ahead. Start parameters are checked after
	 * the deploy; if they fail, the start is skipped and the successful deploy result stands.
	 */
	@Override
	protected boolean parametersValid() {
		return deployExecutor.parametersValid();
	}

	@Override
	protected void execute() {
		assert (deployExecutor != null) : "Call parametersValid before execute.See AbstractExecutor.run";

		deployExecutor.run();
		this.result = deployExecutor.result;

		if (deployExecutor.isSuccess() && projectStartExecutor.parametersValid()) {
			projectStartExecutor.run();
			this.result = projectStartExecutor.result;
		}
	}

	@Override
	public void setLogger(ExternalServicesLogger logger) {
		deployExecutor.setLogger(logger);
		projectStartExecutor.setLogger(logger);
		super.setLogger(logger);
	}

}
